/*
 * These tests drive the wallet screens (withdraw, add bank card, card list, transfer) for a
 * logged-in account and check two things: each missing or malformed input is refused with a toast,
 * and each server refusal leaves both balances unchanged. Every test runs between
 * WalletJobsTest.startCapture and stopCapture, which the Before and After hooks call. Many fields
 * fill in later, such as the balance, the bank name and the member name. The tests therefore call
 * waitUntil on that text before clicking, because a click made earlier would test an empty form.
 */
package com.welleren.shopping.jobs;

import static com.welleren.shopping.jobs.WalletJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.welleren.shopping.AppTestBase;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.ApiService;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.me.WithdrawActivity;
import com.welleren.shopping.ui.me.wallet.AddBankCardActivity;
import com.welleren.shopping.ui.me.wallet.MessageTestActivity;
import com.welleren.shopping.ui.me.wallet.MyBankcardActivity;
import com.welleren.shopping.ui.me.wallet.TestBankActivity;
import com.welleren.shopping.ui.me.wallet.TransferAccounts_in_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The checks and refusals that withdrawing, binding a card and transferring rest on. */
public class WalletRulesTest extends AppTestBase {

    @Before
    public void captureServerLog() throws Exception {
        WalletJobsTest.startCapture();
    }

    @After
    public void restoreOut() {
        WalletJobsTest.stopCapture();
    }

    /** 全部 fills the balance; 请输入提现金额, 请选择银行卡, 请输入ID; the SMS popup wants a code. */
    @Test
    public void withdrawChecksItsFields() {
        loginAs(P70);
        WithdrawActivity w = open(WithdrawActivity.class);
        waitUntil("balance", () -> text(w, R.id.text_balance).startsWith("可提现余额"));
        // The amount is still empty, so this click must be refused before anything else is
        // checked.
        click(w.findViewById(R.id.ben_withdraw));
        assertEquals("请输入提现金额", lastToast());
        click(w.findViewById(R.id.text_allwithdraw));
        assertEquals("可提现余额" + text(w, R.id.edt_money), text(w, R.id.text_balance));
        click(w.findViewById(R.id.ben_withdraw));
        // The amount is filled now, so the next refusal comes from the missing bank card.
        assertEquals("请选择银行卡", lastToast());

        // On tab 1 the form asks for an ID instead of a card: with the amount still filled, the
        // refusal becomes 请输入ID, not 请选择银行卡.
        tab(w, 1);
        click(w.findViewById(R.id.ben_withdraw));
        assertEquals("请输入ID", lastToast());
        type(w, R.id.edt_withdrawid, "chen70");
        click(w.findViewById(R.id.ben_withdraw));
        // A valid ID lets 提现 open the SMS popup. Confirming there with no code is refused, and the
        // popup stays up for a retry.
        PopupWindow pop = latestPopup();
        click(pop.getContentView().findViewById(R.id.text_yanzheng));
        assertEquals("请填写验证码", lastToast());
        assertTrue(pop.isShowing());
    }

    /** 全部 before the balance has come (the network is down) leaves the amount empty. */
    @Test
    public void allBeforeTheBalanceCameLeavesTheAmountEmpty() {
        loginAs(P70);
        setNetworkDown(true);
        WithdrawActivity w = open(WithdrawActivity.class);
        // The condition depends only on the clock, so this waitUntil just gives the failing
        // balance request 500 ms to settle.
        long end = System.currentTimeMillis() + 500;
        waitUntil("balance request failed", () -> System.currentTimeMillis() >= end);
        click(w.findViewById(R.id.text_allwithdraw));
        // No balance arrived, so 全部 has nothing to copy and the amount stays empty.
        assertEquals("", text(w, R.id.edt_money));
    }

    /** The server's refusals show as toasts and nothing is taken: too much, wrong pay password, wrong code. */
    @Test
    public void withdrawRefusalsAreShown() {
        loginAs(P71);
        // The balance is read before any attempt so that the last assertion can prove, to within
        // 0.001, that no refused withdrawal took money.
        double before = balance(71);
        WithdrawActivity w = open(WithdrawActivity.class);
        // Tab 2 takes an e-mail-style ID in edt_withdrawid.
        tab(w, 2);
        type(w, R.id.edt_withdrawid, "chen71@example.com");
        type(w, R.id.edt_money, "100000");
        // In withdraw, the boolean picks a right (true) or wrong (false) SMS code and the string
        // is the pay password. Both are right here, so only the amount of 100000 can cause 余额不足.
        withdraw(w, P71, true, "123456", null);
        toast("余额不足");
        type(w, R.id.edt_money, "10");
        // The amount is now payable and the code is right, so only the changed password 654321 can
        // be refused.
        withdraw(w, P71, true, "654321", null);
        toast("支付密码错误");
        // The password is the one that passed the amount check, so a wrong SMS code alone causes
        // 验证码错误.
        withdraw(w, P71, false, "123456", null);
        toast("验证码错误");
        // After three refusals the screen is still open, ready for another try.
        assertFalse(w.isFinishing());
        assertEquals(before, balance(71), 0.001);
    }

    /**
     * With no card the chooser offers 去添加 → 添加银行卡: 请填写银行卡号, 请填写正确的银行卡号 (not 16/19
     * digits); at 核对银行卡 a card of no known bank cannot go on, and the first card needs the holder:
     * 请填写姓名, 请填写身份证号, 请填写正确身份证号 (check digit).
     */
    @Test
    public void withoutCardWithdrawLeadsToAddingOne() {
        loginAs(P72);
        WithdrawActivity w = open(WithdrawActivity.class);
        // The current popup is kept so that waitUntil can tell when the chooser opened by the
        // click has replaced it.
        PopupWindow old = latestPopup();
        click(w.findViewById(R.id.linear_bankchoose_dialog));
        waitUntil("popup", () -> latestPopup() != old);
        PopupWindow pop = latestPopup();
        assertEquals("您还未添加银行卡，是否去添加？", text(pop.getContentView(), R.id.tv1));
        click(pop.getContentView().findViewById(R.id.text_sure));
        AddBankCardActivity add = follow(w, AddBankCardActivity.class);

        click(add.findViewById(R.id.btn_next));
        assertEquals("请填写银行卡号", lastToast());
        // This number has 15 digits, so it fails the 16-or-19-digit rule.
        type(add, R.id.edt_cardnum, "622202123456789");
        click(add.findViewById(R.id.btn_next));
        assertEquals("请填写正确的银行卡号", lastToast());
        // Sixteen digits pass the length check, but no bank matches. TestBankActivity says so, and
        // its 下一步 then refuses and starts nothing.
        type(add, R.id.edt_cardnum, "9999000000000072");
        click(add.findViewById(R.id.btn_next));
        TestBankActivity unknown = follow(add, TestBankActivity.class);
        toast("暂不支持该银行卡");
        click(unknown.findViewById(R.id.btn_next));
        assertEquals("请填写正确的银行卡号", lastToast());
        assertNull(shadowOf(unknown).peekNextStartedActivity());

        // The number is typed into the AddBankCardActivity still kept in add, and 下一步 opens a
        // fresh TestBankActivity for a known bank.
        type(add, R.id.edt_cardnum, "6225880000000072");
        click(add.findViewById(R.id.btn_next));
        TestBankActivity check = follow(add, TestBankActivity.class);
        waitUntil("bank", () -> "招商银行".equals(text(check, R.id.text_bankname)));
        // The account has no card yet, so the holder fields are shown and must be filled.
        assertEquals(View.VISIBLE, check.findViewById(R.id.linear_userinfo).getVisibility());
        click(check.findViewById(R.id.btn_next));
        assertEquals("请填写姓名", lastToast());
        type(check, R.id.edt_username, "陈新人");
        click(check.findViewById(R.id.btn_next));
        assertEquals("请填写身份证号", lastToast());
        // This ID differs from the one bound in cardRemovedMeanwhileIsRefused only in its last
        // digit, and the test expects its check digit to fail.
        type(check, R.id.edt_idcard, "110105199003071238");
        click(check.findViewById(R.id.btn_next));
        assertEquals("请填写正确身份证号", lastToast());
        assertNull(shadowOf(check).peekNextStartedActivity());
    }

    /**
     * A further card keeps the holder of the first (masked name, no holder fields); at 手机短信验证
     * 请输入验证码, and a wrong code is refused and leads back to 我的银行卡.
     */
    @Test
    public void furtherCardKeepsTheHolderAndWrongCodeIsRefused() {
        loginAs(P70);
        MyBankcardActivity cards = open(MyBankcardActivity.class);
        // At least one card must be listed first, so that the add screen treats the new card as a
        // further one and shows the masked holder.
        waitUntil("cards", () -> ((RecyclerView) cards.findViewById(R.id.recycler))
                .getAdapter().getItemCount() > 0);
        click(cards.findViewById(R.id.bt_add_card));
        AddBankCardActivity add = follow(cards, AddBankCardActivity.class);
        assertEquals(View.VISIBLE, add.findViewById(R.id.linear_top).getVisibility());
        assertEquals("陈****", text(add, R.id.text_username));
        // A 19-digit number, the other allowed length.
        type(add, R.id.edt_cardnum, "6228480000000070099");
        click(add.findViewById(R.id.btn_next));
        TestBankActivity check = follow(add, TestBankActivity.class);
        // For a further card the holder fields are hidden. The holder's name and ID still reach
        // the SMS screen as the USERNAME and IDENTITYID extras.
        assertEquals(View.GONE, check.findViewById(R.id.linear_userinfo).getVisibility());
        waitUntil("bank", () -> "中国农业银行".equals(text(check, R.id.text_bankname)));
        click(check.findViewById(R.id.btn_next));
        MessageTestActivity sms = follow(check, MessageTestActivity.class);
        assertEquals("陈店长", sms.getIntent().getStringExtra("USERNAME"));
        assertEquals("44030119800101123X", sms.getIntent().getStringExtra("IDENTITYID"));

        // No code has been typed yet.
        click(sms.findViewById(R.id.btn_next));
        assertEquals("请输入验证码", lastToast());
        // code returns the code triggered by clicking 获取验证码, and wrong turns it into one that must
        // fail.
        String code = code(P70, () -> click(sms.findViewById(R.id.tv_get_code)));
        type(sms, R.id.et_code, wrong(code));
        click(sms.findViewById(R.id.btn_next));
        toast("验证码错误");
        // After the refusal the SMS screen starts the card list with FLAG_ACTIVITY_CLEAR_TOP. That
        // drops the add and check screens that sit above the existing list in the back stack.
        Intent back = shadowOf(sms).getNextStartedActivity();
        assertEquals(MyBankcardActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** A card removed meanwhile (elsewhere) can be neither made default (设置失败！) nor deleted (删除失败). */
    @Test
    public void cardRemovedMeanwhileIsRefused() {
        loginAs(P72);
        // The API is called directly here, outside the UI, to set up the card and later remove it
        // behind the screen's back.
        ApiService api = RetrofitUtils.newIntance(Constants.URL.baseUrl);
        String c = code(P72, () -> api.sendVcode(P72, 16).toBlocking().first());
        // Binds the account's only card, so the list must show exactly one row.
        api.bingDingBankCard("招商银行", "6225880000000072", c, "CMB", "110105199003071239", P72, "72", "陈新人").toBlocking().first();
        RecyclerView list = open(MyBankcardActivity.class).findViewById(R.id.recycler);
        waitUntil("card", () -> list.getAdapter().getItemCount() == 1);
        // The row is taken while the card still exists. After the deletion below, its buttons act
        // on a card the server no longer has.
        View card = row(list, 0);
        // The card is deleted by its id from getBankList, after the list has loaded, so the screen
        // is not refreshed.
        api.delBankCard(api.getBankList(72).toBlocking().first().getResult().get(0).getBankCardId()).toBlocking().first();

        click(card.findViewById(R.id.linear_bankdefaut));
        toast("设置失败！");
        click(card.findViewById(R.id.text_delate));
        // tv_right confirms the delete dialog. The server refuses because the card is already
        // gone.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        toast("删除失败");
    }

    /** 请填写转账账号, 请输入金额, 请输入姓名 (no member has that id); the SMS dialog wants a code. */
    @Test
    public void transferChecksItsFields() {
        loginAs(P70);
        TransferAccounts_in_Activity t = open(TransferAccounts_in_Activity.class);
        click(t.findViewById(R.id.btn_transfer));
        assertEquals("请填写转账账号", lastToast());
        // ID 71 belongs to a member, so the name fills in and the next refusal is about the
        // amount.
        type(t, R.id.edt_id, "71");
        waitUntil("name", () -> "陈会员71".equals(text(t, R.id.edt_name)));
        click(t.findViewById(R.id.btn_transfer));
        assertEquals("请输入金额", lastToast());
        type(t, R.id.edt_num, "10");
        // The amount stays at 10, but 7199 matches no member. The name field empties, so the
        // refusal moves to 请输入姓名.
        type(t, R.id.edt_id, "7199");
        waitUntil("no name", () -> text(t, R.id.edt_name).isEmpty());
        click(t.findViewById(R.id.btn_transfer));
        assertEquals("请输入姓名", lastToast());

        // The valid ID is restored so that all fields pass and 转账 opens the SMS dialog.
        type(t, R.id.edt_id, "71");
        waitUntil("name", () -> "陈会员71".equals(text(t, R.id.edt_name)));
        click(t.findViewById(R.id.btn_transfer));
        click(vercodeDialog(t).findViewById(R.id.vercode_sure));
        assertEquals("请填写验证码", lastToast());
    }

    /** The server's refusals show as toasts and no money moves: too much, wrong pay password, wrong code. */
    @Test
    public void transferRefusalsAreShown() {
        loginAs(P71);
        // Both sides' balances are read first, so the test can prove that no refused transfer
        // moved money either way.
        double from = balance(71), to = balance(70);
        TransferAccounts_in_Activity t = open(TransferAccounts_in_Activity.class);
        type(t, R.id.edt_id, "70");
        waitUntil("name", () -> "陈店长70".equals(text(t, R.id.edt_name)));
        type(t, R.id.edt_num, "100000");
        // Same order as in withdrawRefusalsAreShown: too much with correct credentials, then a
        // wrong password, then a wrong SMS code.
        transfer(t, P71, true, "123456", null);
        toast("余额不足");
        type(t, R.id.edt_num, "10");
        transfer(t, P71, true, "654321", null);
        toast("支付密码错误");
        transfer(t, P71, false, "123456", null);
        toast("验证码错误");
        assertEquals(from, balance(71), 0.001);
        assertEquals(to, balance(70), 0.001);
    }
}
