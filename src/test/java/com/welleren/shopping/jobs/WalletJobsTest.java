/*
 * Robolectric tests that drive the wallet screens the way a user would: wallet balance and
 * records, withdrawal to a bank card, 微信 or 支付宝, bank-card management and binding, and transfers
 * to another member. Each test logs in as a fixed test user, opens an activity, clicks and types,
 * then uses follow to build the activity the last click started. Screens load from the server, so
 * the tests wait with waitUntil instead of asserting at once. SMS codes are read from the server's
 * lines on System.out, which a wrapping stream copies into serverLog between the @Before and
 * @After hooks. The static steps withdraw, transfer, code and wrong chain these pieces together
 * and are shared with other tests.
 */
package com.welleren.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welleren.shopping.AppTestBase;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.HomeActivity;
import com.welleren.shopping.ui.me.PhoneCodeActivity;
import com.welleren.shopping.ui.me.TransferAccount_in_SucessfulActivity;
import com.welleren.shopping.ui.me.WithdrawActivity;
import com.welleren.shopping.ui.me.WithdrawSucessActivity;
import com.welleren.shopping.ui.me.wallet.AddBankCardActivity;
import com.welleren.shopping.ui.me.wallet.MessageTestActivity;
import com.welleren.shopping.ui.me.wallet.MyBankcardActivity;
import com.welleren.shopping.ui.me.wallet.MyWalletActivity;
import com.welleren.shopping.ui.me.wallet.TestBankActivity;
import com.welleren.shopping.ui.me.wallet.TransferAccounts_in_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Wallet jobs. Users 70 (cards 570-572), 71 (no card), 72 (no pay password, records 573-575);
 * 86 (records 850-871, 11 in and 11 out).
 */
public class WalletJobsTest extends AppTestBase {

    /**
     * Phone numbers used to log in as users 70, 71, 72 and 86; the last digits of each number
     * match the user id.
     */
    static final String P70 = "13800000070", P71 = "13800000071", P72 = "13800000072";
    static final String P86 = "13800000086";

    /**
     * Every println written to System.out during a test is appended here; code() clears it before
     * asking for a code and then searches it. StringBuffer synchronizes its appends and reads,
     * which matters if the server prints from another thread.
     */
    private static final StringBuffer serverLog = new StringBuffer();
    /**
     * The System.out in place before capture began, so stopCapture can put it back.
     */
    private static PrintStream realOut;

    /**
     * Runs before each test, so every test starts with clicks enabled and the server's output
     * being copied.
     */
    @Before
    public void captureServerLog() throws Exception {
        startCapture();
    }

    /**
     * Runs after each test, so System.out is never left wrapped for the next one.
     */
    @After
    public void restoreOut() {
        stopCapture();
    }

    /** 我的 → 我的钱包 shows the balance and the records: 全部 3, 收入 2, 支出 1. */
    @Test
    public void j47WalletShowsBalanceAndRecords() {
        loginAs(P72);
        HomeActivity home = open(HomeActivity.class);
        // Child 4 of the bottom navigation bar is the 我的 tab.
        click(((ViewGroup) home.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(4));
        // Row 2 of the settings list is expected to be the 我的钱包 entry, which the next line checks.
        View entry = row(home.findViewById(R.id.list_setting), 2);
        assertEquals("我的钱包", text(entry, R.id.item_tv_name));
        click(entry.findViewById(R.id.rl_setting));
        MyWalletActivity wallet = follow(home, MyWalletActivity.class);
        waitUntil("balance", () -> "100.0".equals(text(wallet, R.id.text_money)));

        // Tab 0 (全部) must hold 3 rows; row 0 is the newest record, whose balance after the change
        // equals the wallet's 100.0.
        View last = row(records(wallet, 0, 3), 0);
        assertEquals("+20.0pv", text(last, R.id.text_handlemoney));
        assertEquals("余额：100.0", text(last, R.id.text_money));
        assertEquals("收到陈店长70(ID:70)的转账", text(last, R.id.text_type));
        // Tab 1 (收入) holds 2 rows and tab 2 (支出) holds 1, so the three tabs together account for 2
        // + 1 = 3 records.
        assertEquals("充值", text(row(records(wallet, 1, 2), 1), R.id.text_type));
        View expense = row(records(wallet, 2, 1), 0);
        assertEquals("-40.0pv", text(expense, R.id.text_handlemoney));
        assertEquals("余额：80.0", text(expense, R.id.text_money));
    }

    /** Card from the list, SMS code, pay password → 提现成功 with bank and amount; the balance drops. */
    @Test
    public void j48WithdrawToBankCard() {
        loginAs(P70);
        double before = balance(70);
        MyWalletActivity wallet = open(MyWalletActivity.class);
        click(wallet.findViewById(R.id.btn_withdraw));
        WithdrawActivity w = follow(wallet, WithdrawActivity.class);
        // The label joins the text to the double, so a balance of 100.0 is expected to read
        // 可提现余额100.0.
        waitUntil("balance", () -> text(w, R.id.text_balance).equals("可提现余额" + before));

        // The popup showing before the click is remembered, so the wait ends only once a new popup
        // (the card list) has appeared.
        PopupWindow old = latestPopup();
        click(w.findViewById(R.id.linear_bankcard));
        waitUntil("card list", () -> latestPopup() != old);
        RecyclerView cards = latestPopup().getContentView().findViewById(R.id.recycler);
        assertEquals("中国工商银行0001", text(row(cards, 0), R.id.text_bankname));
        click(row(cards, 0));
        assertEquals("中国工商银行(0001)", text(w, R.id.text_bankname));
        type(w, R.id.edt_money, "100");
        WithdrawSucessActivity done = withdraw(w, P70, true, "123456", WithdrawSucessActivity.class);
        assertEquals("提现到：中国工商银行", text(done, R.id.text_target));
        assertEquals("提现金额：100", text(done, R.id.text_price));
        // Balances are doubles, so they are compared within 0.001.
        assertEquals(before - 100, balance(70), 0.001);
    }

    /** The 微信 and 支付宝 tabs take an ID and go through the same steps; the success page names the way. */
    @Test
    public void j49WithdrawToWechatAndAlipay() {
        loginAs(P71);
        double before = balance(71);
        String[] names = {"微信", "支付宝"};
        // Tabs 1 and 2 map to names[0] and names[1]; the label is 微信ID for tab 1 and 支付宝账号 for tab
        // 2. Each pass withdraws 10, so the balance ends 20 lower.
        for (int i = 1; i <= 2; i++) {
            WithdrawActivity w = open(WithdrawActivity.class);
            tab(w, i);
            assertEquals(View.GONE, w.findViewById(R.id.linear_top).getVisibility());
            assertEquals(names[i - 1] + (i == 1 ? "ID" : "账号"), text(w, R.id.text_withdrawtype));
            type(w, R.id.edt_withdrawid, "chen71");
            type(w, R.id.edt_money, "10");
            WithdrawSucessActivity done = withdraw(w, P71, true, "123456", WithdrawSucessActivity.class);
            assertEquals("提现到：" + names[i - 1], text(done, R.id.text_target));
        }
        assertEquals(before - 20, balance(71), 0.001);
    }

    /** A withdrawal to 微信 sends the typed WeChat ID as the account. */
    @Test
    public void withdrawToWechatSendsTheTypedId() {
        List<Request> sent = new CopyOnWriteArrayList<>();
        // The static client field of RetrofitUtils is replaced by reflection with one whose
        // interceptor records each request before sending it on. The list is copy-on-write because
        // the interceptor adds from the network thread while the test reads on the main thread.
        ReflectionHelpers.setStaticField(RetrofitUtils.class, "client", new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build());
        loginAs(P71);
        WithdrawActivity w = open(WithdrawActivity.class);
        tab(w, 1);
        type(w, R.id.edt_withdrawid, "chen71");
        type(w, R.id.edt_money, "10");
        withdraw(w, P71, true, "123456", WithdrawSucessActivity.class);
        // findFirst().get() throws if no saveCashRecordList request went out, which fails the
        // test.
        Request cash = sent.stream().filter(r -> r.url().encodedPath().endsWith("/saveCashRecordList")).findFirst().get();
        // The typed ID travels in the bankInfo query parameter, and type 1 matches the 微信 tab
        // (position 1).
        assertEquals("chen71", cash.url().queryParameter("bankInfo"));
        assertEquals("1", cash.url().queryParameter("type"));
    }

    /** A page of records that failed while the network was down is asked for again, none skipped. */
    @Test
    public void recordsLoadTheNextPageAfterTheNetworkWasDown() {
        loginAs(P86);
        MyWalletActivity wallet = open(MyWalletActivity.class);
        // Expected row counts once the second page has arrived: user 86 has 22 records (11 in, 11
        // out) and the first page holds 10. So 全部 grows from 10 to 20 and each of 收入 and 支出 grows
        // from 10 to 11.
        int[] twoPages = {20, 11, 11};
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView list = records(wallet, tab, 10);
            View up = list;
            // Walks up the parents of the list to find the SmartRefreshLayout that owns its
            // load-more.
            while (!(up instanceof SmartRefreshLayout)) {
                up = (View) up.getParent();
            }
            SmartRefreshLayout refresh = (SmartRefreshLayout) up;
            setNetworkDown(true);
            // autoLoadMore returns true when it starts a load; this first one fails because the
            // network is down.
            assertTrue(refresh.autoLoadMore());
            // The private mLoading flag is read by reflection; it turns false once the failed load
            // has finished.
            waitUntil("failed load", () -> !ReflectionHelpers.<Boolean>getField(refresh, "mLoading"));
            setNetworkDown(false);
            // The second load must fetch the page that failed; the count check below would be off
            // if a page were skipped.
            assertTrue(refresh.autoLoadMore());
            int count = twoPages[tab];
            waitUntil("second page of tab " + tab, () -> list.getAdapter().getItemCount() == count);
        }
    }

    /** Leaving 我的钱包 while its records are still loading closes it quietly. */
    @Test
    public void leavingTheWalletWhileRecordsLoad() {
        loginAs(P86);
        // Every request is held for 1500 ms, so answers come back after the activity is gone. An
        // interrupted sleep is turned into an InterruptedIOException, which OkHttp treats as an
        // I/O failure.
        ReflectionHelpers.setStaticField(RetrofitUtils.class, "client", new OkHttpClient.Builder().addInterceptor(chain -> {
            try {
                Thread.sleep(1500);                                   // a slow network
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
            return chain.proceed(chain.request());
        }).build());
        List<Throwable> crashes = crashes();  // on a device this ends the app
        // The controller is kept so the same activity can be taken through pause, stop and destroy
        // below.
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        idle();
        // Switching to tab 2 starts another records request that is still pending when the
        // activity is destroyed.
        tab(controller.get(), 2);
        controller.pause().stop().destroy();
        // 3500 ms is longer than the 1500 ms delay, so the late answers have time to arrive after
        // destroy.
        long end = System.currentTimeMillis() + 3500;
        waitUntil("answers after leaving", () -> System.currentTimeMillis() >= end);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** The cards with each bank's icon and background; 设为默认 moves the mark; 删除 asks, then removes. */
    @Test
    public void j50BankCardsSetDefaultAndDelete() {
        loginAs(P70);
        MyWalletActivity wallet = open(MyWalletActivity.class);
        click(wallet.findViewById(R.id.btn_bankcard));
        RecyclerView list = follow(wallet, MyBankcardActivity.class).findViewById(R.id.recycler);
        // User 70 has three cards.
        waitUntil("cards", () -> list.getAdapter().getItemCount() == 3);
        View icbc = row(list, 0), cmb = row(list, 1);
        assertEquals("中国工商银行 | ICBC", text(icbc, R.id.text_bankname));
        assertEquals("卡号6222021234567870001", text(icbc, R.id.text_banknumber));
        // image returns the resource id each drawable was loaded from, so icon and background are
        // checked by resource rather than by pixels.
        assertEquals(R.mipmap.gongshang, image(icbc, R.id.img_bankicon));
        assertEquals(R.mipmap.gongshang_bg, image(icbc, R.id.img_bankbg));
        assertEquals(R.mipmap.zhaoshang, image(cmb, R.id.img_bankicon));
        assertEquals(R.mipmap.zhaoshang_bg, image(cmb, R.id.img_bankbg));
        // moren1 marks the default card and moren2 an ordinary one, as the check after 设为默认 shows.
        assertEquals(R.mipmap.moren1, image(icbc, R.id.img_check));

        click(cmb.findViewById(R.id.linear_bankdefaut));
        waitUntil("default moved", () -> image(row(list, 1), R.id.img_check) == R.mipmap.moren1);
        assertEquals(R.mipmap.moren2, image(row(list, 0), R.id.img_check));

        click(row(list, 2).findViewById(R.id.text_delate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除这张银行卡吗", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        // tv_right confirms the delete; the card count then drops from 3 to 2 and the dialog
        // closes.
        click(dialog.findViewById(R.id.tv_right));
        waitUntil("card removed", () -> list.getAdapter().getItemCount() == 2);
        assertFalse(dialog.isShowing());
    }

    /** 添加 → card number → 核对银行卡 (bank found; holder's name and ID) → SMS code → 绑定成功; the card is listed. */
    @Test
    public void j51BindBankCard() {
        loginAs(P71);
        MyBankcardActivity cards = open(MyBankcardActivity.class);
        click(cards.findViewById(R.id.bt_add_card));
        AddBankCardActivity add = follow(cards, AddBankCardActivity.class);
        assertEquals(View.GONE, add.findViewById(R.id.linear_top).getVisibility());
        type(add, R.id.edt_cardnum, "6217000000000071002");
        click(add.findViewById(R.id.btn_next));
        TestBankActivity check = follow(add, TestBankActivity.class);
        waitUntil("bank", () -> "中国建设银行".equals(text(check, R.id.text_bankname)));
        type(check, R.id.edt_username, "陈会员");
        type(check, R.id.edt_idcard, "110105199003071239");
        click(check.findViewById(R.id.btn_next));
        MessageTestActivity sms = follow(check, MessageTestActivity.class);
        // On this screen the number is masked, keeping the first three and the last four digits:
        // 13800000071 shows as 138****0071.
        assertEquals("请输入手机138****0071收到的短信验证码", text(sms, R.id.text_phone));
        // code() clicks 获取 and returns the code the server logged, which is then typed in.
        type(sms, R.id.et_code, code(P71, () -> click(sms.findViewById(R.id.tv_get_code))));
        click(sms.findViewById(R.id.btn_next));
        waitUntil("bound", sms::isFinishing);
        assertEquals("绑定成功", lastToast());
        // A successful binding goes on to WithdrawActivity.
        follow(sms, WithdrawActivity.class);

        // A fresh list for user 71, who had no card, must now hold the new card, marked as the
        // default.
        RecyclerView listed = open(MyBankcardActivity.class).findViewById(R.id.recycler);
        waitUntil("card listed", () -> listed.getAdapter().getItemCount() == 1);
        assertEquals("中国建设银行 | CBC", text(row(listed, 0), R.id.text_bankname));
        assertEquals(R.mipmap.moren1, image(row(listed, 0), R.id.img_check));
    }

    /** 转账 finds the member's name by id, SMS code, pay password → 转账成功; both balances change. */
    @Test
    public void j52TransferToMember() {
        loginAs(P70);
        // Balances of the sender (70) and the receiver (71) are read before the transfer.
        double from = balance(70), to = balance(71);
        MyWalletActivity wallet = open(MyWalletActivity.class);
        click(wallet.findViewById(R.id.btn_transfer));
        TransferAccounts_in_Activity t = follow(wallet, TransferAccounts_in_Activity.class);
        type(t, R.id.edt_id, "71");
        // Typing the id makes the screen look up the member and fill edt_name with their name.
        waitUntil("name", () -> "陈会员71".equals(text(t, R.id.edt_name)));
        type(t, R.id.edt_num, "50");
        TransferAccount_in_SucessfulActivity done = transfer(t, P70, true, "123456", TransferAccount_in_SucessfulActivity.class);
        assertEquals("转账成功", lastToast());
        assertEquals("转账金额：50", text(done, R.id.text_price));
        assertEquals("转入账号：71", text(done, R.id.text_target));
        assertEquals(from - 50, balance(70), 0.001);
        assertEquals(to + 50, balance(71), 0.001);
    }

    /** A user without a pay password is sent to set one (PhoneCodeActivity). */
    @Test
    public void j52WithoutPayPasswordGoesToPhoneCode() {
        // User 72 has no pay password.
        loginAs(P72);
        TransferAccounts_in_Activity t = open(TransferAccounts_in_Activity.class);
        click(t.findViewById(R.id.btn_transfer));
        // Pressing 转账 closes this screen and starts PhoneCodeActivity, which follow then checks.
        assertTrue(t.isFinishing());
        follow(t, PhoneCodeActivity.class);
    }

    // ------------------------------------------------------------------ steps, also used by WalletRulesTest

    /** 提现: the SMS popup (the code from the server's log, or another one), then the pay password. */
    static <T extends Activity> T withdraw(WithdrawActivity w, String phone, boolean rightCode, String password, Class<T> next) {
        // Unlike the binding screen, this popup shows the phone number unmasked.
        click(w.findViewById(R.id.ben_withdraw));
        View pop = latestPopup().getContentView();
        assertEquals("请输入手机" + phone + "收到的短信验证码", text(pop, R.id.text_phone));
        String code = code(phone, () -> click(pop.findViewById(R.id.text_vercode)));
        // With rightCode false, wrong(code) is typed, so the server gets a code that differs in
        // its first digit.
        type(pop, R.id.edt_vercode, rightCode ? code : wrong(code));
        click(pop.findViewById(R.id.text_yanzheng));
        return payPassword(w, password, next);
    }

    /** 转账: the SMS dialog (the code from the server's log, or another one), then the pay password. */
    static <T extends Activity> T transfer(TransferAccounts_in_Activity t, String phone, boolean rightCode, String password, Class<T> next) {
        // The code is entered in a dialog fragment here rather than in a popup.
        click(t.findViewById(R.id.btn_transfer));
        View dialog = vercodeDialog(t);
        String code = code(phone, () -> click(dialog.findViewById(R.id.vercode_get)));
        type(dialog, R.id.vercode_edit, rightCode ? code : wrong(code));
        click(dialog.findViewById(R.id.vercode_sure));
        return payPassword(t, password, next);
    }

    /** Types into the pay popup, which sends 500 ms later; returns the next screen (none when next is null). */
    private static <T extends Activity> T payPassword(Activity a, String password, Class<T> next) {
        // After the SMS step, the latest popup must be the pay-password popup, which is asserted
        // to be showing.
        PopupWindow pay = latestPopup();
        assertTrue(pay.isShowing());
        // Old toasts are cleared, so lastToast afterwards reports only what the payment step
        // showed.
        ShadowToast.reset();
        type(pay.getContentView(), R.id.psw_input, password);
        // Moves the main looper's clock on by 500 ms so the delayed send runs and the popup
        // closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(pay.isShowing());
        // Callers that expect no new screen pass null.
        if (next == null) {
            return null;
        }
        // Waits until an activity start has been recorded; follow then takes that intent.
        waitUntil(next.getSimpleName(), () -> shadowOf(a).peekNextStartedActivity() != null);
        return follow(a, next);
    }

    /**
     * Returns the view of the dialog fragment tagged "dismiss", failing if that dialog is not
     * showing.
     */
    static View vercodeDialog(AppCompatActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("dismiss");
        assertNotNull(f);
        return f.getView();
    }

    /** Runs what makes the server send a code to the phone; returns the code from the server's log. */
    static String code(String phone, Runnable send) {
        // The log is cleared first, so a code sent earlier to the same phone cannot be matched.
        serverLog.setLength(0);
        send.run();
        // Matches six digits after the server's "SMS code for <phone>: " line.
        Pattern sms = Pattern.compile("SMS code for " + phone + ": (\\d{6})");
        waitUntil("SMS code", () -> sms.matcher(serverLog).find());
        // The lambda's matcher is not kept, so a new matcher finds the line again to read group 1.
        Matcher m = sms.matcher(serverLog);
        m.find();
        return m.group(1);
    }

    /**
     * Adds 1 to the first digit modulo 10 and keeps the rest, so the result always differs from
     * the right code. For example, 123456 becomes 223456 and 923456 becomes 023456.
     */
    static String wrong(String code) {
        return (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
    }

    static double balance(int userId) {
        // Asks the server directly and blocks on the first answer, so a balance can be checked
        // apart from any screen.
        return RetrofitUtils.newIntance(Constants.URL.baseUrl).getUserWallet(userId).toBlocking().first().getResult().getMoney();
    }

    /** The records list of a wallet tab, once it holds `count` rows. */
    private static RecyclerView records(MyWalletActivity wallet, int tab, int count) {
        tab(wallet, tab);
        // android:switcher:<ViewPager id>:<position> is the tag FragmentPagerAdapter gives the
        // page at each position; that page must already exist, which selecting the tab first is
        // meant to bring about.
        Fragment page = wallet.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        waitUntil("records of tab " + tab, () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    // ------------------------------------------------------------------ small tools

    /** Clicks are enabled again (ButterKnife's debouncing flag may be left off); the server's log is read. */
    static void startCapture() throws Exception {
        // The static enabled flag is set to true by reflection, so the first click of a test is
        // not swallowed by a flag left off by an earlier test.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        realOut = System.out;
        // Only println(String) is overridden; the text is copied into serverLog and still written
        // to the real stream, with auto-flush on.
        System.setOut(new PrintStream(realOut, true) {
            @Override
            public void println(String x) {
                serverLog.append(x).append('\n');
                super.println(x);
            }
        });
    }

    static void stopCapture() {
        System.setOut(realOut);
    }

    static <T extends Activity> T open(Class<T> c) {
        // setup takes the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(c).setup().get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> to) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + to.getSimpleName(), intent);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        // The target is built with the recorded intent, so it gets the extras the previous screen
        // passed.
        return Robolectric.buildActivity(to, intent).setup().get();
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void idle() {
        // Runs the main-looper tasks that are due now without moving the clock; delayed work needs
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        // performClick returns true only when a click listener ran, so clicking a view with no
        // listener fails the test.
        assertTrue(view.performClick());
        idle();
    }

    static void tab(Activity a, int position) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(position).select();
        idle();
    }

    static void type(Activity a, int id, String s) {
        type(a.getWindow().getDecorView(), id, s);
    }

    static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
        idle();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static View row(RecyclerView list, int position) {
        // Scrolls first so the row gets bound, then waits until a holder exists for that position.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast that a server's answer brings. */
    static void toast(String expected) {
        // Polls through waitUntil until the latest toast text equals the expected one.
        waitUntil("toast " + expected, () -> expected.equals(lastToast()));
    }
}
