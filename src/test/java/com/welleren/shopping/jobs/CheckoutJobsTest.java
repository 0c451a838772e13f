/*
 * Drives checkout end to end under Robolectric. Each test logs in, builds the product screen and
 * walks buy-now into the confirmation screen. It then submits to get the pay sheet (OrderDialog)
 * and pays or leaves it. What the screens show is checked against the order and wallet read back
 * from the server through RetrofitUtils. Screens are chained by taking the Intent an activity
 * started from its shadow and building the next activity from it. Text the server prints through
 * System.out is captured per test in serverLog, so tests can find the WeChat prepay line and the
 * SMS code.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welleren.shopping.AppTestBase;
import com.welleren.shopping.Bean.OrderdetailBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.OrderDialog;
import com.welleren.shopping.dialog.PayPasswordDialog;
import com.welleren.shopping.ui.home.activity.mall.ConfirmationorderActivity;
import com.welleren.shopping.ui.home.activity.mall.PaySucessfulActivity;
import com.welleren.shopping.ui.home.activity.mall.ReceivingAddressActivity;
import com.welleren.shopping.ui.home.activity.product.ProductDetailActivity;
import com.welleren.shopping.ui.me.PhoneCodeActivity;
import com.welleren.shopping.ui.order.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Buy now, the delivery address at checkout, the pay sheet and its three ways. */
public class CheckoutJobsTest extends AppTestBase {

    /**
     * Base URL that order() hands to RetrofitUtils to read an order back.
     */
    static final String W = "http://www.shop.example:8080";
    /**
     * Base URL that balance() hands to RetrofitUtils to read a user's wallet.
     */
    static final String S = "http://shop.example:8080";

    /**
     * A StringBuffer, whose methods are synchronized, so lines printed from other threads while a
     * test runs can be appended safely.
     */
    private final StringBuffer serverLog = new StringBuffer();
    /**
     * The stream in place before the test, kept so restoreOut can put it back.
     */
    private PrintStream realOut;

    /**
     * Runs before each test, so serverLog only holds output printed during that test.
     */
    @Before
    public void captureServerLog() {
        realOut = System.out;
        // Auto-flushing wrapper around the real stream. Only println(String) is captured; print,
        // printf and the other println overloads pass straight through and never reach serverLog.
        System.setOut(new PrintStream(realOut, true) {
            @Override
            public void println(String x) {
                // Appended before forwarding, so a waitUntil polling serverLog sees the line as
                // soon as it is printed.
                serverLog.append(x).append('\n');
                super.println(x);
            }
        });
    }

    /**
     * Without this, each test would wrap the previous test's wrapper and every later line would be
     * captured into stale logs.
     */
    @After
    public void restoreOut() {
        System.setOut(realOut);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void j11BuyNowOpensThePaySheetForAnUnpaidOrder() {
        // Goods 3 costs this user 59 each. Two of them give 118.0, the default address adds 8.0
        // freight, and the total is 126.0.
        loginAs("13800000031");
        ConfirmationorderActivity c = buyNow("3", 2);
        waitUntil("default address", () -> text(c, R.id.user_name).startsWith("郑会员"));
        assertEquals("广东省深圳市南山区科技园路30号", text(c, R.id.user_address));
        // Buy-now puts a single goods line on the confirmation, whatever the quantity.
        assertEquals(1, ((RecyclerView) c.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("￥118.0", text(c, R.id.tv_good_prices));
        assertEquals("￥8.0", text(c, R.id.freight_price));
        assertEquals("￥126.0", text(c, R.id.tv_good_bottom_prices));
        assertEquals("共 2 件", text(c, R.id.tv_goods_num));

        // null as previous: no pay sheet has been shown yet, so any showing OrderDialog is this
        // one.
        OrderDialog sheet = submit(c, null);
        // The pay sheet shows the amount without the ￥ sign that the confirmation screen uses.
        assertEquals("126.0", text(sheet, R.id.tv_order_price));
        waitUntil("balance on the sheet", () -> text(sheet, R.id.tv_yue).startsWith("余额支付（余额："));
        // Status 1 is the unpaid state; the balance-pay tests see 2 once paid.
        OrderdetailBean.ResultBean order = order(orderId(sheet));
        assertEquals(1, order.getStatus());
        assertEquals(126.0, order.getAllPrice(), 0.001);
    }

    @Test
    public void j14ChooseAnotherAddressFromTheList() {
        loginAs("13800000031");
        // Goods 1 here costs 99. The other address charges 10.0 freight instead of the default's,
        // so the total becomes 109.0.
        ConfirmationorderActivity c = buyNow("1", 1);
        waitUntil("default address", () -> text(c, R.id.user_name).startsWith("郑会员"));
        ReceivingAddressActivity list = pickAddress(c);
        // A user below grade four is not offered storing on the platform in the address list.
        assertEquals(View.GONE, list.findViewById(R.id.tv_save_pingtai).getVisibility());
        View row = waitForRow(list.findViewById(R.id.my_address_list), R.id.tv_name, "郑小妹");
        click(row);
        returnResult(c, list);
        assertEquals("郑小妹   13900000031", text(c, R.id.user_name));
        assertEquals("浙江省杭州市西湖区文三路31号", text(c, R.id.user_address));
        assertEquals("￥10.0", text(c, R.id.freight_price));
        assertEquals("￥109.0", text(c, R.id.tv_good_bottom_prices));
        OrderDialog sheet = submit(c, null);
        assertEquals("浙江省杭州市西湖区文三路31号", order(orderId(sheet)).getAddress());
    }

    @Test
    public void j14StoreOnThePlatformForGradeFour() {
        // A grade-four user. The confirmation may open on either the default address panel or the
        // platform panel, so both are waited for.
        loginAs("13800000030");
        ConfirmationorderActivity c = buyNow("1", 1);
        waitUntil("address panel", () -> c.findViewById(R.id.rl_defult_address).getVisibility() == View.VISIBLE
                || c.findViewById(R.id.ll_save_pingtai).getVisibility() == View.VISIBLE);
        ReceivingAddressActivity list = pickAddress(c);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_save_pingtai).getVisibility());
        click(list.findViewById(R.id.tv_save_pingtai));
        returnResult(c, list);
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_save_pingtai).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.ll_address_item).getVisibility());
        // Storing on the platform drops freight to zero, so the total equals the goods price of
        // 69.0. The order is saved with no address.
        assertEquals("￥0.00", text(c, R.id.freight_price));
        assertEquals("￥69.0", text(c, R.id.tv_good_bottom_prices));
        OrderDialog sheet = submit(c, null);
        OrderdetailBean.ResultBean order = order(orderId(sheet));
        assertEquals(69.0, order.getAllPrice(), 0.001);
        assertTrue(order.getAddress() == null || order.getAddress().isEmpty());
    }

    /**
     * A grade-4 user without an address adds one through the address slot and checks out to it;
     * after 存入平台仓库 the slot still leads back to an address.
     */
    @Test
    public void j14GradeFourWithoutAddressAddsOneThroughTheSlot() {
        loginAs("13800000033");
        ConfirmationorderActivity c = buyNow("1", 1);
        waitUntil("platform panel", () -> c.findViewById(R.id.ll_save_pingtai).getVisibility() == View.VISIBLE);
        ReceivingAddressActivity list = pickAddress(c);
        // The new address is added from inside the list opened by the address slot, then picked
        // from it by its name.
        CheckoutAddressJobsTest.addAddress(list, "郑新店", "13900000033", "海天路33号");
        // findRow without waiting: addAddress has already brought the row into the list.
        click(findRow(list.findViewById(R.id.my_address_list), R.id.tv_name, "郑新店"));
        returnResult(c, list);
        assertEquals("郑新店   13900000033", text(c, R.id.user_name));

        // Storing on the platform hides the address item. Picking the same address again brings it
        // back, and the order goes to that address.
        ReceivingAddressActivity again = pickAddress(c);
        click(again.findViewById(R.id.tv_save_pingtai));
        returnResult(c, again);
        assertEquals(View.GONE, c.findViewById(R.id.ll_address_item).getVisibility());
        ReceivingAddressActivity back = pickAddress(c);
        click(waitForRow(back.findViewById(R.id.my_address_list), R.id.tv_name, "郑新店"));
        returnResult(c, back);
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_address_item).getVisibility());
        OrderDialog sheet = submit(c, null);
        assertEquals("广东省深圳市南山区海天路33号", order(orderId(sheet)).getAddress());
    }

    /** The seeded goods 600 costs a VIP its VIP price (62 + 8 freight). */
    @Test
    public void vipBuysSeededGoodsAtTheVipPrice() {
        // sheetFor waits for the default address panel, so this user must have a default address.
        OrderDialog sheet = sheetFor("13800000034", "600", 1);
        assertEquals("70.0", text(sheet, R.id.tv_order_price));
        assertEquals(70.0, order(orderId(sheet)).getAllPrice(), 0.001);
    }

    @Test
    public void j15WeChatPayHandsTheServersPrepayToWeChatAndTheOrderStaysUnpaid() {
        OrderDialog sheet = sheetFor("13800000031", "3", 1);
        // WeChat is the pay sheet's preselected way.
        assertTrue(((CheckBox) sheet.findViewById(R.id.cb_weixin)).isChecked());
        click(sheet.findViewById(R.id.bt_buy));
        // Read from the sheet's private field after bt_buy; the server's prepay log line carries
        // this number.
        String orderNum = ReflectionHelpers.getField(sheet, "orderNum");
        // The WeChat SDK logs each request it sends under this tag, which shows the prepay reached
        // the SDK.
        waitUntil("request handed to the WeChat SDK", () -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq")));
        assertTrue(serverLog.toString().contains("prepay wx"));
        // The server logs the order as not paid, and the sheet stays open, because no payment
        // result comes back from WeChat under test.
        assertTrue(serverLog.toString().contains(orderNum + " (not paid)"));
        assertTrue(sheet.isShowing());
        assertEquals(1, order(orderId(sheet)).getStatus());
    }

    @Test
    public void j16AlipayAnswersUnpaidAndShowsTheOrder() {
        OrderDialog sheet = sheetFor("13800000031", "3", 1);
        Activity host = host(sheet);
        // Switches from the preselected WeChat to Alipay.
        click(sheet.findViewById(R.id.cb_zhifubao));
        click(sheet.findViewById(R.id.bt_buy));
        // Alipay's answer here is a failure. The app finishes the checkout screen and opens the
        // order, which is still awaiting payment.
        waitUntil("支付失败", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.isFinishing());
        OrderDetailActivity detail = follow(host, OrderDetailActivity.class);
        waitUntil("order detail", () -> "等待买家付款".equals(text(detail, R.id.tv_status)));
    }

    @Test
    public void j17BalancePayTakesTheTotalFromTheWallet() {
        OrderDialog sheet = sheetFor("13800000031", "3", 2);
        Activity host = host(sheet);
        // Wallet of user 31, read before paying, so the drop can be checked to be exactly the
        // 126.0 total.
        double before = balance(31);
        PaySucessfulActivity done = payByBalance(sheet, host, "123456");
        assertEquals("￥126.0", text(done, R.id.tv_goods_price));
        assertEquals("支付方式：余额支付", text(done, R.id.tv_pay_type));
        assertEquals(before - 126.0, balance(31), 0.001);
        // Status 2 is the paid state, matching 等待平台发货 on the order detail in j18.
        assertEquals(2, order(orderId(sheet)).getStatus());
    }

    /** Once balance pay has answered, the password pad is not shown again over the finished checkout. */
    @Test
    public void balancePayDoesNotAskForThePasswordAgain() {
        OrderDialog sheet = sheetFor("13800000031", "3", 1);
        Activity host = host(sheet);
        enterPayPassword(sheet, "123456");
        // Taken right after the password is set, before the payment answer; it must be the pad
        // that later closes.
        Dialog pad = ShadowDialog.getLatestDialog();
        // The answer is awaited by the next started activity, peeked rather than taken.
        waitUntil("paid", () -> shadowOf(host).peekNextStartedActivity() != null);
        assertTrue(host.isFinishing());
        assertFalse(pad.isShowing());
        assertEquals(2, order(orderId(sheet)).getStatus());
    }

    @Test
    public void j17WithoutPayPasswordSetOneBySmsThenPay() {
        loginAs("13800000032");
        // Opens the order detail directly for unpaid order 830 of a user who has no pay password
        // yet.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("id", 830)).setup().get();
        waitUntil("unpaid order", () -> "等待买家付款".equals(text(detail, R.id.tv_status)));
        // The pay sheet here comes from the order detail's pay button rather than from checkout.
        OrderDialog sheet = openSheet(() -> click(detail.findViewById(R.id.bt_sure_order)), null);
        click(sheet.findViewById(R.id.cb_yue));
        click(sheet.findViewById(R.id.bt_buy));
        // With no pay password, balance pay leads to the SMS screen instead of the password pad.
        PhoneCodeActivity phone = follow(detail, PhoneCodeActivity.class);
        assertEquals("手机号：13800000032", text(phone, R.id.text_phone));
        click(phone.findViewById(R.id.tv_get_code));
        // The six-digit code is taken from the server's log line, which is only reachable through
        // serverLog.
        Pattern sms = Pattern.compile("SMS code for 13800000032: (\\d{6})");
        waitUntil("SMS code", () -> sms.matcher(serverLog).find());
        // A fresh Matcher is needed: the one used while waiting is not kept, and group(1) needs a
        // successful find on this instance.
        Matcher m = sms.matcher(serverLog);
        m.find();
        type(phone, R.id.et_code, m.group(1));
        type(phone, R.id.et_password, "123456");
        type(phone, R.id.et_password_again, "123456");
        click(phone.findViewById(R.id.btn_sure));
        waitUntil("pay password set", () -> phone.isFinishing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // The sheet is still open over the order detail, so balance pay goes on with the new
        // password and the detail as host.
        PaySucessfulActivity done = payByBalance(sheet, detail, "123456");
        assertEquals("￥67.0", text(done, R.id.tv_goods_price));
        // The order costs 67.0, and 33.0 is what remains in the wallet after it.
        assertEquals(33.0, balance(32), 0.001);
    }

    @Test
    public void j18SuccessPageRecommendsGoodsAndLeadsToThePaidOrder() {
        OrderDialog sheet = sheetFor("13800000031", "3", 2);
        PaySucessfulActivity done = payByBalance(sheet, host(sheet), "123456");
        RecyclerView recommended = done.findViewById(R.id.rv_strategy_list);
        // Recommendations load after the page opens, so the count is awaited.
        waitUntil("recommendations", () -> recommended.getAdapter().getItemCount() > 0);
        click(done.findViewById(R.id.tv_to_orderdetail));
        OrderDetailActivity detail = follow(done, OrderDetailActivity.class);
        // After balance pay the order is awaiting shipment, and the pay section and pay time
        // appear.
        waitUntil("paid order", () -> "等待平台发货".equals(text(detail, R.id.tv_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pay).getVisibility());
        assertFalse(text(detail, R.id.tv_paytime).isEmpty());
    }

    @Test
    public void j19CloseThePaySheetAndPayLaterFromTheOrder() {
        OrderDialog sheet = sheetFor("13800000031", "3", 2);
        Activity host = host(sheet);
        // Closing the sheet finishes the checkout screen and opens the unpaid order.
        click(sheet.findViewById(R.id.order_cancel));
        assertTrue(host.isFinishing());
        OrderDetailActivity detail = follow(host, OrderDetailActivity.class);
        waitUntil("unpaid order", () -> "等待买家付款".equals(text(detail, R.id.tv_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_sure_order).getVisibility());
        // The closed first sheet is passed as previous, so the wait cannot return it in place of
        // the new one.
        OrderDialog later = openSheet(() -> click(detail.findViewById(R.id.bt_sure_order)), sheet);
        assertEquals("126.0", text(later, R.id.tv_order_price));
        payByBalance(later, detail, "123456");
        // The sheet from the order detail pays the same order the first sheet was made for.
        assertEquals(2, order(orderId(sheet)).getStatus());
    }

    /**
     * Goods at 19.9 taken 3 times cost 59.7, not 59.699999999999996; the totals, the total after
     * another address and the amount on the pay sheet are to the cent (seeded goods 950).
     */
    @Test
    public void decimalPricesAddUpToTheCent() {
        loginAs("13800000031");
        // Goods 950 costs 19.9. Three of them give 59.7 to the cent, and the default's 8.0 freight
        // makes 67.7.
        ConfirmationorderActivity c = buyNow("950", 3);
        waitUntil("default address", () -> text(c, R.id.user_name).startsWith("郑会员"));
        assertEquals("￥59.7", text(c, R.id.tv_good_prices));
        assertEquals("￥67.7", text(c, R.id.tv_good_bottom_prices));
        ReceivingAddressActivity list = pickAddress(c);
        click(waitForRow(list.findViewById(R.id.my_address_list), R.id.tv_name, "郑小妹"));
        returnResult(c, list);
        // This second address also charges 8.0, so the total stays 67.7 after the change.
        assertEquals("￥8.0", text(c, R.id.freight_price));
        assertEquals("￥67.7", text(c, R.id.tv_good_bottom_prices));
        OrderDialog sheet = submit(c, null);
        assertEquals("67.7", text(sheet, R.id.tv_order_price));
        assertEquals(67.7, order(orderId(sheet)).getAllPrice(), 0.001);
    }

    /** Submitting while the network is down says so and keeps the screen; once it is back the order goes through. */
    @Test
    public void submitWhileTheNetworkIsDownKeepsTheScreenForAnotherTry() {
        loginAs("13800000031");
        ConfirmationorderActivity c = buyNow("3", 1);
        waitUntil("default address", () -> text(c, R.id.user_name).startsWith("郑会员"));
        // Network toggling is in effect only between these two calls; the screen must stay open
        // for the second submit.
        setNetworkDown(true);
        click(c.findViewById(R.id.submit_order));
        waitUntil("failure shown", () -> "请检测网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(c.isFinishing());
        setNetworkDown(false);
        OrderDialog sheet = submit(c, null);
        // One of goods 3 is 59 plus 8.0 freight.
        assertEquals("67.0", text(sheet, R.id.tv_order_price));
    }

    // ------------------------------------------------------------------ rules and refusals

    @Test
    public void checkoutWithoutAnAddressAsksForOneAndOffersNoPlatformBelowGradeFour() {
        loginAs("13800000032");
        // This user has no address.
        ConfirmationorderActivity c = buyNow("3", 1);
        // Gives the address load time to finish. No view changes when no address comes back, so
        // there is nothing to wait on.
        idleFor(1500);
        click(c.findViewById(R.id.submit_order));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        ReceivingAddressActivity list = pickAddress(c);
        RecyclerView rows = list.findViewById(R.id.my_address_list);
        // Row 0 exists but has no name view: the list shows its empty view rather than an address.
        waitUntil("empty view", () -> row(rows, 0) != null && row(rows, 0).findViewById(R.id.tv_name) == null);
        assertEquals(View.GONE, list.findViewById(R.id.tv_save_pingtai).getVisibility());
    }

    @Test
    public void wrongPayPasswordShowsTheServersRefusal() {
        OrderDialog sheet = sheetFor("13800000031", "3", 1);
        Activity host = host(sheet);
        // The server refuses this password; the checkout still moves on to the unpaid order.
        enterPayPassword(sheet, "654321");
        waitUntil("refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        OrderDetailActivity detail = follow(host, OrderDetailActivity.class);
        waitUntil("still unpaid", () -> "等待买家付款".equals(text(detail, R.id.tv_status)));
    }

    @Test
    public void payPasswordFormChecksItsFields() {
        loginAs("13800000031");
        // Built directly, without coming from the pay sheet.
        PhoneCodeActivity phone = Robolectric.buildActivity(PhoneCodeActivity.class).setup().get();
        // The checks run in order: the code must be present, then the password must be six digits,
        // then the two passwords must match. Only then is the code sent to the server, which
        // refuses this one.
        click(phone.findViewById(R.id.btn_sure));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_code, "000000");
        type(phone, R.id.et_password, "1234");
        click(phone.findViewById(R.id.btn_sure));
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_password, "123456");
        type(phone, R.id.et_password_again, "654321");
        click(phone.findViewById(R.id.btn_sure));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_password_again, "123456");
        click(phone.findViewById(R.id.btn_sure));
        waitUntil("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after a refused code.
        assertFalse(phone.isFinishing());
    }

    @Test
    public void successPageNamesTheWayPaidWithThePaySheetsCodes() {
        loginAs("13800000031");
        // Only the type extra decides the pay type text: 1 gives Alipay and 2 gives WeChat.
        assertEquals("支付方式：支付宝支付", text(successPage(1), R.id.tv_pay_type));
        assertEquals("支付方式：微信支付", text(successPage(2), R.id.tv_pay_type));
    }

    // ------------------------------------------------------------------ helpers (the address tests use them too)

    interface Action { void run(); }

    /**
     * Idling the main looper runs what the click posted, so callers can assert on the result right
     * away. The return value of performClick is not checked here.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Real-time pause that keeps draining the main looper every 20 ms. Work from background
     * threads that posts back is run within the window. An interrupt ends it early.
     */
    static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Builds the screen the activity started last, with the Intent it sent. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the Intent off the shadow's queue, so a second call sees the next one. Callers
        // that only wait use peekNextStartedActivity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built with the same Intent, so the new screen gets every extra the app put in it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The row at the position once the list is laid out, or null. */
    static View row(RecyclerView rv, int position) {
        // Measures and lays out at a fixed 1080 by 20000 px on every call. This binds holders for
        // rows that fit in that height even when no layout pass has run since the adapter changed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // Rows below the laid-out height, or past the end of the adapter, have no holder and give
        // null.
        return h == null ? null : h.itemView;
    }

    /** The row whose text view shows the text, or null. */
    static View findRow(RecyclerView rv, int textId, String text) {
        // A missing adapter counts as no rows. Each step lays the list out again through row.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            TextView t = r == null ? null : r.findViewById(textId);
            // The first row whose text matches exactly is returned.
            if (t != null && text.equals(t.getText().toString())) return r;
        }
        return null;
    }

    static View waitForRow(RecyclerView rv, int textId, String text) {
        waitUntil("row " + text, () -> findRow(rv, textId, text) != null);
        // Searched again after the wait, since the waiting lambda cannot hand its row back.
        return findRow(rv, textId, text);
    }

    /** ProductDetail 立即购买, the quantity in the popup, 确定: the confirmation screen the app opens. */
    static ConfirmationorderActivity buyNow(String goodsId, int quantity) {
        // The goods id travels as a String extra under GOODSID.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("GOODSID", goodsId)).setup().get();
        // The goods name appears once the detail has loaded, and buying only works after that.
        waitUntil("goods", () -> text(detail, R.id.text_goodsname).length() > 0);
        click(detail.findViewById(R.id.text_buy));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup starts at one, so quantity n takes n − 1 presses. Quantity 1 or less presses
        // nothing.
        for (int i = 1; i < quantity; i++) click(pop.findViewById(R.id.btn_add));
        click(pop.findViewById(R.id.ed_submit));
        // Confirming may start the confirmation screen after a round trip, so the start is peeked
        // for rather than taken.
        waitUntil("confirmation", () -> shadowOf(detail).peekNextStartedActivity() != null);
        return follow(detail, ConfirmationorderActivity.class);
    }

    /** The address slot of the confirmation: the address list it opens for a result. */
    static ReceivingAddressActivity pickAddress(ConfirmationorderActivity c) {
        click(c.findViewById(R.id.ll_address));
        // Consumes the for-result start. The request code must be CHANGE_ADDRESS for the
        // confirmation to take the address that comes back.
        ShadowActivity.IntentForResult next = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(ConfirmationorderActivity.CHANGE_ADDRESS, next.requestCode);
        ReceivingAddressActivity list = Robolectric.buildActivity(ReceivingAddressActivity.class, next.intent).setup().get();
        return list;
    }

    /** Hands the result of a finished screen back to the one that started it. */
    static void returnResult(Activity to, Activity finished) {
        // The list must have finished, which it does on a pick or on storing on the platform;
        // otherwise there is no result to return.
        assertTrue(finished.isFinishing());
        // The finished screen's own Intent is matched to the pending request, and its result code
        // and data are delivered to onActivityResult.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Runs what onActivityResult posted, such as the new freight and total.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static OrderDialog openSheet(Action action, Dialog previous) {
        // Runs the action that should show a pay sheet.
        action.run();
        // The latest dialog must be an OrderDialog, other than the one passed in, and showing.
        // Pass null when no sheet has been shown before.
        waitUntil("pay sheet", () -> ShadowDialog.getLatestDialog() instanceof OrderDialog
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return (OrderDialog) ShadowDialog.getLatestDialog();
    }

    static OrderDialog submit(ConfirmationorderActivity c, Dialog previous) {
        return openSheet(() -> click(c.findViewById(R.id.submit_order)), previous);
    }

    /** The user's path: buy now with the default address, submit, the pay sheet. */
    static OrderDialog sheetFor(String phone, String goodsId, int quantity) {
        loginAs(phone);
        ConfirmationorderActivity c = buyNow(goodsId, quantity);
        // Returns once the default address panel is visible, before the user has chosen anything,
        // so the order goes to the default address.
        waitUntil("default address", () -> c.findViewById(R.id.rl_defult_address).getVisibility() == View.VISIBLE);
        return submit(c, null);
    }

    static void enterPayPassword(OrderDialog sheet, String password) {
        CheckBox yue = sheet.findViewById(R.id.cb_yue);
        // Clicking a ticked box would untick it, so the box is only clicked when not already
        // ticked.
        if (!yue.isChecked()) click(yue);
        click(sheet.findViewById(R.id.bt_buy));
        Dialog pad = ShadowDialog.getLatestDialog();
        // bt_buy must have opened the password pad; a user with no pay password gets the SMS
        // screen instead.
        assertTrue(pad instanceof PayPasswordDialog);
        ((EditText) pad.findViewById(R.id.edt)).setText(password);
    }

    /** 余额 on the pay sheet, the password pad: the success page the app opens. */
    static PaySucessfulActivity payByBalance(OrderDialog sheet, Activity host, String password) {
        // Fails unless a PayPasswordDialog opens, so the user must already have a pay password.
        enterPayPassword(sheet, password);
        waitUntil("paid", () -> shadowOf(host).peekNextStartedActivity() != null);
        // A successful balance pay finishes the host and starts the success page.
        assertTrue(host.isFinishing());
        return follow(host, PaySucessfulActivity.class);
    }

    /**
     * Builds the success page directly from its extras, without a payment.
     */
    static PaySucessfulActivity successPage(int type) {
        return Robolectric.buildActivity(PaySucessfulActivity.class, new Intent()
                .putExtra("price", "1.0").putExtra("orderId", 0).putExtra("type", type)).setup().get();
    }

    static Activity host(OrderDialog sheet) {
        // Reads OrderDialog's private field, so renaming it there breaks these tests.
        return ReflectionHelpers.getField(sheet, "activity");
    }

    static int orderId(OrderDialog sheet) {
        // Likewise a private field of OrderDialog; it holds the id of the order the sheet pays.
        return ReflectionHelpers.getField(sheet, "orderId");
    }

    static OrderdetailBean.ResultBean order(int id) {
        // Blocks on the first emission of the server call, so the test thread waits for the
        // server's current copy of the order.
        return RetrofitUtils.newIntance(W).getGoodsOrder(id).toBlocking().first().getResult();
    }

    static double balance(int userId) {
        // Blocks for the wallet's current money.
        return RetrofitUtils.newIntance(S).getUserWallet(userId).toBlocking().first().getResult().getMoney();
    }
}
