/*
 * Drives the shop's screens under Robolectric against seeded server data. Each test builds an
 * activity, taps views, and checks text, lists, toasts, dialogs and popup windows. Taps go through
 * click or select, which idle the main looper so posted work finishes before an assertion; results
 * of network calls are awaited with waitUntil instead. Screens that one screen starts are taken
 * from the shadow's started-activity queue by follow and built with that real intent, so each step
 * sees the extras the app put there. Cart checks read the cart fragment's own view through page,
 * because its ids repeat in other home tabs.
 */
package com.welleren.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welleren.shopping.AppTestBase;
import com.welleren.shopping.Bean.GoodsBean;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.LoginDialog;
import com.welleren.shopping.dialog.OrderDialog;
import com.welleren.shopping.ui.home.HomeActivity;
import com.welleren.shopping.ui.home.activity.mall.ConfirmationorderActivity;
import com.welleren.shopping.ui.home.activity.product.ProductDetailActivity;
import com.welleren.shopping.ui.home.activity.product.ProductListActivity;
import com.welleren.shopping.ui.home.activity.search.SearchActivity;
import com.welleren.shopping.ui.home.fragment.ShoppingMallFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Category lists, search, product detail, share poster, cart.
 * Seed users 20 (grade 4, default address 700, cart 720/721), 21 (grade 1, cart 710-712), 22 (grade 1, cart 730), 91 (VIP, cart 900-910: one of each of the 11 goods).
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ShoppingJobsTest extends AppTestBase {

    // ------------------------------------------------------------------ category lists

    @Test
    public void categoryShortcutsOpenTitledListsThatSortToggleAndPage() {
        HomeActivity home = home(null);
        // The two arrays pair by index: the shortcut at position i must open the list titled
        // titles[i].
        int[] shortcuts = {R.id.good_to_more, R.id.linear_go_product, R.id.linear_beautiful_buy, R.id.ll_star_goods};
        String[] titles = {"商品列表", "精品商品", "美丽购", "明星产品"};
        List<ProductListActivity> lists = new ArrayList<>();
        // Each shortcut's intent is consumed by follow before the next tap, so the four lists line
        // up with the titles by index.
        for (int i = 0; i < shortcuts.length; i++) {
            click(home.findViewById(shortcuts[i]));
            lists.add(follow(home, ProductListActivity.class));
            assertEquals(titles[i], text(lists.get(i), R.id.toolbar_title));
        }
        // Index 1 is the 精品商品 list; its rows are checked against a count fetched straight from the
        // server with a blocking call.
        ProductListActivity list = lists.get(1);
        RecyclerView rv = list.findViewById(R.id.recycler);
        int n = RetrofitUtils.newIntance(Constants.URL.baseUrl).getGoodsSpuList("2", 1, 10, "price", "0", "", "")
                .toBlocking().first().getResult().getContent().size();
        assertTrue(n > 1);
        // Waiting for the full count matters because ascending and descending return true for an
        // empty or one-row list, so a sort check alone could pass before the data arrives.
        waitUntil("精品商品 rows", () -> rv.getChildCount() == n);
        assertTrue(ascending(numbers(rv, R.id.text_price)));
        TabLayout tabs = list.findViewById(R.id.tablayout);
        // Tabs 0 and 1 sort by price, descending on 1 and ascending on 0; each wait also requires
        // every row to be back.
        select(tabs, 1);
        waitUntil("价格降序", () -> descending(numbers(rv, R.id.text_price)) && rv.getChildCount() == n);
        select(tabs, 0);
        waitUntil("价格升序", () -> ascending(numbers(rv, R.id.text_price)) && rv.getChildCount() == n);
        select(tabs, 2);
        waitUntil("销量 up", () -> ascending(numbers(rv, R.id.text_saled)) && rv.getChildCount() == n);
        // Selecting the sales tab a second time flips its order: the first selection gives
        // ascending sales, this one descending.
        select(tabs, 2);
        waitUntil("销量 down", () -> descending(numbers(rv, R.id.text_saled)) && rv.getChildCount() == n);

        // The layout button swaps between a linear list and a two-column grid, and a second tap
        // swaps back.
        click(list.findViewById(R.id.img_change_set_type));
        waitUntil("grid", () -> rv.getLayoutManager() instanceof GridLayoutManager && rv.getChildCount() == n);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        click(list.findViewById(R.id.img_change_set_type));
        waitUntil("list again", () -> !(rv.getLayoutManager() instanceof GridLayoutManager) && rv.getChildCount() == n);

        // 商品列表 (all goods) pages by 10
        ProductListActivity all = lists.get(0);
        RecyclerView allRv = all.findViewById(R.id.recycler);
        // The unfiltered list holds 10 items after its first page; autoLoadMore must grow the
        // adapter past 10 rather than replace it.
        waitUntil("page 1", () -> allRv.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) all.findViewById(R.id.smartrefresh)).autoLoadMore();
        waitUntil("page 2 appended", () -> allRv.getAdapter().getItemCount() > 10);
    }

    /** A load more that fails while the network is down is tried again for the same page once it is back. */
    @Test
    public void goodsListLoadsTheNextPageAfterAFailedLoadMore() {
        // The list is built directly with goodCategoryId "0" instead of through the home
        // shortcuts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("goodCategoryId", "0");
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = list.findViewById(R.id.smartrefresh);
        waitUntil("page 1", () -> rv.getAdapter().getItemCount() == 10);
        // Page 2's size comes from the server so the final count can be exact, e.g. 10 + 4 = 14 if
        // the second page held four goods.
        int page2 = RetrofitUtils.newIntance(Constants.URL.baseUrl).getGoodsSpuList(2, 10, "price", "0", "", "")
                .toBlocking().first().getResult().getContent().size();
        assertTrue(page2 > 0);

        // The first load more runs through offline and fails; the plain call after it must ask for
        // page 2 again, since skipping a page or appending twice would miss the exact total.
        offline(refresh::autoLoadMore);
        refresh.autoLoadMore();
        waitUntil("page 2 appended", () -> rv.getAdapter().getItemCount() == 10 + page2);
    }

    // ------------------------------------------------------------------ search

    @Test
    public void searchFindsGoodsByNameOrShowsTheEmptyState() {
        HomeActivity home = home(null);
        click(home.findViewById(R.id.to_search));
        SearchActivity search = follow(home, SearchActivity.class);
        EditText edit = search.findViewById(R.id.edt_search);
        RecyclerView rv = search.findViewById(R.id.recycler);

        // Tapping search with an empty box shows the prompt toast.
        click(search.findViewById(R.id.text_search));
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());

        edit.setText("面膜");
        click(search.findViewById(R.id.text_search));
        // row scans only attached child views, so the wait ends once the named goods is laid out;
        // the tall screen from @Config keeps more rows attached.
        waitUntil("found", () -> row(rv, "玫瑰精华面膜") != null);
        // Every shown name must contain the query, not just the awaited row.
        for (String name : texts(rv, R.id.text_goodsname)) {
            assertTrue(name, name.contains("面膜"));
        }
        assertEquals(View.VISIBLE, search.findViewById(R.id.smartrefresh).getVisibility());

        // A query with no match must also clear the earlier results, which the zero adapter count
        // checks.
        edit.setText("不存在的商品");
        click(search.findViewById(R.id.text_search));
        waitUntil("empty", () -> "没有找到相关商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ detail, poster

    @Test
    public void productDetailShowsImagesPriceSalesAndDescription() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("goodCategoryId", "1");
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler);
        waitUntil("list", () -> row(rv, "玫瑰精华面膜") != null);
        // The detail screen is reached by tapping the list row, and follow picks up the intent
        // that the row started.
        click(row(rv, "玫瑰精华面膜"));
        ProductDetailActivity detail = follow(list, ProductDetailActivity.class);
        waitUntil("detail", () -> "玫瑰精华面膜".equals(text(detail, R.id.text_goodsname)));

        // Sales come from the server record so the label matches whatever the seed holds, while
        // the price is fixed at ￥99.0.
        GoodsBean server = RetrofitUtils.newIntance(Constants.URL.baseUrl).getGoodsSpu("1").toBlocking().first();
        assertEquals("￥99.0", text(detail, R.id.text_price));
        assertEquals("已售" + server.getResult().getSales() + "件", text(detail, R.id.text_saled));
        // The indicator reads position/count: with two images it shows 1/2 and moves to 2/2 when
        // the ViewPager goes to index 1.
        assertEquals("1/2", text(detail, R.id.text_indicator));
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("2/2", text(detail, R.id.text_indicator));
        WebView web = detail.findViewById(R.id.webview);
        // The description is loaded as HTML through loadDataWithBaseURL, which the WebView shadow
        // records.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>玫瑰精华面膜，深层补水，一盒10片。</p>"));
    }

    /**
     * Seed user 20 is logged in so that the invite code carries that user's id.
     */
    @Test
    public void sharePosterShowsGoodsImageAndInviteQrAndSavesIt() throws Exception {
        loginAs("13800000020");
        ProductDetailActivity detail = detail("2");
        click(detail.findViewById(R.id.text_share));
        // The poster is a PopupWindow, found as the latest one the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View poster = popup.getContentView();
        assertTrue(popup.isShowing());
        ImageView image = poster.findViewById(R.id.iv_first_img);
        // The goods image arrives asynchronously and is awaited; the QR code is read at once from
        // the view's background.
        waitUntil("goods image", () -> image.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) poster.findViewById(R.id.iv_code).getBackground()).getBitmap();
        // getPixels fills a row-major ARGB array of width × height values, the layout
        // RGBLuminanceSource expects.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The PURE_BARCODE hint tells ZXing the image holds only the code, so it can decode
        // without searching for it.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded text must end with parentId=20, the id of the logged-in user.
        assertEquals("http://www.shop.example//meiyeSale/register.html?parentId=20", code);

        // Granting write permission first lets the save go through in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(poster.findViewById(R.id.btn_share));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        // The file name is fixed, so a non-empty file at that path under public Pictures shows the
        // PNG was written.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shopping_productdetail.png");
        assertTrue(saved.length() > 0);
    }

    /** Goods without pictures still open the share poster and the quantity popup of 立即购买. */
    @Test
    public void goodsWithoutPicturesShareAndBuy() {
        loginAs("13800000022");
        // Goods 951 has no pictures: the poster still opens with an empty image view, and
        // iv_dismiss closes it before the buy step.
        ProductDetailActivity detail = detail("951");
        click(detail.findViewById(R.id.text_share));
        PopupWindow poster = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(poster.isShowing());
        assertNull(((ImageView) poster.getContentView().findViewById(R.id.iv_first_img)).getDrawable());
        click(poster.getContentView().findViewById(R.id.iv_dismiss));

        click(detail.findViewById(R.id.text_buy));
        PopupWindow spec = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The quantity popup must be a new PopupWindow, not the closed poster returned again.
        assertTrue(spec != poster && spec.isShowing());
        assertEquals("￥9.9", text(spec.getContentView(), R.id.text_price));
    }

    // ------------------------------------------------------------------ product to cart

    @Test
    public void addToCartWithAQuantityListsItInTheCart() {
        loginAs("13800000022");
        ProductDetailActivity detail = detail("6");
        click(detail.findViewById(R.id.text_addbasket));
        View spec = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("￥299.0", text(spec, R.id.text_price));
        // Quantity starts at 1, so two taps on btn_add give 3.
        click(spec.findViewById(R.id.btn_add));
        click(spec.findViewById(R.id.btn_add));
        assertEquals("3", text(spec, R.id.text_num));
        click(spec.findViewById(R.id.ed_submit));
        waitUntil("加入成功", () -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh HomeActivity is built so its cart page loads the server cart, including the new
        // row.
        RecyclerView cart = cartPage(home(null)).findViewById(R.id.rv_mall_list);
        waitUntil("cart row", () -> row(cart, "胶原蛋白口服液") != null);
        assertEquals("3", text(row(cart, "胶原蛋白口服液"), R.id.tv_num));
    }

    @Test
    public void cartButtonOnAProductOpensTheCartTab() {
        loginAs("13800000022");
        // The controller is kept so that the same HomeActivity can receive the new intent later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ProductDetailActivity detail = detail("5");
        click(detail.findViewById(R.id.text_basket));
        // Tapping the basket finishes the detail screen and starts HomeActivity with toMall set to
        // true.
        assertTrue(detail.isFinishing());
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("toMall", false));
        // HomeActivity is singleTask: the running one gets the intent
        controller.pause().newIntent(intent).resume();
        // toMall switches the pager to page 2, the cart tab.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.sv)).getCurrentItem());
        RecyclerView cart = page(home, ShoppingMallFragment.class).findViewById(R.id.rv_mall_list);
        waitUntil("cart rows", () -> row(cart, "防晒隔离霜") != null);
    }

    // ------------------------------------------------------------------ cart

    @Test
    public void cartQuantitiesSelectAllTotalsAndDelete() {
        loginAs("13800000021");
        View home = cartPage(home(null));
        RecyclerView cart = home.findViewById(R.id.rv_mall_list);
        // User 21 has three cart rows, so the wait is for exactly three.
        waitUntil("cart rows", () -> cart.getChildCount() == 3);
        // Nothing is checked at first, so the total is ￥0.0 and the count 0.
        assertFooter(home, "￥0.0", "去结算(0)");

        click(row(cart, "氨基酸洁面乳").findViewById(R.id.check));
        // The count is the sum of quantities, not rows: 氨基酸洁面乳 sits at quantity 2 at 59 each,
        // giving ￥118.0 and 去结算(2).
        assertFooter(home, "￥118.0", "去结算(2)");
        click(row(cart, "氨基酸洁面乳").findViewById(R.id.add_num));
        assertEquals("3", text(row(cart, "氨基酸洁面乳"), R.id.tv_num));
        // One more unit gives 3 × 59 = ￥177.0 and count 3; reduce_num then takes it back to 2.
        assertFooter(home, "￥177.0", "去结算(3)");
        click(row(cart, "氨基酸洁面乳").findViewById(R.id.reduce_num));
        assertFooter(home, "￥118.0", "去结算(2)");

        click(home.findViewById(R.id.ll_check));
        // Select all adds the other two rows at quantity 1 each: 118 + 228 = ￥346.0 and count 2 +
        // 1 + 1 = 4; a second tap clears every check.
        assertFooter(home, "￥346.0", "去结算(4)");
        click(home.findViewById(R.id.ll_check));
        assertFooter(home, "￥0.0", "去结算(0)");

        click(row(cart, "玫瑰精华面膜").findViewById(R.id.check));
        click(row(cart, "防晒隔离霜").findViewById(R.id.check));
        // Manager mode swaps the order footer for the delete footer and renames the button 确定;
        // deleting removes only the two checked rows.
        click(home.findViewById(R.id.tv_manager));
        assertEquals("确定", text(home, R.id.tv_manager));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_manager).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_order).getVisibility());
        click(home.findViewById(R.id.bt_del_mall));
        waitUntil("rows deleted", () -> cart.getChildCount() == 1 && row(cart, "氨基酸洁面乳") != null);
        click(home.findViewById(R.id.tv_manager));
        // Tapping it again leaves manager mode and restores the 管理 label.
        assertEquals("管理", text(home, R.id.tv_manager));
    }

    @Test
    public void cartCheckoutOrdersTheChosenItemsAndTheyLeaveTheCart() {
        loginAs("13800000020");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        View page = cartPage(home);
        RecyclerView cart = page.findViewById(R.id.rv_mall_list);
        waitUntil("cart rows", () -> row(cart, "烟酰胺美白乳液") != null && row(cart, "玻尿酸补水精华") != null);
        // Only 烟酰胺美白乳液 is checked; its quantity of 2 gives 共 2 件 on the confirm screen.
        click(row(cart, "烟酰胺美白乳液").findViewById(R.id.check));
        click(page.findViewById(R.id.bt_buy));
        // peekNextStartedActivity leaves the intent in the queue, so follow can still take it;
        // getNextStartedActivity here would consume it.
        waitUntil("confirm screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        ConfirmationorderActivity confirm = follow(home, ConfirmationorderActivity.class);
        assertTrue(confirm.getIntent().getBooleanExtra("isMall", false));
        assertEquals("共 2 件", text(confirm, R.id.tv_goods_num));
        // The address section fills in from the user's default address once its request returns.
        waitUntil("default address", () -> text(confirm, R.id.user_name).startsWith("吴店长"));

        click(confirm.findViewById(R.id.submit_order));
        waitUntil("pay sheet", () -> ShadowDialog.getLatestDialog() instanceof OrderDialog);
        // The order list is read back from the server and its first entry is taken as the order
        // just placed; it must hold only the checked goods at quantity 2, and the confirm footer
        // must show its total.
        OrderListBean orders = RetrofitUtils.newIntance(Constants.URL.baseUrl).getGoodsOrdersList(1, 10, 20, 1).toBlocking().first();
        OrderListBean.ResultBean.ContentBean order = orders.getResult().getContent().get(0);
        assertEquals(1, order.getOrderDetails().size());
        assertEquals("烟酰胺美白乳液", order.getOrderDetails().get(0).getGoodsName());
        assertEquals(2, order.getOrderDetails().get(0).getGoodsNum());
        assertEquals("￥" + order.getAllPrice(), text(confirm, R.id.tv_good_bottom_prices));

        // Pausing and resuming the same HomeActivity makes the cart reload: the ordered row is
        // gone while the unchecked one stays.
        controller.pause().resume();
        waitUntil("cart refreshed", () -> row(cart, "烟酰胺美白乳液") == null && row(cart, "玻尿酸补水精华") != null);
    }

    /** A grade-4 user's cart total is at the grade's price (139 for 玻尿酸补水精华, not the list price 199). */
    @Test
    public void cartTotalOfAGradeFourUserIsAtTheGradePrice() {
        loginAs("13800000020");
        View page = cartPage(home(null));
        RecyclerView cart = page.findViewById(R.id.rv_mall_list);
        waitUntil("cart row", () -> row(cart, "玻尿酸补水精华") != null);
        click(row(cart, "玻尿酸补水精华").findViewById(R.id.check));
        // One row at quantity 1 gives count 1 and the grade price as the total.
        assertFooter(page, "￥139.0", "去结算(1)");
    }

    /** A cart page that fails to load while the network is down is loaded by the next pull up. */
    @Test
    public void cartLoadsItsSecondPageAfterAFailedLoadMore() {
        // User 91 has 11 cart rows: a first page of 10 and a second page of 1.
        loginAs("13800000091");
        View page = cartPage(home(null));
        RecyclerView cart = page.findViewById(R.id.rv_mall_list);
        SmartRefreshLayout refresh = page.findViewById(R.id.smartrefresh);
        waitUntil("first page", () -> cart.getAdapter().getItemCount() == 10);
        // The failed load more must not advance the page, so the next pull up brings the eleventh
        // row, 舒缓卸妆水.
        offline(refresh::autoLoadMore);
        refresh.autoLoadMore();
        waitUntil("second page", () -> cart.getAdapter().getItemCount() == 11);
        assertTrue(row(cart, "舒缓卸妆水") != null);
    }

    // ------------------------------------------------------------------ rules and refusals

    @Test
    public void productActionsNeedALoginAndCheckoutNeedsAChosenItemAndAnAddress() {
        // No one is logged in here, so adding to the basket opens the login dialog instead of the
        // quantity popup.
        ProductDetailActivity detail = detail("5");
        click(detail.findViewById(R.id.text_addbasket));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        loginAs("13800000022");
        HomeActivity home = home(null);
        View page = cartPage(home);
        RecyclerView cart = page.findViewById(R.id.rv_mall_list);
        waitUntil("cart row", () -> row(cart, "防晒隔离霜") != null);
        // With nothing checked, checkout only toasts 请选择商品 and starts no activity.
        click(page.findViewById(R.id.bt_buy));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        click(row(cart, "防晒隔离霜").findViewById(R.id.check));
        click(page.findViewById(R.id.bt_buy));
        waitUntil("confirm screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        ConfirmationorderActivity confirm = follow(home, ConfirmationorderActivity.class);
        // User 22 has no seeded address, so the confirm screen shows the empty address panel,
        // refuses to submit and opens no pay sheet.
        waitUntil("empty address panel", () -> confirm.findViewById(R.id.ll_address_item).getVisibility() == View.VISIBLE);
        click(confirm.findViewById(R.id.submit_order));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof OrderDialog);
    }

    // ------------------------------------------------------------------ helpers

    private static HomeActivity home(Intent intent) {
        // A null intent makes Robolectric build the activity with a default launch intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Waiting for to_search makes sure the home fragment views are inflated before callers use
        // them.
        waitUntil("home pages", () -> home.findViewById(R.id.to_search) != null);
        return home;
    }

    /** The page of the home tab's fragment (its views share ids with other tabs). */
    private static View page(HomeActivity home, Class<? extends Fragment> tab) {
        // Matches by class over the fragments the manager holds and returns the first match's
        // view; null if that tab's fragment is not added yet or has no view.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** Taps the 购物车 tab and returns its page. */
    private static View cartPage(HomeActivity home) {
        // The wait covers the fragment being attached; selectTab(2) then moves the pager, which
        // the assert checks before the page is returned.
        waitUntil("cart page", () -> page(home, ShoppingMallFragment.class) != null);
        ((BottomNavigationBar) home.findViewById(R.id.bottomnavigationbar)).selectTab(2);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.sv)).getCurrentItem());
        return page(home, ShoppingMallFragment.class);
    }

    private static ProductDetailActivity detail(String goodsId) {
        // GOODSID is the extra the detail screen is opened with for the goods id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("GOODSID", goodsId);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // An empty name means the goods request has not answered yet.
        waitUntil("detail", () -> text(detail, R.id.text_goodsname).length() > 0);
        return detail;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so two follow calls need two
        // started activities.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The new screen is built from the app's own intent so it sees the same extras.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Requests that failed: the screens log a failure's message, and a timeout has none. */
    private static void click(View v) {
        // Idling the main looper runs the work the click posted, so assertions right after see its
        // effect; network results still need waitUntil.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(TabLayout tabs, int i) {
        // Idles the looper like click so the tab listener's work has run on return.
        tabs.getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertFooter(View home, String total, String buy) {
        // Idles first so the footer reflects the last check or quantity change.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(total, text(home, R.id.bt_price));
        assertEquals(buy, text(home, R.id.bt_buy));
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view covers the whole window, toolbar included.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Throws NullPointerException if the id is missing and ClassCastException if the view is
        // not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list row that shows the text, or null. */
    private static View row(RecyclerView rv, String text) {
        // Only attached children are scanned, so a row that is not laid out is not found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        // Depth-first: a row matches when any TextView inside it shows exactly the text, not
        // merely contains it.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each row must contain the id; texts come back in child order, which is the displayed
            // order.
            l.add(text(rv.getChildAt(i), id));
        }
        return l;
    }

    /** "￥99.0" / "销量120" -> 99.0 / 120.0, in row order. */
    private static List<Double> numbers(RecyclerView rv, int id) {
        List<Double> l = new ArrayList<>();
        for (String s : texts(rv, id)) {
            // Every character but digits and dots is dropped before parsing; a text with no digits
            // would leave an empty string and throw NumberFormatException.
            l.add(Double.parseDouble(s.replaceAll("[^0-9.]", "")));
        }
        return l;
    }

    private static boolean ascending(List<Double> l) {
        // Non-strict: equal neighbours pass, and a list of zero or one value counts as sorted.
        for (int i = 1; i < l.size(); i++) {
            if (l.get(i) < l.get(i - 1)) {
                return false;
            }
        }
        return true;
    }

    private static boolean descending(List<Double> l) {
        // Mirror of ascending: fails only when a value rises above the one before it.
        for (int i = 1; i < l.size(); i++) {
            if (l.get(i) > l.get(i - 1)) {
                return false;
            }
        }
        return true;
    }
}
