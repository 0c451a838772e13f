/*
 * Robolectric tests of the order screens against the seeded stub server. Each test logs in as a
 * seed user, then opens MyOrderActivity on a status tab through the "type" extra, or
 * OrderDetailActivity through the "id" extra. Rows are found by their price text and the test
 * waits for asynchronous answers. Helpers pick the tab fragment that has a view, lay its
 * RecyclerView out tall enough to bind every row, and read state and text from the rows. Dialogs
 * are driven through the latest ShadowDialog, and some tests change orders directly through
 * ApiService so the shown rows become stale.
 */
package com.welleren.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welleren.shopping.AppTestBase;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.ApiService;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.HomeActivity;
import com.welleren.shopping.ui.home.activity.mall.LogisticsActivity;
import com.welleren.shopping.ui.home.activity.mall.OrderListDetailActivity;
import com.welleren.shopping.ui.home.activity.mall.PaySucessfulActivity;
import com.welleren.shopping.ui.me.ContactActivity;
import com.welleren.shopping.ui.me.ParentUserActivity;
import com.welleren.shopping.ui.me.PhoneCodeActivity;
import com.welleren.shopping.ui.order.MyOrderActivity;
import com.welleren.shopping.ui.order.OrderDetailActivity;
import com.welleren.shopping.ui.order.fragment.OrderFragment;
import com.welleren.shopping.ui.order.fragment.OrderFragment1;
import com.welleren.shopping.ui.order.fragment.OrderFragment2;
import com.welleren.shopping.ui.order.fragment.OrderFragment3;
import com.welleren.shopping.ui.order.fragment.OrderFragment4;
import com.welleren.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * My orders, order detail, payment later, receipt, tracking, deletion, contact.
 * Seed orders (stubs/server/seed.json) of user 41 (child of 40): 901 ￥109 and 902 ￥126 待付款, 903 ￥137 待发货,
 * 904 ￥209, 905 ￥169 and 908 ￥67 待收货, 906 ￥314, 907 ￥307, 909 ￥398 (平台收货) and 910 ￥328 已完成;
 * of user 42 (no parent, no pay password): 942 ￥67 待付款, 943 ￥137 待收货; of user 40: 951-954.
 * User 100 has eleven orders in each state, each at ￥(1000 + id): 300-310 待付款, 311-321 待发货, 322-332 待收货,
 * 333-343 已完成.
 */
public class OrderJobsTest extends AppTestBase {

    /**
     * Indexed by the "type" extra, which is also the tab position: 0 全部, 1 待付款, 2 待发货, 3 待收货, 4
     * 已完成.
     */
    private static final Class<?>[] TABS = {OrderFragment.class, OrderFragment1.class, OrderFragment2.class,
            OrderFragment3.class, OrderFragment4.class};

    @Before
    public void agreementAlreadyAccepted() {
        // Runs before each test, so no agreement prompt covers the screens being driven.
        SPUtils.setData(RuntimeEnvironment.getApplication(), "isfirst", "1");
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void mineShortcutsOpenMyOrdersOnEachStatusTab() {
        loginAs("13800000041");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Parallel arrays indexed by type. 全部 has no single state, so its entry is null, and each
        // seeded price is a known row on that tab.
        int[] shortcuts = {R.id.all_orders, R.id.ll_pending_payment, R.id.ll_be_send, R.id.ll_be_harvested, R.id.ll_mine_finish};
        String[] states = {null, "等待买家付款", "等待卖家发货", "等待买家收货", "订单已完成"};
        String[] seeded = {"￥137.0", "￥126.0", "￥137.0", "￥169.0", "￥398.0"};
        for (int type = 0; type < 5; type++) {
            click(home.getWindow().getDecorView(), shortcuts[type]);
            // The shortcut only starts the activity; start waits for that intent and builds the
            // activity from it, extras included.
            MyOrderActivity orders = start(MyOrderActivity.class);
            assertEquals(type, ((TabLayout) orders.findViewById(R.id.tabLayout)).getSelectedTabPosition());
            View row = awaitRow(tab(orders, type), seeded[type]);
            // The seeded rows on tabs 1 and 4 (￥126 and ￥398) hold two goods each; the others hold
            // one.
            assertEquals(type == 1 || type == 4 ? "共2件商品，合计：" : "共1件商品，合计：", text(row, R.id.tv_num));
            // Every bound row on a status tab must show that tab's state.
            for (View r : rows(tabNow(orders, type), R.id.tv_price)) {
                if (states[type] != null) assertEquals(states[type], state(r));
            }
        }
    }

    @Test
    public void pendingOrdersFilterByTabAndKeyword() {
        loginAs("13800000040");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.getWindow().getDecorView(), R.id.ll_pending_orders);
        OrderListDetailActivity pending = start(OrderListDetailActivity.class);
        RecyclerView list = pending.findViewById(R.id.recycler);
        TabLayout tabs = pending.findViewById(R.id.tablayout);
        EditText like = pending.findViewById(R.id.tv_like);
        // The list is passed as a lambda, so each check reads the current list.
        awaitRow(() -> list, "￥69.0");
        tabs.getTabAt(3).select();
        // allRows is false on an empty list, so this needs real rows, all 待收货, including the ￥69
        // row.
        waitUntil("only 待收货", () -> row(list, "￥69.0") != null && allRows(list, r -> "等待买家收货".equals(state(r))));
        // each search waits for the tab's own reload: answers that cross would show the older one last
        tabs.getTabAt(0).select();
        // This passes once any row shows 等待买家付款, which the 待收货 list never had, showing the 全部
        // reload has arrived. It also passes on an empty list.
        waitUntil("全部 again", () -> !allRows(list, r -> !"等待买家付款".equals(state(r))));
        like.setText("玻尿酸");
        // Search is triggered from the keyboard action here and from the search button below,
        // covering both routes.
        like.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("only 玻尿酸", () -> row(list, "￥129.0") != null && allRows(list, r -> text(r, R.id.text_title).contains("玻尿酸")));
        // The keyword is cleared before switching, so tab 4 first lists every finished order.
        like.setText("");
        tabs.getTabAt(4).select();
        waitUntil("only finished", () -> row(list, "￥78.0") != null && allRows(list, r -> "订单已完成".equals(state(r))));
        like.setText("洁面乳");
        click(pending.getWindow().getDecorView(), R.id.text_search);
        waitUntil("only finished 洁面乳", () -> row(list, "￥78.0") != null
                && allRows(list, r -> "订单已完成".equals(state(r)) && text(r, R.id.text_title).contains("洁面乳")));
    }

    @Test
    public void orderDetailShowsStatusAddressGoodsAndSums() {
        loginAs("13800000041");
        MyOrderActivity orders = myOrders(2);
        // Tapping the row body, not a button, opens the detail.
        click(awaitRow(tab(orders, 2), "￥137.0"), R.id.ll_order_item);
        OrderDetailActivity detail = start(OrderDetailActivity.class);
        View v = detail.getWindow().getDecorView();
        waitUntil("detail", () -> "等待平台发货".equals(text(v, R.id.tv_status)));
        assertEquals("2025-03-03 09:05:00", text(v, R.id.tv_paytime));
        assertEquals("广东省深圳市南山区科技园路41号", text(v, R.id.tv_address));
        // The name and phone are joined by six spaces, and the check depends on that exact
        // spacing.
        assertEquals("孙会员41      13800000041", text(v, R.id.tv_user));
        // The first bound goods row carries the order's single good.
        assertEquals("防晒隔离霜", text(rows(detail.findViewById(R.id.order_goods_list), R.id.text_title).get(0), R.id.text_title));
        assertEquals("共1件商品", text(v, R.id.tv_goods_num));
        assertEquals("￥129.0", text(v, R.id.tv_goods_price));
        assertEquals("￥8.0", text(v, R.id.tv_deliverprice));
        // The ￥129 goods plus ￥8 delivery give the ￥137 total.
        assertEquals("￥137.0", text(v, R.id.tv_all_price));
        assertEquals("请尽快发货", text(v, R.id.tv_remark));
        assertEquals("2025030309000903", text(v, R.id.tv_order_num));
        assertEquals("2025-03-03 09:00:00", text(v, R.id.tv_createtime));
        assertEquals(View.VISIBLE, v.findViewById(R.id.bt_call).getVisibility());

        // Built straight from id 909, without going through the list.
        View stored = detail(909).getWindow().getDecorView();   // goods kept on the platform: no address
        waitUntil("platform order", () -> "交易完成".equals(text(stored, R.id.tv_status)));
        assertEquals("平台收货", text(stored, R.id.tv_address));
        // A platform-kept order has no recipient line, and its detail offers deletion.
        assertEquals(View.GONE, stored.findViewById(R.id.tv_user).getVisibility());
        assertEquals(View.VISIBLE, stored.findViewById(R.id.bt_del_order).getVisibility());
    }

    @Test
    public void pendingOrderPaidLaterByBalanceFromItsRow() {
        loginAs("13800000041");
        MyOrderActivity orders = myOrders(1);
        // On a pending row, bt_sure_order opens the pay sheet.
        click(awaitRow(tab(orders, 1), "￥109.0"), R.id.bt_sure_order);
        payByBalance();
        typePayPassword("123456");
        // The success screen receives the paid price as a string and the order id as an int extra.
        Intent done = awaitStarted(PaySucessfulActivity.class);
        assertEquals("109.0", done.getStringExtra("price"));
        assertEquals(901, done.getIntExtra("orderId", 0));
        assertTrue(orders.isFinishing());
        // A fresh MyOrderActivity on 待发货 shows that the payment moved order 901's row there.
        assertEquals("等待卖家发货", state(awaitRow(tab(myOrders(2), 2), "￥109.0")));
    }

    @Test
    public void confirmingReceiptMovesTheOrderToFinished() {
        loginAs("13800000041");
        MyOrderActivity orders = myOrders(3);
        click(awaitRow(tab(orders, 3), "￥209.0"), R.id.bt_address_order);
        confirm("是否确认收到货物？");
        // tabNow is used because the list already exists; the row leaves once the tab reloads.
        waitUntil("row gone from 待收货", () -> row(tabNow(orders, 3), "￥209.0") == null);
        // The same price now appears under 已完成, built fresh on tab 4.
        assertEquals("订单已完成", state(awaitRow(tab(myOrders(4), 4), "￥209.0")));
    }

    @Test
    public void trackingShowsCarrierAndTraceLines() {
        loginAs("13800000041");
        MyOrderActivity orders = myOrders(3);
        click(awaitRow(tab(orders, 3), "￥169.0"), R.id.bt_send_order);
        LogisticsActivity track = start(LogisticsActivity.class);
        View v = track.getWindow().getDecorView();
        RecyclerView traces = track.findViewById(R.id.rv_logistics);
        // The 3 trace rows are bound only after the answer arrives, so their count marks it.
        waitUntil("traces", () -> rows(traces, R.id.tv_detail).size() == 3);
        assertEquals("物流详情", text(v, R.id.toolbar_title));
        assertEquals("中通快递", text(v, R.id.tv_cp_1));
        List<View> lines = rows(traces, R.id.tv_detail);
        assertEquals("订单已提交", text(lines.get(0), R.id.tv_detail));
        assertEquals("2025-03-05 09:05:00", text(lines.get(1), R.id.tv_time));
        assertEquals("商品已发货，快递单号72025030509000905", text(lines.get(2), R.id.tv_detail));
    }

    @Test
    public void finishedOrdersAreDeletedFromDetailAndList() {
        loginAs("13800000041");
        MyOrderActivity orders = myOrders(4);
        click(awaitRow(tab(orders, 4), "￥314.0"), R.id.ll_order_item);
        OrderDetailActivity detail = start(OrderDetailActivity.class);
        waitUntil("detail", () -> "交易完成".equals(text(detail.getWindow().getDecorView(), R.id.tv_status)));
        click(detail.getWindow().getDecorView(), R.id.bt_del_order);
        confirm("是否删除订单？");
        // The detail page closes itself on a successful delete.
        waitUntil("删除成功", () -> detail.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // Back on the list that is still open, the ￥307 row is deleted from its own button.
        click(row(tabNow(orders, 4), "￥307.0"), R.id.bt_del_order);
        confirm("是否删除订单？");
        // The ￥314 row must also be gone, showing the list reloaded after the delete made from the
        // detail, while ￥398 stays to prove the list is not simply empty.
        waitUntil("both gone", () -> row(tabNow(orders, 4), "￥307.0") == null && row(tabNow(orders, 4), "￥314.0") == null
                && row(tabNow(orders, 4), "￥398.0") != null);
    }

    @Test
    public void callFromAnOrderShowsTheUplineOrTellsThereIsNone() {
        loginAs("13800000041");
        MyOrderActivity orders = myOrders(3);
        // From a 待收货 row, the call button opens the parent user's page.
        click(awaitRow(tab(orders, 3), "￥169.0"), R.id.bt_call_order);
        ParentUserActivity parent = start(ParentUserActivity.class);
        waitUntil("parent", () -> "孙店长40(ID: 40)".equals(text(parent.getWindow().getDecorView(), R.id.text_name)));
        assertEquals("电话：13800000040", text(parent.getWindow().getDecorView(), R.id.text_phone));

        // User 42 has no parent, so a call from its detail only shows a toast.
        loginAs("13800000042");
        View v = detail(943).getWindow().getDecorView();
        waitUntil("detail", () -> "已发货".equals(text(v, R.id.tv_status)));
        click(v, R.id.bt_call);
        assertEquals("您没有上级", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactFromAnOrderRowShowsTheContact() {
        loginAs("13800000041");
        MyOrderActivity orders = myOrders(0);
        click(awaitRow(tab(orders, 0), "￥137.0"), R.id.ll_contact);
        ContactActivity contact = start(ContactActivity.class);
        View v = contact.getWindow().getDecorView();
        waitUntil("contact", () -> "孙店长40(ID: 40)".equals(text(v, R.id.text_name)));
        assertEquals("电话：13800000040", text(v, R.id.text_phone));
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_call).getVisibility());
    }

    // ---------------------------------------------------------------- rules and refusals

    @Test
    public void emptyTabShowsItsEmptyViewAndListsPageByTen() throws Exception {
        // User 42 has no 待发货 orders.
        loginAs("13800000042");
        MyOrderActivity empty = myOrders(2);
        // An empty answer changes nothing that can be waited on, so the wait is for the logged
        // response body with an empty content array, logged under the "shopping" tag.
        waitUntil("empty answer", () -> ShadowLog.getLogsForTag("shopping").stream().anyMatch(l -> l.msg.contains("\"content\":[]")));
        RecyclerView none = tabNow(empty, 2);
        // Called for its layout side effect, so the empty view is laid out as the list's only
        // child.
        rows(none, R.id.tv_price);
        assertEquals(1, none.getChildCount());
        assertEquals("暂无订单", allText(none.getChildAt(0)));

        // 4 seeded orders + 7 new ones = 11, so page 1 holds 10 and page 2 holds 1.
        LoginBean me = loginAs("13800000040");   // 4 seeded orders + 7 new ones
        for (int i = 0; i < 7; i++) newOrder(me, 1);
        MyOrderActivity orders = myOrders(0);
        waitUntil("first page", () -> rows(tabNow(orders, 0), R.id.tv_price).size() == 10);
        SmartRefreshLayout refresh = fragment(orders, 0).getView().findViewById(R.id.smartrefresh);
        refresh.autoLoadMore();
        waitUntil("second page", () -> rows(tabNow(orders, 0), R.id.tv_price).size() == 11);
        // The new order's total as a double, e.g. 134.0, gives "￥134.0", matching the row format.
        String newest = "￥" + newOrder(me, 2);
        refresh.autoRefresh();
        // Back to 10 rows, with the newest order first, shows the refresh restarted from page 1
        // instead of appending.
        waitUntil("refreshed from page 1", () -> rows(tabNow(orders, 0), R.id.tv_price).size() == 10
                && newest.equals(text(rows(tabNow(orders, 0), R.id.tv_price).get(0), R.id.tv_price)));
    }

    @Test
    public void allTabLoadsTheNextPageAfterTheNetworkCameBack() {
        // 全部 lists 300 to 343 newest first: page 1 is 343 to 334, page 2 is 333 to 324, giving 20
        // rows ending at ￥1324.
        listLoadsAgainAfterFailedLoads(0, 20, "￥1324.0");
    }

    @Test
    public void unpaidTabLoadsTheNextPageAfterTheNetworkCameBack() {
        // 待付款 holds 300 to 310: page 1 is 310 to 301, and page 2 adds only 300, giving 11 rows.
        listLoadsAgainAfterFailedLoads(1, 11, "￥1300.0");
    }

    @Test
    public void unsentTabLoadsTheNextPageAfterTheNetworkCameBack() {
        listLoadsAgainAfterFailedLoads(2, 11, "￥1311.0");
    }

    @Test
    public void shippedTabLoadsTheNextPageAfterTheNetworkCameBack() {
        listLoadsAgainAfterFailedLoads(3, 11, "￥1322.0");
    }

    @Test
    public void finishedTabLoadsTheNextPageAfterTheNetworkCameBack() {
        listLoadsAgainAfterFailedLoads(4, 11, "￥1333.0");
    }

    @Test
    public void balancePaymentNeedsTheRightPayPassword() {
        loginAs("13800000041");
        OrderDetailActivity detail = detail(902);
        waitUntil("detail", () -> "等待买家付款".equals(text(detail.getWindow().getDecorView(), R.id.tv_status)));
        click(detail.getWindow().getDecorView(), R.id.bt_sure_order);
        payByBalance();
        typePayPassword("654321");
        // A wrong password sends the user to a new detail of order 902.
        assertEquals(902, awaitStarted(OrderDetailActivity.class).getIntExtra("id", 0));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // A fresh detail confirms the order is still unpaid.
        assertEquals("等待买家付款", text(detail(902).getWindow().getDecorView(), R.id.tv_status));

        loginAs("13800000042");   // no pay password yet: set one first
        click(awaitRow(tab(myOrders(1), 1), "￥67.0"), R.id.bt_sure_order);
        payByBalance();
        // Without a pay password, choosing balance goes to PhoneCodeActivity to set one up.
        awaitStarted(PhoneCodeActivity.class);
    }

    @Test
    public void staleRowsShowTheServersRefusal() throws Exception {
        loginAs("13800000041");
        MyOrderActivity shipped = myOrders(3);
        View row = awaitRow(tab(shipped, 3), "￥67.0");
        // Confirms order 908 on the server, so the row still on screen offers an action that is no
        // longer valid.
        api().editGoodsOrder(908, 8, 41).toBlocking().first();   // confirmed meanwhile elsewhere
        click(row, R.id.bt_address_order);
        confirm("是否确认收到货物？");
        waitUntil("确认收货失败", () -> "确认收货失败".equals(ShadowToast.getTextOfLatestToast()));

        MyOrderActivity finished = myOrders(4);
        View done = awaitRow(tab(finished, 4), "￥328.0");
        // Deletes order 910 on the server first, so the tap deletes an order that is already gone.
        api().delGoodsOrder("910").toBlocking().first();   // deleted meanwhile elsewhere
        click(done, R.id.bt_del_order);
        confirm("是否删除订单？");
        waitUntil("删除失败", () -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * User 100's tab: with the network down a refresh and then a load more fail, and each spinner stops; with the
     * network back, load more brings page 2 (rows in all, the last one's price), not page 3.
     */
    private static void listLoadsAgainAfterFailedLoads(int type, int rowsWithPageTwo, String lastOfPageTwo) {
        // User 100 has eleven orders per state, so each state tab's page 1 is full and page 2
        // holds one row.
        loginAs("13800000100");
        MyOrderActivity orders = myOrders(type);
        waitUntil("first page", () -> rows(tabNow(orders, type), R.id.tv_price).size() == 10);
        SmartRefreshLayout refresh = fragment(orders, type).getView().findViewById(R.id.smartrefresh);
        // The refresh and the first load more both fail. Each must stop its spinner, or the next
        // autoLoadMore would not start.
        setNetworkDown(true);
        refresh.autoRefresh();
        waitUntil("failed refresh stops spinning", () -> !spinning(refresh));
        refresh.autoLoadMore();
        waitUntil("failed load more stops spinning", () -> !spinning(refresh));
        setNetworkDown(false);
        refresh.autoLoadMore();
        // The row count only matches if the failed load more did not advance the page.
        waitUntil("page 2", () -> !spinning(refresh) && rows(tabNow(orders, type), R.id.tv_price).size() == rowsWithPageTwo);
        List<View> shown = rows(tabNow(orders, type), R.id.tv_price);
        assertEquals(lastOfPageTwo, text(shown.get(shown.size() - 1), R.id.tv_price));
    }

    private static boolean spinning(SmartRefreshLayout refresh) {
        // Reads SmartRefreshLayout's private flags by reflection; any one being true counts as
        // busy.
        return ReflectionHelpers.<Boolean>getField(refresh, "mRefreshing") || ReflectionHelpers.<Boolean>getField(refresh, "mRefreshPending")
                || ReflectionHelpers.<Boolean>getField(refresh, "mLoading");
    }

    private static ApiService api() {
        // Calls the server at the app's own base URL, as the app does.
        return RetrofitUtils.newIntance(Constants.URL.baseUrl);
    }

    /** A new order of the user through the server, as the confirm-order screen places it; answers its total. */
    private static double newOrder(LoginBean me, int num) throws Exception {
        // The goods list is sent as URL-encoded JSON: goods 6 in the given quantity.
        String json = URLEncoder.encode("[{\"goodsId\":6,\"num\":" + num + "}]", "UTF-8");
        return api().saveGoodsOrder(0, json, 1, "", me.getResult().getUserId()).toBlocking().first().getResult().getAllPrice();
    }

    private static MyOrderActivity myOrders(int type) {
        // The type extra selects the tab MyOrderActivity opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    private static OrderDetailActivity detail(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    /** Waits for the next started activity of that class and builds it with its intent. */
    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, awaitStarted(cls)).setup().get();
    }

    private static Intent awaitStarted(Class<?> cls) {
        // The one-slot array lets the lambda hand back the intent it found.
        Intent[] got = new Intent[1];
        waitUntil(cls.getSimpleName() + " started", () -> {
            // Taken from the application's queue. Intents for other classes are consumed and
            // dropped while waiting.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(cls.getName())) got[0] = next;
            return got[0] != null;
        });
        return got[0];
    }

    private static Fragment fragment(MyOrderActivity orders, int type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // A pager may keep tab fragments that have no view, so the first one of the class that
            // has a view is taken; null if none.
            if (f.getClass() == TABS[type] && f.getView() != null) return f;
        }
        return null;
    }

    private static RecyclerView tabNow(MyOrderActivity orders, int type) {
        // Reading the view throws if the tab's fragment has no view yet.
        return fragment(orders, type).getView().findViewById(R.id.my_wallet_list);
    }

    private static Callable<RecyclerView> tab(MyOrderActivity orders, int type) {
        // Defers the lookup, so each check inside awaitRow fetches the list again instead of
        // holding one found too early.
        return () -> tabNow(orders, type);
    }

    private static View awaitRow(Callable<RecyclerView> list, String price) {
        View[] found = new View[1];
        // The assignment inside the condition keeps the row that satisfied the wait.
        waitUntil("order row " + price, () -> (found[0] = row(list.call(), price)) != null);
        return found[0];
    }

    /**
     * First bound row whose price matches exactly, e.g. "￥137.0"; null if none.
     */
    private static View row(RecyclerView list, String price) {
        for (View r : rows(list, R.id.tv_price)) {
            if (price.equals(text(r, R.id.tv_price))) return r;
        }
        return null;
    }

    private interface RowCheck {
        boolean ok(View row);
    }

    private static boolean allRows(RecyclerView list, RowCheck check) {
        List<View> rows = rows(list, R.id.tv_price);
        for (View r : rows) {
            if (!check.ok(r)) return false;
        }
        // An empty list answers false, so no check passes before rows have loaded.
        return !rows.isEmpty();
    }

    /** Lays the list out tall enough for every row and answers the bound rows that hold that view. */
    private static List<View> rows(RecyclerView list, int id) {
        // RecyclerView binds only the rows that fit. A 40000 px exact height leaves room for every
        // row in these lists, so all of them become children.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children holding the given view count, which skips the empty view and any item
            // without it.
            if (list.getChildAt(i).findViewById(id) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String state(View row) {
        // The row shows its state in text_state1 when that is visible, and otherwise in
        // text_state2.
        boolean first = row.findViewById(R.id.text_state1).getVisibility() == View.VISIBLE;
        return text(row, first ? R.id.text_state1 : R.id.text_state2);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Concatenates every TextView's text depth-first. A view that is neither a TextView nor a
     * group gives an empty string.
     */
    private static String allText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder all = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.append(allText(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs the main-thread work posted by the click before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(String question) {
        // The latest dialog is taken to be the confirm dialog just opened, and its title must
        // match.
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(question, text(d, R.id.tv_title));
        // tv_right is the confirm button.
        click(d, R.id.tv_right);
    }

    /** In the open pay sheet: once the balance shows, picks balance payment and pays. */
    private static void payByBalance() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        View v = sheet.getWindow().getDecorView();
        // The pay sheet loads the balance asynchronously, and choosing balance before it shows
        // would act on an unfilled sheet.
        waitUntil("balance", () -> text(v, R.id.tv_yue).contains("余额："));
        click(v, R.id.cb_yue);
        click(v, R.id.bt_buy);
    }

    /**
     * Only sets the text. Callers then wait for the next screen, so entering the password is what
     * submits payment.
     */
    private static void typePayPassword(String password) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt)).setText(password);
    }
}
