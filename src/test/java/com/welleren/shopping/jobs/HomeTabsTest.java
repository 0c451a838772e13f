/*
 * Robolectric tests that drive HomeActivity's tabs against the stub server and wait with waitUntil
 * for each network answer before checking views. Expected feed values are fetched from the same
 * mallIndex endpoint first, so the assertions follow the seed data instead of repeating it. Tabs
 * are switched with HomeJobsTest's tab helper, taps go through its click helper, and
 * clickAndFollow checks the activity a tap started. drag sends touch gestures into
 * SmartRefreshLayout, and setNetworkDown, offline and the crashes() list from AppTestBase cover
 * failures and late answers.
 */
package com.welleren.shopping.jobs;

import static com.welleren.shopping.jobs.HomeJobsTest.click;
import static com.welleren.shopping.jobs.HomeJobsTest.row;
import static com.welleren.shopping.jobs.HomeJobsTest.tab;
import static com.welleren.shopping.jobs.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welleren.shopping.AppTestBase;
import com.welleren.shopping.Bean.MallIndexBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.LoginDialog;
import com.welleren.shopping.ui.home.HomeActivity;
import com.welleren.shopping.ui.home.activity.mine.CompanyInformationActivity;
import com.welleren.shopping.ui.home.activity.mine.ExamineActivity;
import com.welleren.shopping.ui.home.activity.mine.GetManagerActivity;
import com.welleren.shopping.ui.home.activity.mine.ManagementProveActivity;
import com.welleren.shopping.ui.home.activity.mine.PersionSeetingActivity;
import com.welleren.shopping.ui.home.activity.mine.TeachVedioActivity;
import com.welleren.shopping.ui.home.activity.mine.UsualQuestionActivity;
import com.welleren.shopping.ui.home.activity.mine.VipManagerActivity;
import com.welleren.shopping.ui.home.activity.product.PictureActivity;
import com.welleren.shopping.ui.home.activity.product.ProductDetailActivity;
import com.welleren.shopping.ui.me.AuthorizationcertificateActivity;
import com.welleren.shopping.ui.me.ExtensionActivity;
import com.welleren.shopping.ui.me.MyWarehouseActivity;
import com.welleren.shopping.ui.me.SettingActivity;
import com.welleren.shopping.ui.me.Yinsi_AboutappActivity;
import com.welleren.shopping.ui.me.wallet.MyWalletActivity;
import com.welleren.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Jobs of the home tabs: 商城 feed and video, 我的 profile and settings, 推广 poster.
 */
public class HomeTabsTest extends AppTestBase {

    /** 我的 shows nickname, grade, ID and the partner; 复制 puts the partner's phone on the clipboard. */
    @Test
    public void mineShowsProfileAndCopiesPartnerPhone() {
        // Logging in before mine() builds the activity means the 我的 tab loads user 11's profile.
        loginAs("13800000011");
        HomeActivity home = mine();
        // The profile arrives asynchronously, and the prefix only appears once the partner line
        // has been set from the answer. The exact fields are read only after that point.
        waitUntil("partner", () -> text(home.getWindow().getDecorView(), R.id.tv_phone).startsWith("我的合伙人："));
        View root = home.getWindow().getDecorView();
        assertEquals("周会员11", text(root, R.id.nickname));
        assertEquals("消费者", text(root, R.id.tv_user_lev));
        assertEquals("ID: 11", text(root, R.id.tv_id));
        assertEquals("我的合伙人：周店长10(ID: 10)", text(root, R.id.tv_phone));

        // The copy button puts the partner's phone on the clipboard, not user 11's own.
        click(home.findViewById(R.id.tv_clip));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000010", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** A user whose parent does not exist sees the code's fallback partner and no copy button. */
    @Test
    public void mineWithoutPartnerShowsFallback() {
        loginAs("13800000012");
        HomeActivity home = mine();
        // An exact match is used because the fallback text is fixed, unlike the partner line of a
        // real parent.
        waitUntil("fallback partner", () -> text(home.getWindow().getDecorView(), R.id.tv_phone).equals("我的合伙人：示例公司"));
        assertEquals("ID: 12", text(home.getWindow().getDecorView(), R.id.tv_id));
        // With no parent there is nothing to copy, so the copy control is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.tv_clip).getVisibility());
    }

    /**
     * 商城 shows the banner, star goods and one page (10) of goods from mallIndex; scrolling to the end
     * appends page 2, pulling down reloads page 1; banner, star and goods taps open that product.
     */
    @Test
    public void homeFeedPagesRefreshesAndOpensProducts() {
        // Page 1 with page size "10" and empty filter strings, the same query the tab is expected
        // to make on its own.
        MallIndexBean.ResultBean feed = RetrofitUtils.newIntance("http://shop.example:8080")
                .mallIndex("", 1, "10", "", "").toBlocking().first().getResult();
        // setup() takes the activity through create, start and resume, so the feed request is made
        // while building it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.rv_strategy_list);
        RecyclerView stars = home.findViewById(R.id.rv_star_list);
        // Exactly 10 means one full page has been bound, and no more.
        waitUntil("first page", () -> grid.getAdapter().getItemCount() == 10);
        assertEquals(feed.getStarGoods().getContent().size(), stars.getAdapter().getItemCount());
        // Row 1 rather than row 0 checks that binding follows adapter position, not just the first
        // item.
        assertEquals(feed.getGoods().getContent().get(1).getGoodName(), text(row(grid, 1), R.id.text_goodsname));

        ScrollView scroll = home.findViewById(R.id.scrollview);
        View refresh = home.findViewById(R.id.smartrefresh);
        // Scrolling to the bottom makes SmartRefreshLayout treat the content as at its end, so the
        // upward drag that follows can trigger load more.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(refresh, -300);
        // Any count above 10 shows the second answer has been appended, not swapped in.
        waitUntil("second page", () -> grid.getAdapter().getItemCount() > 10);
        MallIndexBean.ResultBean page2 = RetrofitUtils.newIntance("http://shop.example:8080")
                .mallIndex("", 2, "10", "", "").toBlocking().first().getResult();
        // For example, if page 2 holds 4 goods, the grid must show 14 rows.
        assertEquals(10 + page2.getGoods().getContent().size(), grid.getAdapter().getItemCount());
        // Appended rows start at position 10, so row 10 must be page 2's first good.
        assertEquals(page2.getGoods().getContent().get(0).getGoodName(), text(row(grid, 10), R.id.text_goodsname));

        // Back at the top, a downward drag is a pull to refresh instead of a scroll.
        scroll.scrollTo(0, 0);
        drag(refresh, 300);
        // Dropping back to 10 shows a refresh replaces the list with page 1 rather than adding to
        // it.
        waitUntil("page 1 again", () -> grid.getAdapter().getItemCount() == 10);

        // goodId is numeric, and concatenating "" turns it into the string carried in the GOODSID
        // extra.
        assertOpensProduct(home, row(grid, 2), feed.getGoods().getContent().get(2).getGoodId() + "");
        assertOpensProduct(home, row(stars, 0), feed.getStarGoods().getContent().get(0).getGoodId() + "");
        // The banner's first child is taken as its ViewPager; the page count must match the banner
        // content from the feed.
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(feed.getBanner().getContent().size(), pages.getAdapter().getCount());
        // A banner page opens the product named by its relationModule, which is compared directly
        // as the goods id.
        assertOpensProduct(home, pages.getChildAt(0), feed.getBanner().getContent().get(0).getRelationModule());
    }

    /** The home video plays in place of its cover. */
    @Test
    public void homeVideoPlaysInPlace() {
        // The expected video URL comes from the first entry of the feed's video list.
        MallIndexBean.ResultBean feed = RetrofitUtils.newIntance("http://shop.example:8080")
                .mallIndex("", 1, "10", "", "").toBlocking().first().getResult();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.rv_strategy_list);
        // The waited-for feed is the same mallIndex answer that carries the video, so the play
        // button has a source by this point.
        waitUntil("feed", () -> grid.getAdapter().getItemCount() > 0);
        click(home.findViewById(R.id.iv_video_play));
        assertEquals(View.GONE, home.findViewById(R.id.ll_img).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_video).getVisibility());
        JzvdStd player = home.findViewById(R.id.jz_video);
        assertEquals(feed.getVideo().getContent().get(0).getVideo(), player.jzDataSource.getCurrentUrl());
        // Both preparing and playing are accepted, so the check does not depend on how far
        // playback gets in the test runtime.
        assertTrue(player.state == Jzvd.STATE_PREPARING || player.state == Jzvd.STATE_PLAYING);
    }

    /**
     * 推广 shows a QR code of the register link with the user's id; 保存 (once storage may be written)
     * stores the poster and shows 图片已保存到相册.
     */
    @Test
    public void invitePosterHoldsRegisterLinkAndSaves() throws Exception {
        // User 10 is logged in, so the register link's parentId must be 10.
        loginAs("13800000010");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab 3 is 推广.
        tab(home, 3);
        // The QR code is the ImageView's background drawable, not its src.
        Bitmap code = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.img_e_code)).getBackground()).getBitmap();
        // Pixels are copied row by row as ARGB ints, with stride equal to the bitmap width.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // RGBLuminanceSource turns ARGB into luminance, HybridBinarizer thresholds it, and
        // QRCodeReader decodes it. An unreadable code throws, which the throws clause lets fail
        // the test.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("http://www.shop.example//meiyeSale/register.html?parentId=10", link);

        // The first tap, made without storage permission, only asks for it: nothing is saved and
        // no toast appears.
        click(home.findViewById(R.id.bt_extension));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowToast.getTextOfLatestToast());

        // After the grant, the same tap goes on to save.
        shadowOf(home).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(home.findViewById(R.id.bt_extension));
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // The poster is written under this fixed name in the public Pictures directory, and a
        // non-zero length shows real bytes were written.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "welleren.shopping.png");
        assertTrue(saved.length() > 0);
    }

    /** 商城: a load more that fails while the network is down is taken back, so the next one brings page 2. */
    @Test
    public void homeFeedLoadsPageTwoAfterAFailedLoadMore() {
        // Page 2 is fetched up front to know which rows should follow page 1.
        MallIndexBean.ResultBean page2 = RetrofitUtils.newIntance("http://shop.example:8080")
                .mallIndex("", 2, "10", "", "").toBlocking().first().getResult();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.rv_strategy_list);
        SmartRefreshLayout refresh = home.findViewById(R.id.smartrefresh);
        waitUntil("first page", () -> grid.getAdapter().getItemCount() == 10);

        // offline runs the load more with the network down, so that attempt fails.
        offline(refresh::autoLoadMore);
        refresh.autoLoadMore();
        // The count must be exactly page 1 plus page 2. If the failed attempt had advanced the
        // page counter, a different page would arrive and this check or the next would fail.
        waitUntil("page 2", () -> grid.getAdapter().getItemCount() == 10 + page2.getGoods().getContent().size());
        assertEquals(page2.getGoods().getContent().get(0).getGoodName(), text(row(grid, 10), R.id.text_goodsname));
    }

    /** 商城 opened while the network is down stays open, and a pull loads it once the network is back. */
    @Test
    public void homeFeedOpenedOfflineLoadsOnceTheNetworkIsBack() {
        // Crashes are collected before anything runs, so a failure during creation is caught too.
        List<Throwable> crashes = crashes();
        // The network goes down before the activity is built, so its first feed request fails.
        setNetworkDown(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A failed request leaves nothing visible to wait for, so a fixed second of wall time is
        // allowed for the failure to be handled.
        long failed = System.currentTimeMillis() + 1000;
        waitUntil("the feed fails", () -> System.currentTimeMillis() > failed);
        setNetworkDown(false);
        ((SmartRefreshLayout) home.findViewById(R.id.smartrefresh)).autoRefresh();
        RecyclerView grid = home.findViewById(R.id.rv_strategy_list);
        waitUntil("first page", () -> grid.getAdapter().getItemCount() == 10);
        // An empty list means no uncaught throwable occurred while the failure and the later
        // reload were handled.
        assertEquals(Collections.emptyList(), crashes);
    }

    /** Leaving the app before the feed arrives: the late answer finds the 商城 views gone and is dropped. */
    @Test
    public void homeFeedAnsweredAfterTheAppClosedIsDropped() {
        List<Throwable> crashes = crashes();
        // The latch holds every request inside the interceptor until the activity has been
        // destroyed.
        CountDownLatch left = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        // Replacing RetrofitUtils' static client by reflection routes the app's requests through
        // this interceptor. Its wait runs on OkHttp's thread, gives up after 10 seconds, and turns
        // an interrupt into the IOException that intercept may throw.
        ReflectionHelpers.setStaticField(RetrofitUtils.class, "client", new OkHttpClient.Builder().addInterceptor(chain -> {
            try {
                left.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            Response response = chain.proceed(chain.request());
            // Only the feed request marks answered, so other held requests released by the latch
            // don't end the wait early.
            if (chain.request().url().encodedPath().endsWith("/mallIndex")) {
                answered.set(true);
            }
            return response;
        }).build());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The list existing shows the 商城 views were made, which is when the held feed request has
        // been sent.
        waitUntil("商城 asks for the feed", () -> controller.get().findViewById(R.id.rv_strategy_list) != null);
        // Destroying before releasing the latch makes the answer arrive only after the views are
        // gone.
        controller.pause().stop().destroy();
        left.countDown();
        waitUntil("the feed answers", answered::get);
        // Once the network answer is in, another second allows its delivery to the main thread,
        // where a crash would surface.
        long delivered = System.currentTimeMillis() + 1000;
        waitUntil("the answer reaches the main thread", () -> System.currentTimeMillis() > delivered);
        assertEquals(Collections.emptyList(), crashes);
    }

    /** 推广: when the poster cannot be written, the user is not told it was saved. */
    @Test
    public void invitePosterThatCannotBeWrittenIsNotReportedSaved() throws Exception {
        loginAs("13800000010");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Any previous Pictures tree is removed, because createNewFile fails if the path already
        // exists.
        deleteTree(pictures);
        pictures.getParentFile().mkdirs();
        // Pictures becomes a plain file, so nothing can be saved inside it. The assert confirms
        // the file was made.
        assertTrue(pictures.createNewFile());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tab(home, 3);
        shadowOf(home).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(home.findViewById(R.id.bt_extension));
        // No toast at all: in particular, not 图片已保存到相册.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Removing the plain file lets later tests create the Pictures directory again.
        assertTrue(pictures.delete());
    }

    /**
     * Settings: from 我的, 帐号管理 and 关于我们 open; 退出登录 forgets the login and opens a new HomeActivity on 商城;
     * a login dialog and the 我的 tab stay when the user leaves the app and comes back.
     */
    @Test
    public void settingsOpenTheirPagesAndLogoutLeavesMineLoggedOut() {
        loginAs("13800000010");
        HomeActivity home = mine();
        // ID 10 showing means the profile has loaded before the settings icon is tapped.
        waitUntil("profile", () -> text(home.getWindow().getDecorView(), R.id.tv_id).equals("ID: 10"));
        // The intent clickAndFollow returns is reused to build the real SettingActivity.
        Intent intent = clickAndFollow(home, home.findViewById(R.id.iv_mine_setting), SettingActivity.class);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        // Only the intent's target and a clean setup of that page are checked here.
        Robolectric.buildActivity(PersionSeetingActivity.class,
                clickAndFollow(setting, setting.findViewById(R.id.text_account), PersionSeetingActivity.class)).setup();
        Intent about = clickAndFollow(setting, setting.findViewById(R.id.text_about), Yinsi_AboutappActivity.class);
        Yinsi_AboutappActivity aboutPage = Robolectric.buildActivity(Yinsi_AboutappActivity.class, about).setup().get();
        WebView web = aboutPage.findViewById(R.id.webview);
        // The about text reaches the WebView through loadDataWithBaseURL, whose last call the
        // shadow records.
        waitUntil("about text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("关于我们", text(aboutPage.getWindow().getDecorView(), R.id.toolbar_title));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("专注"));

        // Logout must start HomeActivity, finish the settings page and clear the stored userInfo.
        Intent out = clickAndFollow(setting, setting.findViewById(R.id.btn_logout), HomeActivity.class);
        assertTrue(setting.isFinishing());
        assertNull(SPUtils.getData(setting, "userInfo"));
        // HomeActivity is singleTask; the old task is cleared, so 我的 starts anew.
        assertTrue((out.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The new HomeActivity is built from the logout intent, so its extras and flags take
        // effect.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, out).setup();
        HomeActivity again = controller.get();
        BottomNavigationBar bar = again.findViewById(R.id.bottomnavigationbar);
        // Position 0 is 商城, which the logged-out home opens on.
        assertEquals(0, bar.getCurrentSelectedPosition());
        tab(again, 4);
        assertEquals("未登录", text(again.getWindow().getDecorView(), R.id.nickname));
        // Logged out, the settings icon opens a LoginDialog instead of starting SettingActivity.
        click(again.findViewById(R.id.iv_mine_setting));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);
        assertNull(shadowOf(again).getNextStartedActivity());

        // Leaving the app and returning runs pause, stop, restart and resume. The dialog and the
        // tab position must survive it.
        controller.pause().stop().restart().resume();
        assertTrue(login.isShowing());
        assertEquals(4, bar.getCurrentSelectedPosition());
    }

    /** 我的's grid at the default screen: each of the 12 items opens its screen for a grade-4 user. */
    @Test
    public void everyMineGridItemOpensItsScreen() {
        loginAs("13800000010");
        HomeActivity home = mine();
        RecyclerView grid = home.findViewById(R.id.list_setting);
        // Order matches grid positions 0 to 11, so screens[i] is what row i should open.
        Class<?>[] screens = {VipManagerActivity.class, GetManagerActivity.class, MyWalletActivity.class, ExamineActivity.class,
                AuthorizationcertificateActivity.class, ExtensionActivity.class, MyWarehouseActivity.class,
                CompanyInformationActivity.class, ManagementProveActivity.class, TeachVedioActivity.class,
                PictureActivity.class, UsualQuestionActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The tap goes to the row's rl_setting view, which holds the click listener, not to
            // the row itself.
            clickAndFollow(home, row(grid, i).findViewById(R.id.rl_setting), screens[i]);
        }
    }

    /**
     * Deletes depth-first. listFiles gives null for a plain file or a missing path, so those are
     * just deleted, and a failed delete is ignored.
     */
    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    /**
     * Builds a fresh HomeActivity and switches to tab 4, 我的.
     */
    private static HomeActivity mine() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tab(home, 4);
        return home;
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call sees the next
     * started activity. If none was started, reading its component throws.
     */
    private static Intent clickAndFollow(Activity from, View view, Class<?> to) {
        click(view);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Every product entry point must open ProductDetailActivity with the id in the GOODSID string
     * extra.
     */
    private static void assertOpensProduct(HomeActivity home, View item, String goodsId) {
        Intent intent = clickAndFollow(home, item, ProductDetailActivity.class);
        assertEquals(goodsId, intent.getStringExtra("GOODSID"));
    }

    /** A finger dragging the feed by dy px (down &gt; 0: pull to refresh; up &lt; 0 at the end: load more). */
    private static void drag(View layout, int dy) {
        // One down time is shared by every event, so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // A pull starts at y 50. An upward drag starts at 50 - dy: for dy -300, that is 350 down
        // to 50, so the finger stays inside the view.
        float y = dy > 0 ? 50 : 50 - dy;
        // Integer division, e.g. -300 / 15 = -20 per move. Any remainder is covered by the UP
        // event, which lands on y + dy exactly.
        int step = dy / 15;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Fifteen moves, 20 ms apart, followed by UP at 320 ms.
        for (int i = 1; i <= 15; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 320, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Running pending main-looper work lets the refresh or load more triggered by the release
        // start before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
