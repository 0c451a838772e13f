/*
 * Drives agent-side screens end to end under Robolectric against the shop server started by
 * AppTestBase. Each test logs in by phone, builds a screen, clicks and types into real views, and
 * waits for server answers by idling the main looper until a condition holds. The helpers at the
 * end find rows by laying the RecyclerView out very tall, and find dialog text through the window
 * manager's list of root views. They also read the refresh layout's private flags, so a list is
 * checked only after loading has stopped. The server runs once per JVM, so data saved by one test
 * is what later tests read.
 */
package com.welleren.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welleren.shopping.AppTestBase;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.CustomDialog;
import com.welleren.shopping.dialog.OrderDialog;
import com.welleren.shopping.dialog.PayPasswordDialog;
import com.welleren.shopping.ui.home.HomeActivity;
import com.welleren.shopping.ui.home.activity.mall.ChooseAddressAactivity;
import com.welleren.shopping.ui.home.activity.mall.Confirmationorder2Activity;
import com.welleren.shopping.ui.home.activity.mall.ConfirmationorderActivity;
import com.welleren.shopping.ui.home.activity.mall.PaySucessfulActivity;
import com.welleren.shopping.ui.home.activity.mine.CompanyInformationActivity;
import com.welleren.shopping.ui.home.activity.mine.ExamineActivity;
import com.welleren.shopping.ui.home.activity.mine.GetManagerActivity;
import com.welleren.shopping.ui.home.activity.mine.ManagementProveActivity;
import com.welleren.shopping.ui.home.activity.mine.VipManagerActivity;
import com.welleren.shopping.ui.me.MyWareHouseConfirmActivity;
import com.welleren.shopping.ui.me.MyWarehouseActivity;
import com.welleren.shopping.ui.order.OrderDetailActivity;
import com.welleren.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Agent jobs through the screens. Seed: users 50 (grade 4, parent of 51, 55), 51, 52, 53, 54 (grade 5);
 * orders 551-554 of 51, stock and profits 555-578 of 50, company 579, manager 580; 85 with 17 stock rows.
 * User 90 (grade 4, a stock of 20 of each of the 11 goods), 91 (VIP); users 80 (grade 4, parent
 * of 81), 81; orders 801-821 of 81.
 */
public class AgentJobsTest extends AppTestBase {

    /**
     * Phone numbers of seeded users; the last two digits match the user ids in the class comment.
     */
    private static final String P50 = "13800000050", P51 = "13800000051", P52 = "13800000052", P90 = "13800000090";
    private static final String P85 = "13800000085";

    @Before
    public void skipTermsPopup() {
        // Marks the app as opened before, so the screen under test does not show the terms popup
        // over its views.
        SPUtils.setData(RuntimeEnvironment.getApplication(), "isfirst", "1");
    }

    /** An open pay sheet stays subscribed to EventBus. */
    @After
    public void closeDialogs() {
        // ShadowDialog keeps every dialog ever shown, so only those still showing are dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
    }

    // Agent upgrade

    @Test
    public void agentUpgradeIsCheckedAgainstTheGradeThenPaidFromBalanceAndRaisesTheGrade() {
        HomeActivity home = home("13800000053", 1);
        Spinner grades = home.findViewById(R.id.sp_agenet);
        RecyclerView goods = home.findViewById(R.id.rv_mall_list);
        // Both the grade spinner and the goods list fill from server answers, so the test waits
        // for both before reading rows.
        settle("upgrade goods", () -> grades.getCount() == 4 && texts(goods, R.id.tv_good_name).contains("玻尿酸补水精华"));
        assertEquals("VIP", grades.getSelectedItem());
        View rose = rowWith(goods, R.id.tv_good_name, "玫瑰精华面膜");
        assertEquals("￥85.0", text(rose, R.id.tv_good_price));
        // Quantity 2 at 85.0 gives the 170.0 total checked on bt_price below.
        assertEquals("2", text(rose, R.id.tv_num));
        click(rose.findViewById(R.id.check));
        assertEquals("￥170.0", text(home, R.id.bt_price));

        click(home.findViewById(R.id.bt_buy));
        CustomDialog refused = (CustomDialog) ShadowDialog.getLatestDialog();
        // The app refuses checkout because 170.0 is below the 300.0 the chosen grade needs, and no
        // next screen starts.
        assertEquals("您当前购买的总价为不足以升级到VIP所需要的300.0,不能进行结算。", refused.tv_title.getText().toString());
        click(refused.tv_right);
        assertFalse(refused.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        click(rowWith(goods, R.id.tv_good_name, "玻尿酸补水精华").findViewById(R.id.check));
        // The essence row adds 340.0 and two items: 170.0 + 340.0 = 510.0, and 2 + 2 = 4 on the
        // button.
        assertEquals("￥510.0", text(home, R.id.bt_price));
        assertEquals("去结算(4)", text(home, R.id.bt_buy));
        click(home.findViewById(R.id.bt_buy));
        ConfirmationorderActivity confirm = follow(home, ConfirmationorderActivity.class);
        // The confirm screen receives the chosen grade as the gradeid extra, which is 2 for the
        // VIP entry.
        assertEquals(2, confirm.getIntent().getIntExtra("gradeid", 0));
        settle("default address", () -> text(confirm, R.id.user_name).startsWith("钱升级53"));
        assertEquals("￥510.0", text(confirm, R.id.tv_good_prices));

        click(confirm.findViewById(R.id.submit_order));
        // The pay sheet asks 530.0, which is 20.0 more than the goods total of 510.0 shown on the
        // confirm screen.
        assertEquals("530.0", paySheetPrice());
        payFromBalance(confirm);

        // A fresh home screen reads the user again, so the raised grade shows on tab 4.
        HomeActivity again = home("13800000053", 4);
        settle("new grade on 我的", () -> text(again, R.id.tv_user_lev).equals("VIP"));
    }

    @Test
    public void fullGradeAgentCannotUpgrade() {
        HomeActivity home = home("13800000054", 1);
        Spinner grades = home.findViewById(R.id.sp_agenet);
        // A user at the top grade gets one disabled entry instead of a list of higher grades.
        settle("spinner", () -> grades.getCount() == 1);
        assertEquals("您已满级", grades.getSelectedItem());
        assertFalse(grades.isEnabled());
    }

    // Members, earnings

    @Test
    public void membersOfMyCommunityAndFranchiseesFilterByGradeAndKeyword() {
        VipManagerActivity a = open(P50, VipManagerActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler);
        Spinner grades = a.findViewById(R.id.sp_agenet);
        EditText like = a.findViewById(R.id.tv_like);
        settleList(a, "my community", () -> texts(rv, R.id.tv_name).containsAll(Arrays.asList("钱会员51(消费者)", "钱小二55(VIP)")));
        assertEquals("电话号码：13800000051", text(rowWith(rv, R.id.tv_name, "钱会员51(消费者)"), R.id.tv_phone));
        // Position 4 of the grade filter is VIP, and it is selected next.
        assertEquals("VIP", grades.getItemAtPosition(4));

        grades.setSelection(4);
        settleList(a, "VIP members", () -> texts(rv, R.id.tv_name).equals(Arrays.asList("钱小二55(VIP)")));
        grades.setSelection(0);
        // Position 0 shows every grade again, here the two direct members.
        settleList(a, "all members", () -> rv.getAdapter().getItemCount() == 2);
        search(like, "会员");
        settleList(a, "keyword", () -> texts(rv, R.id.tv_name).equals(Arrays.asList("钱会员51(消费者)")));

        like.setText("");
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Waiting for more than five rows shows the unfiltered list before grade 5 is picked.
        settleList(a, "franchisees", () -> texts(rv, R.id.tv_name).contains("钱满级54(市代理)") && rv.getAdapter().getItemCount() > 5);
        grades.setSelection(1);
        settleList(a, "grade 5 franchisees", () -> {
            List<String> names = texts(rv, R.id.tv_name);
            // Every row must carry the grade-5 label, not just contain user 54.
            return names.contains("钱满级54(市代理)") && names.stream().allMatch(n -> n.endsWith("(市代理)"));
        });
        search(like, "钱满级");
        settleList(a, "franchisee keyword", () -> texts(rv, R.id.tv_name).equals(Arrays.asList("钱满级54(市代理)")));
    }

    @Test
    public void earningsOfGoodsAndFundArePagedAndFilteredByGradeAndKeyword() {
        GetManagerActivity a = open(P50, GetManagerActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = a.findViewById(R.id.smartrefresh);
        // Pages hold 20 rows: the first load shows exactly 20, and load more adds the rest.
        settleList(a, "first page", () -> rv.getAdapter().getItemCount() == 20);
        assertTrue(texts(rv, R.id.tv_name).contains("消费者钱会员51购买3件【氨基酸洁面乳】获得收益"));
        refresh.autoLoadMore();
        settleList(a, "second page", () -> rv.getAdapter().getItemCount() > 20);

        ((Spinner) a.findViewById(R.id.sp_agenet)).setSelection(4);
        // Three rows of one sale, each with its own profit, compared in order below.
        List<String> vip = Collections.nCopies(3, "VIP钱小二55购买1件【防晒隔离霜】获得收益");
        settleList(a, "VIP earnings", () -> texts(rv, R.id.tv_name).equals(vip));
        assertEquals(Arrays.asList("+28.0pv", "+21.0pv", "+14.0pv"), texts(rv, R.id.tv_profit));
        ((Spinner) a.findViewById(R.id.sp_agenet)).setSelection(0);
        // Going back to all grades brings the first page of 20 again.
        settleList(a, "all grades", () -> rv.getAdapter().getItemCount() == 20);
        search(a.findViewById(R.id.tv_like), "钱小二");
        settleList(a, "keyword", () -> texts(rv, R.id.tv_name).equals(vip));

        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 switches to fund earnings, which has two rows for one sale.
        settleList(a, "fund earnings", () -> texts(rv, R.id.tv_name).equals(Collections.nCopies(2, "钱小二55出售1件【胶原蛋白口服液】获得收益")));
        assertEquals(Arrays.asList("+7.5pv", "+5.5pv"), texts(rv, R.id.tv_profit));
    }

    // Downline orders

    @Test
    public void agentReviewIsOnlyForGradeFourAndUp() {
        // User 51 is below grade 4, so the fourth grid entry only shows a toast and starts
        // nothing.
        HomeActivity home = home(P51, 4);
        RecyclerView grid = home.findViewById(R.id.list_setting);
        click(row(grid, 3).findViewById(R.id.rl_setting));
        assertEquals("您还没有权限", getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The same screen is reused after logging in as 50; the click is checked against the login
        // stored at that moment.
        loginAs(P50);
        click(row(grid, 3).findViewById(R.id.rl_setting));
        assertEquals(ExamineActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downlineOrdersAreListedPendingAndHandledForTheChosenMonth() {
        ExamineActivity a = open(P50, ExamineActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler);
        settleList(a, "pending orders", () -> texts(rv, R.id.tv_order_info).contains("钱会员51(消费者),提交订单【防晒隔离霜】1件，共137.0元"));

        // The date dialog holds two NumberPickers, year then month, found by walking its view
        // tree.
        click(a.findViewById(R.id.text_date));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        find(picker.getWindow().getDecorView(), v -> v instanceof NumberPicker, wheels);
        ((NumberPicker) wheels.get(0)).setValue(2025);
        ((NumberPicker) wheels.get(1)).setValue(2);
        click(windowText("确定"));
        assertEquals("2025-02", text(a, R.id.text_date));
        // Only one pending order falls in February 2025.
        settleList(a, "pending in February", () -> texts(rv, R.id.tv_createtime).equals(Arrays.asList("2025-02-20 10:00:00")));
        View pending = row(rv, 0);
        assertEquals("收件人：钱会员51", text(pending, R.id.tv_get_name));

        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settleList(a, "handled in February", () -> texts(rv, R.id.tv_order_info).equals(
                Arrays.asList("钱会员51(消费者),提交订单【氨基酸洁面乳】1件，共67.0元")));
        // The handled tab shows the send type chosen when the order was handled, and that label is
        // visible.
        assertEquals("我的库存发货", text(row(rv, 0), R.id.tv_order_sendtype));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_order_sendtype).getVisibility());
    }

    @Test
    public void downlineOrderSentFromMyOwnStock() {
        Confirmationorder2Activity a = openDownlineOrder("【玫瑰精华面膜】2件", 0);
        assertEquals("￥208.0", text(a, R.id.tv_good_prices));
        assertEquals("钱会员51   13800000051", text(a, R.id.user_name));
        click(a.findViewById(R.id.submit_order));
        // Submitting without a send type is refused with a toast before any request.
        assertEquals("请选择发货类型", getTextOfLatestToast());

        // Position 1 of the send-type sheet means sending from the agent's own stock.
        chooseSendType(a, 1);
        assertEquals("自己的库存发货", text(a, R.id.tv_send_type));
        click(a.findViewById(R.id.submit_order));
        settle("shipped", () -> "发货成功".equals(getTextOfLatestToast()));
        // The screen closes on success; the order is then read back as its buyer, user 51.
        assertTrue(a.isFinishing());

        loginAs(P51);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", 551);
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        settle("child's order shipped", () -> text(order, R.id.tv_status).equals("已发货"));
    }

    /** The order 50 pays costs what 51's order costs; handling it again is refused and makes no order. */
    @Test
    public void downlineOrderFromPlatformStockBecomesMyOrderToPay() {
        Confirmationorder2Activity a = openDownlineOrder("【玻尿酸补水精华】1件", 0);
        chooseSendType(a, 0);
        assertEquals("平台存库发货", text(a, R.id.tv_send_type));
        click(a.findViewById(R.id.submit_order));
        // From platform stock, user 50 pays the full 209.0 of 51's order.
        assertEquals("209.0", paySheetPrice());
        // The balance is read from the server before paying and compared after, allowing 0.001 of
        // error.
        double before = CheckoutJobsTest.balance(50);
        assertEquals("￥209.0", text(payFromBalance(a), R.id.tv_goods_price));
        assertEquals(before - 209.0, CheckoutJobsTest.balance(50), 0.001);

        // Counts 50's orders before the second attempt, which must not add one.
        int orders = orders(50);
        // Tab 1 is the handled list, where the same order now sits.
        Confirmationorder2Activity again = openDownlineOrder("【玻尿酸补水精华】1件", 1);
        chooseSendType(again, 0);
        click(again.findViewById(R.id.submit_order));
        settle("refused", () -> "提交失败".equals(getTextOfLatestToast()));
        assertEquals(orders, orders(50));
    }

    // Warehouse

    @Test
    public void warehouseShowsStockAndKeepsQuantitiesWithinIt() {
        MyWarehouseActivity a = open(P50, MyWarehouseActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        settleList(a, "stock", () -> texts(rv, R.id.tv_good_name).contains("氨基酸洁面乳"));
        // Goods that are not in 50's stock are absent from the list.
        assertFalse(texts(rv, R.id.tv_good_name).contains("胶原蛋白口服液"));
        click(a.findViewById(R.id.bt_buy));
        assertEquals("请选择商品", getTextOfLatestToast());

        View row = rowWith(rv, R.id.tv_good_name, "氨基酸洁面乳");
        assertEquals("3", text(row, R.id.text_goodsnum));
        assertEquals("￥41.0", text(row, R.id.tv_good_price));
        assertEquals("1", text(row, R.id.tv_num));
        for (int i = 0; i < 3; i++) {
            // Three taps from 1 stop at 3, the stock shown in text_goodsnum.
            click(row.findViewById(R.id.add_num));
        }
        assertEquals("3", text(row, R.id.tv_num));
        click(row.findViewById(R.id.reduce_num));
        assertEquals("2", text(row, R.id.tv_num));
        ((EditText) row.findViewById(R.id.tv_num)).setText("9");
        // A typed 9 is pulled back to the stock of 3.
        assertEquals("3", text(row, R.id.tv_num));
        click(row.findViewById(R.id.check));
        // Checking the row with quantity 3 puts 3 on the ship button.
        assertEquals("去发货(3)", text(a, R.id.bt_buy));
    }

    @Test
    public void shippingFromWarehouseValidatesRecipientThenOpensThePaySheet() {
        MyWarehouseActivity store = open(P50, MyWarehouseActivity.class);
        RecyclerView rv = store.findViewById(R.id.recyclerView);
        settleList(store, "stock", () -> texts(rv, R.id.tv_good_name).contains("氨基酸洁面乳"));
        click(rowWith(rv, R.id.tv_good_name, "氨基酸洁面乳").findViewById(R.id.check));
        click(store.findViewById(R.id.bt_buy));
        MyWareHouseConfirmActivity a = follow(store, MyWareHouseConfirmActivity.class);

        // Each refused submit names the next missing field, in the order the screen checks them.
        submitRefused(a, R.id.submit_order, "请选择发货类型");
        click(a.findViewById(R.id.text_choosesendtype));
        click(windowText("仓库发货"));
        assertEquals("仓库发货", text(a, R.id.text_choosesendtype));
        submitRefused(a, R.id.submit_order, "请填写名字");
        type(a, R.id.edt_username, "赵收货");
        submitRefused(a, R.id.submit_order, "请填写手机号");
        type(a, R.id.edt_phone, "13900000050");
        submitRefused(a, R.id.submit_order, "请填写地址");

        click(a.findViewById(R.id.text_address));
        Intent pickRegion = shadowOf(a).getNextStartedActivity();
        // The region picker is built from the intent the address field started. Its result is
        // passed back by hand through receiveResult.
        ChooseAddressAactivity regions = Robolectric.buildActivity(ChooseAddressAactivity.class, pickRegion).setup().get();
        RecyclerView list = regions.findViewById(R.id.recycler);
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
            // Each level loads after the previous one is tapped, so each name is waited for before
            // it is clicked.
            settle(name, () -> texts(list, R.id.tv_address_name).contains(name));
            click(rowWith(list, R.id.tv_address_name, name));
        }
        click(regions.findViewById(R.id.tv_sure));
        shadowOf(a).receiveResult(pickRegion, Activity.RESULT_OK, shadowOf(regions).getResultIntent());
        assertEquals("广东省深圳市南山区", text(a, R.id.text_address));
        type(a, R.id.edt_address, "海岸城1号");

        // With the network down the first submit only shows the network toast; the retry after the
        // network is back opens the pay sheet.
        setNetworkDown(true);
        click(a.findViewById(R.id.submit_order));
        waitUntil("failure shown", () -> "请检测网络".equals(ShadowToast.getTextOfLatestToast()));
        setNetworkDown(false);
        click(a.findViewById(R.id.submit_order));
        assertEquals("8.0", paySheetPrice());
    }

    /** A warehouse page that fails while the network is down is asked for again once it is back, none skipped. */
    @Test
    public void warehouseLoadsAgainAfterTheNetworkWasDown() {
        // User 85 has 17 stock rows: 15 on the first page and 2 on the second.
        MyWarehouseActivity a = open(P85, MyWarehouseActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = a.findViewById(R.id.smartrefresh);
        settleList(a, "first page", () -> rv.getAdapter().getItemCount() == 15);

        // offline returns once the failed refresh has been logged. The layout must then accept a
        // new refresh, which autoRefresh returning true shows.
        offline(refresh::autoRefresh);
        assertTrue(refresh.autoRefresh());
        settleList(a, "refreshed", () -> rv.getAdapter().getItemCount() == 15);

        offline(refresh::autoLoadMore);
        assertTrue(refresh.autoLoadMore());
        // 15 + 2 = 17 means the second page came next, with no page repeated or skipped.
        settleList(a, "second page", () -> rv.getAdapter().getItemCount() == 17);
    }

    /** 减 at quantity 1 keeps 1. */
    @Test
    public void warehouseReduceAtOneKeepsOne() {
        // User 90 holds all 11 goods, so the list is exactly 11 rows.
        MyWarehouseActivity a = open(P90, MyWarehouseActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        settleList(a, "stock", () -> rv.getAdapter().getItemCount() == 11);
        View row = rowWith(rv, R.id.tv_good_name, "玫瑰精华面膜");
        assertEquals("1", text(row, R.id.tv_num));
        // Reduce at 1 stays at 1, and the checked row counts one item.
        click(row.findViewById(R.id.reduce_num));
        assertEquals("1", text(row, R.id.tv_num));
        click(row.findViewById(R.id.check));
        assertEquals("去发货(1)", text(a, R.id.bt_buy));
    }

    /** A row's chosen quantity stays when its view is reused for other rows while scrolling. */
    @Test
    public void warehouseQuantityStaysWhenTheListIsScrolled() {
        MyWarehouseActivity a = open(P90, MyWarehouseActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        settleList(a, "stock", () -> rv.getAdapter().getItemCount() == 11);
        View row = row(rv, 0);
        for (int i = 0; i < 4; i++) {
            // Four taps from 1 give 5.
            click(row.findViewById(R.id.add_num));
        }
        click(row.findViewById(R.id.check));
        assertEquals("去发货(5)", text(a, R.id.bt_buy));

        // a list window about two rows high, scrolled to the end and back
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 400);
        // Forty steps of 200 px each way; scrolling stops at the ends, so the same count back
        // returns to the top.
        for (int i = 0; i < 40; i++) {
            rv.scrollBy(0, 200);
        }
        for (int i = 0; i < 40; i++) {
            rv.scrollBy(0, -200);
        }
        // Lets posted rebinds run before the button and row 0 are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("去发货(5)", text(a, R.id.bt_buy));
        // row() lays the list out tall again and rebinds row 0, which must still show 5.
        assertEquals("5", text(row(rv, 0), R.id.tv_num));
    }

    /** On 代理, a refresh that failed while the network was down does not keep the next one away. */
    @Test
    public void agentGoodsRefreshAgainAfterAFailedRefresh() {
        // User 91 is a VIP; tab 1 shows agent goods with checkboxes.
        HomeActivity home = home("13800000091", 1);
        RecyclerView goods = home.findViewById(R.id.rv_mall_list);
        // Here the refresh layout is the list's direct parent, not looked up by id.
        SmartRefreshLayout refresh = (SmartRefreshLayout) goods.getParent();
        settle("agent goods", () -> texts(goods, R.id.tv_good_name).contains("玫瑰精华面膜"));
        click(rowWith(goods, R.id.tv_good_name, "玫瑰精华面膜").findViewById(R.id.check));
        assertTrue(((CheckBox) rowWith(goods, R.id.tv_good_name, "玫瑰精华面膜").findViewById(R.id.check)).isChecked());

        offline(refresh::autoRefresh);
        refresh.autoRefresh();
        // The refresh after the failed one rebuilds the rows, so the earlier check is gone, which
        // shows that it ran.
        settle("goods loaded anew", () -> !((CheckBox) rowWith(goods, R.id.tv_good_name, "玫瑰精华面膜").findViewById(R.id.check)).isChecked());
    }

    // Company information, business proof

    @Test
    public void companyInformationIsLoadedAndSavedWithThreePhotos() throws Exception {
        CompanyInformationActivity a = open(P50, CompanyInformationActivity.class);
        // User 50's seeded company data loads first.
        settle("saved company", () -> text(a, R.id.edit_bussnessname).equals("钱氏美业有限公司"));
        assertEquals("您好，您是县代理，请填写公司详细资料", text(a, R.id.text_top));
        assertEquals("6222020000000050", text(a, R.id.edit_banknum));
        // The bank account number must not appear in any log line.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("6222020000000050")));
        // Each of the three photo slots goes through album pick and crop.
        for (int id : new int[]{R.id.linear_yinyezhizhao, R.id.linear_card_top, R.id.linear_card_back}) {
            photoFromAlbum(a, id);
        }
        type(a, R.id.edit_bussnessname, "钱氏美业科技有限公司");
        click(a.findViewById(R.id.txt_submit));
        settle("saved", () -> "提交成功".equals(getTextOfLatestToast()));
        assertTrue(a.isFinishing());

        // A new screen loads from the server, so the changed name shows that the save reached it.
        CompanyInformationActivity again = start(CompanyInformationActivity.class);
        settle("company loaded again", () -> text(again, R.id.edit_bussnessname).equals("钱氏美业科技有限公司"));
        assertEquals("深圳市南山区科技园路50号", text(again, R.id.edt_address));
    }

    @Test
    public void companyInformationNeedsEveryFieldAndPhoto() throws Exception {
        // User 52 has no saved data, so each check fails in turn as the fields are filled.
        CompanyInformationActivity a = open(P52, CompanyInformationActivity.class);
        submitRefused(a, R.id.txt_submit, "对公账户账号不能为空");
        type(a, R.id.edit_banknum, "6222020000000052");
        submitRefused(a, R.id.txt_submit, "公司名称不能为空");
        type(a, R.id.edit_bussnessname, "钱新人工作室");
        submitRefused(a, R.id.txt_submit, "统一社会信用代码不能为空");
        type(a, R.id.edit_creditCode, "91440300MA5F000052");
        submitRefused(a, R.id.txt_submit, "对公账户地址不能为空");
        type(a, R.id.edt_address, "深圳市福田区52号");
        submitRefused(a, R.id.txt_submit, "请上传营业执照照片");
        photoFromAlbum(a, R.id.linear_yinyezhizhao);
        submitRefused(a, R.id.txt_submit, "请上传身份证正面面照片");
        photoFromAlbum(a, R.id.linear_card_top);
        submitRefused(a, R.id.txt_submit, "请上传身份证背面照片");

        // 拍照上传 asks for the permissions first
        click(a.findViewById(R.id.linear_card_back));
        click(windowText("拍照上传"));
        // Index 1 of the requested permissions is CAMERA. The first tap starts only the permission
        // request.
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[1]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
        // then the camera writes to a FileProvider uri, which goes to the crop screen
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a.findViewById(R.id.linear_card_back));
        click(windowText("拍照上传"));
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri uses the app's FileProvider authority, and the same uri is then handed to
        // the crop screen.
        assertEquals("com.welleren.shopping.provider", shot.getAuthority());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(shot, crop.getData());
    }

    @Test
    public void businessProofIsPrefilledAndSaved() {
        ManagementProveActivity a = open(P50, ManagementProveActivity.class);
        settle("saved proof", () -> text(a, R.id.et_name).equals("钱五十"));
        assertEquals("440305199001010050", text(a, R.id.et_icard));
        // The ID number must not appear in any log line.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("440305199001010050")));
        assertEquals("qian50", text(a, R.id.et_weixin));
        assertEquals("否", text(a, R.id.tv_is_hai));
        click(a.findViewById(R.id.ll_is_hai));
        // Row 1 of the action sheet is 是.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_list), 1));
        assertEquals("是", text(a, R.id.tv_is_hai));
        type(a, R.id.et_name, "钱伍拾");
        click(a.findViewById(R.id.tv_save));
        settle("saved", () -> "保存成功！".equals(getTextOfLatestToast()));
        assertTrue(a.isFinishing());

        ManagementProveActivity again = start(ManagementProveActivity.class);
        settle("proof loaded again", () -> text(again, R.id.et_name).equals("钱伍拾"));
        assertEquals("是", text(again, R.id.tv_is_hai));
        // The name is saved back to its seeded value. A third load then checks that 是 survives a
        // save that left it alone.
        type(again, R.id.et_name, "钱五十");
        click(again.findViewById(R.id.tv_save));
        // The screen finishing is the sign that this save succeeded.
        settle("saved again", again::isFinishing);

        ManagementProveActivity third = start(ManagementProveActivity.class);
        settle("proof loaded a third time", () -> text(third, R.id.et_name).equals("钱五十"));
        assertEquals("是", text(third, R.id.tv_is_hai));
    }

    @Test
    public void businessProofNeedsNamePhoneAndAValidIdNumber() {
        ManagementProveActivity a = open(P52, ManagementProveActivity.class);
        submitRefused(a, R.id.tv_save, "姓名不能为空！");
        type(a, R.id.et_name, "钱新人");
        submitRefused(a, R.id.tv_save, "手机号不能为空！");
        type(a, R.id.et_phone, P52);
        submitRefused(a, R.id.tv_save, "身份证号码不能为空！");
        type(a, R.id.et_icard, "440305199001010051");
        // 440305199001010051 fails only on its check digit, because its first 17 digits call for
        // 0.
        submitRefused(a, R.id.tv_save, "请输入正确的身份证号！");
        assertFalse(a.isFinishing());
    }

    // A list request that fails leaves no spinner behind and no page skipped

    /** 收益管理: the network drops during a pull and a load more, then comes back; the next page follows the first. */
    @Test
    public void earningsLoadAgainAfterTheNetworkCameBack() {
        GetManagerActivity a = open(P50, GetManagerActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = a.findViewById(R.id.smartrefresh);
        // The same sequence as the warehouse case, for 收益管理 with pages of 20.
        settleList(a, "first page", () -> rv.getAdapter().getItemCount() == 20);
        offline(refresh::autoRefresh);
        refresh.autoRefresh();
        settleList(a, "refreshed", () -> rv.getAdapter().getItemCount() == 20);
        offline(refresh::autoLoadMore);
        refresh.autoLoadMore();
        settleList(a, "second page", () -> rv.getAdapter().getItemCount() > 20);
    }

    /** 会员管理: after a failed pull and load more the list loads again once the network is back. */
    @Test
    public void membersLoadAgainAfterTheNetworkCameBack() {
        VipManagerActivity a = open(P50, VipManagerActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = a.findViewById(R.id.smartrefresh);
        settleList(a, "my community", () -> texts(rv, R.id.tv_name).contains("钱会员51(消费者)"));
        offline(refresh::autoRefresh);
        refresh.autoRefresh();
        settleList(a, "refreshed", () -> texts(rv, R.id.tv_name).contains("钱会员51(消费者)"));
        offline(refresh::autoLoadMore);
        refresh.autoLoadMore();
        settleList(a, "loaded", () -> texts(rv, R.id.tv_name).contains("钱会员51(消费者)"));
    }

    /** 代理审核 (user 80, 21 pending orders of 81): after a failed load more the next one brings page 2. */
    @Test
    public void downlineOrdersLoadAgainAfterTheNetworkCameBack() {
        // User 80 has 21 pending orders of user 81: page one holds 20, and page two holds the
        // 21st.
        ExamineActivity a = open("13800000080", ExamineActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = a.findViewById(R.id.smartrefresh);
        settleList(a, "first page", () -> rv.getAdapter().getItemCount() == 20);
        offline(refresh::autoRefresh);
        refresh.autoRefresh();
        settleList(a, "refreshed", () -> rv.getAdapter().getItemCount() == 20);
        offline(refresh::autoLoadMore);
        refresh.autoLoadMore();
        settleList(a, "second page", () -> rv.getAdapter().getItemCount() == 21);
        // Row 20 is the single row of page two.
        assertEquals("褚会员81(消费者),提交订单【氨基酸洁面乳】1件，共67.0元", text(row(rv, 20), R.id.tv_order_info));
    }

    /**
     * Below Android 6 nothing is asked: 拍照上传 opens the camera at once. (The SDK 35 framework under the test would
     * hand the camera's file uri to a media store for an app that targets below 11; a device below 6 has no such step.)
     */
    @Test
    public void companyPhotoFromTheCameraBelowAndroid6() {
        CompanyInformationActivity a = open(P52, CompanyInformationActivity.class);
        int sdk = Build.VERSION.SDK_INT;
        int target = a.getApplicationInfo().targetSdkVersion;
        // SDK_INT is set to 22 and the target SDK to 30 only for the two clicks. Both are restored
        // in finally, so later tests see the real values.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        a.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
        try {
            click(a.findViewById(R.id.linear_card_back));
            click(windowText("拍照上传"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            a.getApplicationInfo().targetSdkVersion = target;
        }
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Below Android 6 the camera gets a plain file uri, not a FileProvider one.
        assertEquals("file", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    // helpers

    /** A timeout has no message: the screens log "null". */
    private static <T extends Activity> T open(String phone, Class<T> screen) {
        // Logs in before the screen is built, so the screen starts with that user's stored login.
        loginAs(phone);
        return start(screen);
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the screen through create, start and resume and makes it visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Opens the home screen logged in and taps the bottom bar's tab. */
    private static HomeActivity home(String phone, int tab) {
        // Tab indexes follow the bottom bar: 1 for goods and grades, and 4 for 我的 as used above.
        HomeActivity home = open(phone, HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottomnavigationbar)).selectTab(tab);
        return home;
    }

    private static String paySheetPrice() {
        // The pay sheet opens after a server answer, so the test waits for it before reading its
        // price.
        settle("pay sheet", () -> ShadowDialog.getLatestDialog() instanceof OrderDialog);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_order_price);
    }

    /** 50 taps 确认 on 51's order of these goods in 代理审核, on the tab 待处理 (0) or 已处理 (1). */
    private Confirmationorder2Activity openDownlineOrder(String goods, int tab) {
        ExamineActivity examine = open(P50, ExamineActivity.class);
        RecyclerView rv = examine.findViewById(R.id.recycler);
        // Waits for the first load to end before switching tabs, so a late first answer cannot
        // overwrite the chosen tab's list.
        settleList(examine, "first load", () -> true);
        ((TabLayout) examine.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        settleList(examine, "pending order", () -> texts(rv, R.id.tv_order_info).stream().anyMatch(s -> s.contains(goods)));
        List<String> infos = texts(rv, R.id.tv_order_info);
        // Every row with these goods gets its 确认 tapped; follow then takes the first screen
        // started.
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).contains(goods)) {
                click(row(rv, i).findViewById(R.id.tv_sure_order));
            }
        }
        return follow(examine, Confirmationorder2Activity.class);
    }

    private static void chooseSendType(Activity a, int position) {
        click(a.findViewById(R.id.ll_tv_send_type));
        // The position indexes the action sheet's rows, such as 0 for platform stock and 1 for own
        // stock.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_list), position));
    }

    /** 本地上传: the album returns a picture, the crop screen writes its output file. */
    private static void photoFromAlbum(Activity a, int photo) throws Exception {
        click(a.findViewById(photo));
        click(windowText("本地上传"));
        Intent album = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // One file per slot id in the app cache, so the three slots never share a file.
        File picked = new File(a.getCacheDir(), "picked" + photo + ".png");
        writePng(picked);
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(Uri.fromFile(picked), crop.getData());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acts as the crop screen by writing a picture to the output path the app gave, then
        // returning OK.
        writePng(new File(out.getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    static void writePng(File f) throws Exception {
        f.getParentFile().mkdirs();
        // Writes the bytes decoded from the embedded base64 string; the flag 0 is Base64.DEFAULT.
        Files.write(f.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
    }

    private static PaySucessfulActivity payFromBalance(Activity from) {
        Dialog pay = ShadowDialog.getLatestDialog();
        // Picks balance, confirms, and fills the six-digit password. follow then waits for the
        // success screen.
        click(pay.findViewById(R.id.cb_yue));
        click(pay.findViewById(R.id.bt_buy));
        ((EditText) ((PayPasswordDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.edt)).setText("123456");
        return follow(from, PaySucessfulActivity.class);
    }

    private static int orders(int userId) {
        // Reads up to 100 of the user's orders from the server directly, without any screen.
        return RetrofitUtils.newIntance(CheckoutJobsTest.W).getGoodsOrdersList(1, 100, userId, 1).toBlocking().first()
                .getResult().getContent().size();
    }

    private static void submitRefused(Activity a, int button, String message) {
        click(a.findViewById(button));
        // Reads the latest toast right after the click, so the message must come from a check done
        // before any request.
        assertEquals(message, getTextOfLatestToast());
    }

    private static void search(EditText like, String word) {
        like.setText(word);
        // Setting the text alone does not search; the IME search action triggers it.
        like.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> to) {
        // Peeks first so the intent is not consumed before it appears, then takes it and builds
        // that screen.
        settle(to.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    /** ButterKnife ignores a second click until the looper has run. */
    private static void click(View v) {
        v.performClick();
        // Idling also runs whatever the click posted, before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** waitUntil, letting the clock move so layout passes and delayed posts run too. */
    private static void settle(String what, Callable<Boolean> condition) {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            // Unlike idle, idleFor advances the fake clock, so delayed posts and animations come
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                // not there yet
            }
        }
        throw new AssertionError("timed out waiting for: " + what);
    }

    /** ... and the screen's refresh layout has no load running or pending. */
    private static void settleList(Activity a, String what, Callable<Boolean> condition) {
        SmartRefreshLayout refresh = a.findViewById(R.id.smartrefresh);
        // Reads the layout's private flags by reflection; all three must be false.
        Callable<Boolean> quiet = () -> Stream.of("mRefreshing", "mRefreshPending", "mLoading")
                .noneMatch(f -> ReflectionHelpers.<Boolean>getField(refresh, f));
        settle(what, () -> quiet.call() && condition.call());
        // Another 200 ms can start a load that was still pending, such as a load more after
        // layout, so the condition is checked again afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle(what, () -> quiet.call() && condition.call());
    }

    /** Laid out in a tall list so every row is bound. */
    private static View row(RecyclerView rv, int position) {
        // With 40000 px of height, no row of these lists falls off screen. A position with no row
        // makes the itemView read throw NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View rowWith(RecyclerView rv, int id, String value) {
        // A value not found gives index -1, which has no view holder and fails the test.
        return row(rv, texts(rv, id).indexOf(value));
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Reads the same view id in every row, in adapter order, laying the list out again for
            // each row.
            l.add(text(row(rv, i), id));
        }
        return l;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view showing the text in the newest window (dialog or popup). */
    private static View windowText(String s) {
        List<View> found = new ArrayList<>();
        // WindowManagerGlobal keeps every window's root view in mViews, oldest first, so the last
        // match lies in the newest window.
        for (View root : ReflectionHelpers.<List<View>>getField(ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                AgentJobsTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews")) {
            find(root, v -> v instanceof TextView && s.contentEquals(((TextView) v).getText()), found);
        }
        // When no window shows the text, this throws IndexOutOfBoundsException.
        return found.get(found.size() - 1);
    }

    private static void find(View v, Predicate<View> p, List<View> found) {
        if (p.test(v)) {
            found.add(v);
        }
        // Depth first, testing a parent before its children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            find(((ViewGroup) v).getChildAt(i), p, found);
        }
    }
}
