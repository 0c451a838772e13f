/*
 * Walks the content screens under Robolectric: expert pictures and their favourites, strategy
 * videos, 发现, rules, questions, messages and account settings. Each test builds a screen, taps
 * views and builds the next screen from the Intent the tap started, then waits for network data
 * before asserting on text. Some tests turn the network off through the base class to check that a
 * later pull or load more recovers. text reads through the window's decor view, and row waits for
 * the activity's own layout to bind a holder. A few helpers read private fields by reflection,
 * such as SmartRefreshLayout's state.
 */
package com.welleren.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welleren.shopping.AppTestBase;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.LoginDialog;
import com.welleren.shopping.ui.home.HomeActivity;
import com.welleren.shopping.ui.home.activity.mall.SpuerActivity;
import com.welleren.shopping.ui.home.activity.mall.VideoPlayActivity;
import com.welleren.shopping.ui.home.activity.message.MessageDetailActivity;
import com.welleren.shopping.ui.home.activity.message.MessageListActivity;
import com.welleren.shopping.ui.home.activity.mine.ManagementRulesActivity;
import com.welleren.shopping.ui.home.activity.mine.OrderQuestionActivity;
import com.welleren.shopping.ui.home.activity.mine.PersionSeetingActivity;
import com.welleren.shopping.ui.home.activity.mine.TeachVedioActivity;
import com.welleren.shopping.ui.home.activity.mine.UsualQuestionActivity;
import com.welleren.shopping.ui.home.activity.mine.fragment.MyVideoFragment;
import com.welleren.shopping.ui.home.activity.mine.fragment.TeachVideoFragment;
import com.welleren.shopping.ui.home.activity.product.MonsterRecommendActivity;
import com.welleren.shopping.ui.home.activity.product.MonsterRecommendDetailActivity;
import com.welleren.shopping.ui.home.activity.product.PictureActivity;
import com.welleren.shopping.ui.home.activity.product.PictureDetailActivity;
import com.welleren.shopping.ui.me.SettingActivity;
import com.welleren.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Content jobs: expert pictures and favourites, strategy videos, 发现, rules, FAQ, messages,
 * account settings.
 */
public class ContentJobsTest extends AppTestBase {

    /** 达人推荐 grid → a picture → 收藏 ("收藏成功！", then in 图片收藏); 下载 asks for storage, then saves it. */
    @Test
    public void expertPicksFavouriteAndDownloadAPicture() {
        // This user starts with no favourite pictures, so the single favourite listed afterwards
        // is the one added here.
        loginAs("13800000060");
        MonsterRecommendActivity grid = Robolectric.buildActivity(MonsterRecommendActivity.class).setup().get();
        assertEquals("达人推荐", text(grid, R.id.toolbar_title));
        RecyclerView list = grid.findViewById(R.id.recycler);
        waitUntil("pictures", () -> list.getAdapter().getItemCount() >= 3);
        // Row 0 is the newest picture in the server's order.
        assertEquals("防晒的正确打开方式", text(row(list, 0), R.id.text_goodsname));

        MonsterRecommendDetailActivity detail = open(grid, row(list, 0), MonsterRecommendDetailActivity.class);
        assertEquals("防晒的正确打开方式", text(detail, R.id.tv_content));
        click(detail.findViewById(R.id.bt_shoucang));
        waitUntil("收藏成功", () -> "收藏成功！".equals(customToast()));
        // A fresh favourites screen, so the list comes from the server rather than from state held
        // by the detail screen.
        PictureActivity favourites = Robolectric.buildActivity(PictureActivity.class).setup().get();
        RecyclerView favList = favourites.findViewById(R.id.recycler);
        waitUntil("favourite listed", () -> favList.getAdapter().getItemCount() == 1);
        assertEquals("防晒的正确打开方式", text(row(favList, 0), R.id.text_goodsname));

        // The first download tap only asks for storage permission, because it has not been granted
        // yet.
        click(detail.findViewById(R.id.bt_download));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // .jpg files are counted before and after, since the public Pictures folder may already
        // hold files from other tests.
        int before = jpgs(pictures);
        click(detail.findViewById(R.id.bt_download));
        waitUntil("saved", () -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, jpgs(pictures));
    }

    /** Rule: 收藏 needs a login; logged out it opens the login dialog and nothing is saved. */
    @Test
    public void favouriteNeedsLogin() {
        // No loginAs here, so no user is logged in.
        MonsterRecommendActivity grid = Robolectric.buildActivity(MonsterRecommendActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.recycler);
        waitUntil("pictures", () -> list.getAdapter().getItemCount() >= 3);
        MonsterRecommendDetailActivity detail = open(grid, row(list, 1), MonsterRecommendDetailActivity.class);
        click(detail.findViewById(R.id.bt_shoucang));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog && ShadowDialog.getLatestDialog().isShowing());
        // No toast at all, so neither the success toast nor any other was shown.
        assertNull(ShadowToast.getLatestToast());
    }

    /** 我的 → 图片收藏 lists my favourites; 取消收藏 ("取消收藏！") and it is gone on return. */
    @Test
    public void favouritesListAndUnfavourite() {
        HomeActivity home = mine("13800000061");
        // Built from the Intent the 我的 row started, and the controller is kept so the list screen
        // can be paused and resumed.
        ActivityController<PictureActivity> controller = Robolectric.buildActivity(PictureActivity.class,
                follow(home, row(home.findViewById(R.id.list_setting), 10), PictureActivity.class)).setup();
        PictureActivity favourites = controller.get();
        assertEquals("图片收藏", text(favourites, R.id.toolbar_title));
        RecyclerView list = favourites.findViewById(R.id.recycler);
        // This user has two favourites seeded, listed newest first.
        waitUntil("favourites", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("达人推荐：补水三步走", text(row(list, 0), R.id.text_goodsname));

        // Paused before the detail opens, as when the user leaves the list, so resume below runs
        // onResume again.
        controller.pause();
        PictureDetailActivity detail = open(favourites, row(list, 0), PictureDetailActivity.class);
        assertEquals("达人推荐：补水三步走", text(detail, R.id.tv_content));
        // Opened from the favourites, the button offers to remove the favourite.
        assertEquals("取消收藏", text(detail, R.id.bt_shoucang));
        click(detail.findViewById(R.id.bt_shoucang));
        waitUntil("取消收藏", () -> "取消收藏！".equals(customToast()));

        controller.resume();
        // onResume reloads from the server, so only the remaining favourite is listed.
        waitUntil("list refreshed", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("春季护肤小妙招", text(row(list, 0), R.id.text_goodsname));
    }

    /** 超级攻略 → a video plays with its text; 分享 opens the share sheet with the video's link. */
    @Test
    public void strategyVideoPlaysAndShares() throws Exception {
        SpuerActivity videos = Robolectric.buildActivity(SpuerActivity.class).setup().get();
        assertEquals("超级攻略", text(videos, R.id.toolbar_title));
        RecyclerView list = videos.findViewById(R.id.recycler);
        waitUntil("videos", () -> list.getAdapter().getItemCount() >= 2);
        assertEquals("夏季防晒攻略", text(row(list, 0), R.id.text_goodsname));

        VideoPlayActivity play = open(videos, row(list, 0), VideoPlayActivity.class);
        assertEquals("夏季防晒攻略", text(play, R.id.tv_content));
        JzvdStd player = play.findViewById(R.id.myJzvdStd);
        // The player's source is the video attachment URL built from the www base.
        assertEquals("http://www.shop.example:8080/meiye/attach/showPic?attachId=402", player.jzDataSource.getCurrentUrl().toString());
        // Not on Wi-Fi: the player asks first; going on it starts loading the video (a TextureView never
        // gets a surface under Robolectric, so it stays at preparing).
        click(player.startButton);
        // The positive button goes on over mobile data.
        AlertDialog wifi = (AlertDialog) ShadowDialog.getLatestDialog();
        click(wifi.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Jzvd.STATE_PREPARING, player.state);

        click(play.findViewById(R.id.iv_right));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View wechat = sheet.findViewById(R.id.share_wechat);
        // The share target's click listener keeps the URL in a private field, read here by
        // reflection.
        Object share = shadowOf(wechat).getOnClickListener();
        java.lang.reflect.Field url = share.getClass().getDeclaredField("url");
        url.setAccessible(true);
        assertEquals("http://www.shop.example//meiyeSale/videoDetail.html?videoId=62", url.get(share));
        // Cancel closes the share sheet.
        click(sheet.findViewById(R.id.share_cancel));
        assertFalse(sheet.isShowing());
    }

    /** 达人推荐 opened and pulled while the network is down loads on the next pull once it is back. */
    @Test
    public void expertPicksLoadOnAPullAfterTheNetworkCameBack() {
        // Down before the screen is built, so its first load fails too.
        setNetworkDown(true);
        MonsterRecommendActivity grid = Robolectric.buildActivity(MonsterRecommendActivity.class).setup().get();
        pullWhileDownThenAgain(grid);
        RecyclerView list = grid.findViewById(R.id.recycler);
        waitUntil("pictures", () -> list.getAdapter().getItemCount() >= 3);
    }

    /** 超级攻略 opened and pulled while the network is down loads on the next pull once it is back. */
    @Test
    public void strategyVideosLoadOnAPullAfterTheNetworkCameBack() {
        setNetworkDown(true);
        SpuerActivity videos = Robolectric.buildActivity(SpuerActivity.class).setup().get();
        pullWhileDownThenAgain(videos);
        RecyclerView list = videos.findViewById(R.id.recycler);
        waitUntil("videos", () -> list.getAdapter().getItemCount() >= 2);
    }

    /** 图片收藏 opened while the network is down (its refresh fails) loads on a pull once it is back. */
    @Test
    public void favouritesLoadOnAPullAfterTheNetworkCameBack() {
        loginAs("13800000061");
        setNetworkDown(true);
        PictureActivity favourites = Robolectric.buildActivity(PictureActivity.class).setup().get();
        // The screen fires two requests, a first load and a refresh, and both must fail before the
        // network comes back.
        waitUntil("first load and refresh failed", () -> failedRequests() >= 2);
        setNetworkDown(false);
        ((SmartRefreshLayout) favourites.findViewById(R.id.smartrefresh)).autoRefresh();
        RecyclerView list = favourites.findViewById(R.id.recycler);
        waitUntil("favourites", () -> list.getAdapter().getItemCount() >= 1);
    }

    /** 我的 → 发现 shows my videos and teaching videos; a long press deletes mine after its confirm. */
    @Test
    public void discoverShowsVideosAndDeletesMineAfterConfirm() {
        HomeActivity home = mine("13800000060");
        // Row 9 of the 我的 settings list opens 发现.
        TeachVedioActivity find = open(home, row(home.findViewById(R.id.list_setting), 9), TeachVedioActivity.class);
        assertEquals("发现", text(find, R.id.toolbar_title));
        RecyclerView mine = videoList(find, MyVideoFragment.class);
        RecyclerView teaching = videoList(find, TeachVideoFragment.class);
        // This user has two videos of their own.
        waitUntil("my videos", () -> mine.getAdapter().getItemCount() == 2);
        waitUntil("teaching videos", () -> teaching.getAdapter().getItemCount() >= 1);
        assertEquals("冯店长的新品试用", text(row(mine, 0), R.id.text_goodsname));
        assertEquals("新手店长开店教学", text(row(teaching, 0), R.id.text_goodsname));

        // Called without a touch; the long-click listener shows the confirm popup.
        row(mine, 0).performLongClick();
        PopupWindow confirm = latestPopup();
        assertEquals("确定删除视频么？", text(confirm.getContentView(), R.id.tv1));
        click(confirm.getContentView().findViewById(R.id.text_sure));
        assertFalse(confirm.isShowing());
        // The row disappears once the server confirms the delete.
        waitUntil("video removed", () -> mine.getAdapter().getItemCount() == 1);
        assertEquals("冯店长的门店视频", text(row(mine, 0), R.id.text_goodsname));

        // A second 发现 screen reloads from the server, so the delete must have been saved there.
        TeachVedioActivity again = Robolectric.buildActivity(TeachVedioActivity.class).setup().get();
        RecyclerView mineAgain = videoList(again, MyVideoFragment.class);
        waitUntil("server list", () -> mineAgain.getAdapter().getItemCount() == 1);
    }

    /** Rules: 取消 in the confirm keeps my video; a teaching video has no delete. */
    @Test
    public void cancelKeepsMyVideoAndTeachingVideosHaveNoDelete() {
        loginAs("13800000060");
        TeachVedioActivity find = Robolectric.buildActivity(TeachVedioActivity.class).setup().get();
        RecyclerView mine = videoList(find, MyVideoFragment.class);
        RecyclerView teaching = videoList(find, TeachVideoFragment.class);
        waitUntil("videos", () -> mine.getAdapter().getItemCount() >= 1 && teaching.getAdapter().getItemCount() >= 1);
        // The count before the long presses, so the cancel can be shown to leave it unchanged.
        int count = mine.getAdapter().getItemCount();

        row(teaching, 0).performLongClick();
        // null means no popup was shown at all in this test, so the teaching row offered no
        // delete.
        assertNull(latestPopup());
        row(mine, 0).performLongClick();
        PopupWindow confirm = latestPopup();
        click(confirm.getContentView().findViewById(R.id.text_cancel));
        assertFalse(confirm.isShowing());
        assertEquals(count, mine.getAdapter().getItemCount());
    }

    /** 发现: a long press on my video opens only its delete confirm, not the player. */
    @Test
    public void longPressOnMyVideoDoesNotPlayIt() {
        loginAs("13800000060");
        TeachVedioActivity find = Robolectric.buildActivity(TeachVedioActivity.class).setup().get();
        RecyclerView mine = videoList(find, MyVideoFragment.class);
        waitUntil("my videos", () -> mine.getAdapter().getItemCount() >= 1);
        View video = row(mine, 0);
        long down = SystemClock.uptimeMillis();
        // A real touch sequence, so a click would fire on ACTION_UP if the long press did not
        // consume the gesture.
        video.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advances the looper clock past the tap and long-press timeouts, plus 100 ms, so the
        // pending long-press runs before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        video.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow confirm = latestPopup();
        assertTrue(confirm.isShowing());
        assertEquals("确定删除视频么？", text(confirm.getContentView(), R.id.tv1));
        // No activity was started, so ACTION_UP did not also fire a click that plays the video.
        assertNull(shadowOf(find).getNextStartedActivity());
    }

    /** 发现 (user 80 has 11 videos): the network drops during a pull and a load more; once back, page 2 follows. */
    @Test
    public void myVideosLoadAgainAfterTheNetworkCameBack() {
        // This user has 11 videos, and a page holds 10: page one shows 10, and load more brings
        // the 11th.
        loginAs("13800000080");
        TeachVedioActivity find = Robolectric.buildActivity(TeachVedioActivity.class).setup().get();
        RecyclerView mine = videoList(find, MyVideoFragment.class);
        SmartRefreshLayout refresh = refreshOf(mine);
        // quiet makes sure no refresh or load more is still running, so the count is final.
        waitUntil("first page", () -> quiet(refresh) && mine.getAdapter().getItemCount() == 10);
        // offline runs the pull with the network down, and the pull after it runs with the network
        // back.
        offline(refresh::autoRefresh);
        refresh.autoRefresh();
        // The refresh that comes after the failure replaces the list with page one again, 10 rows.
        waitUntil("refreshed", () -> quiet(refresh) && mine.getAdapter().getItemCount() == 10);
        offline(refresh::autoLoadMore);
        refresh.autoLoadMore();
        // Load more after the failed one fetches page two, making 11.
        waitUntil("second page", () -> quiet(refresh) && mine.getAdapter().getItemCount() == 11);
    }

    /** 发现: the teaching videos load again after a failed pull and load more. */
    @Test
    public void teachingVideosLoadAgainAfterTheNetworkCameBack() {
        loginAs("13800000060");
        TeachVedioActivity find = Robolectric.buildActivity(TeachVedioActivity.class).setup().get();
        RecyclerView teaching = videoList(find, TeachVideoFragment.class);
        SmartRefreshLayout refresh = refreshOf(teaching);
        waitUntil("teaching videos", () -> quiet(refresh) && teaching.getAdapter().getItemCount() >= 1);
        offline(refresh::autoRefresh);
        refresh.autoRefresh();
        waitUntil("refreshed", () -> quiet(refresh) && teaching.getAdapter().getItemCount() >= 1);
        offline(refresh::autoLoadMore);
        refresh.autoLoadMore();
        // The count only needs to stay at least one after load more, whatever page two holds.
        waitUntil("loaded", () -> quiet(refresh) && teaching.getAdapter().getItemCount() >= 1);
    }

    /**
     * 发现: leaving it before the lists came leaves nothing to crash when they come. (The rx main-thread
     * scheduler hands an exception of a callback to the thread's uncaught handler, which on a device ends the app.)
     */
    @Test
    public void leavingDiscoverBeforeTheVideosCame() throws Exception {
        loginAs("13800000060");
        ActivityController<TeachVedioActivity> controller = Robolectric.buildActivity(TeachVedioActivity.class).setup();
        // Waits until both fragments have views, so their loads have started before the screen is
        // torn down.
        videoList(controller.get(), MyVideoFragment.class);
        videoList(controller.get(), TeachVideoFragment.class);
        // Destroys the screen while the lists may still be on their way.
        controller.pause().stop().destroy();
        // The list from crashes() is read again in the assertion after the looper has run.
        List<Throwable> crashes = crashes();
        // About a second of real time, draining the main looper so late responses reach callbacks
        // of the destroyed screen.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    /** 我的 → 设置 → 管理规则 shows the rules page from getAgree(6). */
    @Test
    public void managementRulesShowTheRulesPage() {
        HomeActivity home = mine("13800000062");
        // The settings gear on 我的 opens the settings screen.
        SettingActivity setting = open(home, home.findViewById(R.id.iv_mine_setting), SettingActivity.class);
        ManagementRulesActivity activity = open(setting, setting.findViewById(R.id.text_rules), ManagementRulesActivity.class);
        assertEquals("管理规则", text(activity, R.id.toolbar_title));
        WebView web = activity.findViewById(R.id.webview);
        // The rules arrive as HTML given to loadDataWithBaseURL, which the shadow WebView records.
        waitUntil("rules page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("代理管理规则"));
    }

    /** 我的 → 常见问题 lists the questions; one opens its answer page. */
    @Test
    public void questionsListOpensAnAnswer() {
        HomeActivity home = mine("13800000062");
        // Row 11 of the 我的 settings list opens 常见问题.
        UsualQuestionActivity questions = open(home, row(home.findViewById(R.id.list_setting), 11), UsualQuestionActivity.class);
        assertEquals("常见问题", text(questions, R.id.toolbar_title));
        RecyclerView list = questions.findViewById(R.id.recycler);
        waitUntil("questions", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("如何升级代理？", text(row(list, 0), R.id.text_title));

        OrderQuestionActivity answer = open(questions, row(list, 0), OrderQuestionActivity.class);
        assertEquals("如何升级代理？", text(answer, R.id.toolbar_title));
        // The answer is shown as text in html_text, not in a WebView.
        assertTrue(text(answer, R.id.html_text).contains("升级金额"));
    }

    /** 我的 → 消息 lists the (placeholder) messages; a row opens 消息详情. */
    @Test
    public void messagesListAndDetail() {
        HomeActivity home = mine("13800000062");
        MessageListActivity messages = open(home, home.findViewById(R.id.iv_message), MessageListActivity.class);
        assertEquals("我的消息", text(messages, R.id.toolbar_title));
        RecyclerView list = messages.findViewById(R.id.recycler);
        // No wait: the message list is filled as the screen is built.
        assertEquals(3, list.getAdapter().getItemCount());
        MessageDetailActivity detail = open(messages, row(list, 2), MessageDetailActivity.class);
        assertEquals("消息详情", text(detail, R.id.toolbar_title));
    }

    /**
     * 我的's avatar → 帐号管理 shows the nickname; 确定 saves a new one, 相册 and 拍照 a new head picture;
     * back on 我的 both show.
     */
    @Test
    public void accountSettingsSaveNicknameAndHeadPicture() throws Exception {
        // the terms popup would be the latest popup once the clock passes 1 s
        SPUtils.setData(RuntimeEnvironment.getApplication(), "isfirst", "1");
        loginAs("13800000063");
        // The controller is kept so 我的 can be stopped while settings are open and restarted after.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Tab 4 of the bottom bar is 我的.
        click(((ViewGroup) home.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(4));
        PersionSeetingActivity settings = open(home, home.findViewById(R.id.user_icon), PersionSeetingActivity.class);
        // Stops the home screen while settings are in front, so restart below reloads 我的.
        controller.pause().stop();
        assertEquals("帐号管理", text(settings, R.id.toolbar_title));
        waitUntil("nickname", () -> text(settings, R.id.text_name).equals("冯改名63"));

        click(settings.findViewById(R.id.ll_name));
        // The nickname popup: tv1 is its text field and tv3 confirms.
        View name = latestPopup().getContentView();
        ((EditText) name.findViewById(R.id.tv1)).setText("冯新名");
        click(name.findViewById(R.id.tv3));
        waitUntil("new nickname", () -> text(settings, R.id.text_name).equals("冯新名"));

        click(settings.findViewById(R.id.ll_head));
        // tv2 in the head popup picks from the album.
        click(latestPopup().getContentView().findViewById(R.id.tv2));
        Intent album = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = new File(settings.getCacheDir(), "head.png");
        AgentJobsTest.writePng(picked);
        // Returns the picked PNG as the album result, so the app uploads it.
        shadowOf(settings).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ImageView head = settings.findViewById(R.id.img_head);
        // Done once userInfo holds a head URL and the image view has a drawable.
        waitUntil("head from the album", () -> !headUrl(settings).isEmpty() && head.getDrawable() != null);
        String fromAlbum = headUrl(settings);

        // Granted first, so the camera entry starts the camera rather than asking for permission.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(settings.findViewById(R.id.ll_head));
        // tv1 in the head popup takes a picture.
        click(latestPopup().getContentView().findViewById(R.id.tv1));
        Intent camera = shadowOf(settings).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A PNG is written to where the camera would save it. Its name is the last segment of the
        // output Uri, placed in external storage.
        AgentJobsTest.writePng(new File(Environment.getExternalStorageDirectory(), shot.getLastPathSegment()));
        // No data Intent, like a camera that writes only to EXTRA_OUTPUT.
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, null);
        // A different URL from the album's shows the camera picture replaced the head.
        waitUntil("head from the camera", () -> !headUrl(settings).equals(fromAlbum));

        // Restart and resume reload 我的, which must show the new nickname and the head picture.
        controller.restart().resume();
        View mine = home.getWindow().getDecorView();
        waitUntil("我的 shows both", () -> text(mine, R.id.nickname).equals("冯新名")
                && ((ImageView) mine.findViewById(R.id.user_icon)).getDrawable() != null);
    }

    // ---------------------------------------------------------------- helpers

    private static String headUrl(Activity a) {
        // The head URL kept in the logged-in user JSON under userInfo, as saved after an upload.
        return new Gson().fromJson(SPUtils.getData(a, "userInfo"), LoginBean.class).getResult().getUser().getHeadUrl();
    }

    /** Logs in, opens the app and its 我的 tab. */
    static HomeActivity mine(String phone) {
        // Logs in before the home screen is built, so 我的 shows this user.
        loginAs(phone);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = home.findViewById(R.id.bottom_navigation_bar_item_container);
        // Tab 4 of the bottom bar is 我的.
        click(tabs.getChildAt(4));
        return home;
    }

    /** Taps the view and returns the Intent it started, which must be for the given screen. */
    static Intent follow(Activity from, View view, Class<? extends Activity> to) {
        // The click asserts a click listener ran.
        click(view);
        // Consumes the started Intent. A tap that started nothing gives null, and the next line
        // then fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the view and opens the screen it started, with the same Intent. */
    static <T extends Activity> T open(Activity from, View view, Class<T> to) {
        return Robolectric.buildActivity(to, follow(from, view, to)).setup().get();
    }

    static void click(View view) {
        // performClick returns false when no click listener is set, so a tap on an inert view
        // fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        // Through the decor view, so the same lookup works for popups and rows passed as a root
        // View.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The item view of a RecyclerView row, once the row is laid out. */
    static View row(RecyclerView list, int position) {
        // Waits for the activity's own layout pass to bind the row. A position that never appears
        // fails when the wait ends.
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen's first load fails; a pull fails too; the network comes back and the user pulls again. */
    private static void pullWhileDownThenAgain(Activity screen) {
        // The screen must contain a SmartRefreshLayout with this id.
        SmartRefreshLayout refresh = screen.findViewById(R.id.smartrefresh);
        // failedRequests() reaching 1 then 2 marks first the initial load and then the pull as
        // failed.
        waitUntil("first load failed", () -> failedRequests() >= 1);
        refresh.autoRefresh();
        waitUntil("pull failed", () -> failedRequests() >= 2);
        setNetworkDown(false);
        // The second pull runs with the network back; callers wait for the list.
        refresh.autoRefresh();
    }

    /** Requests that failed: the screens log a failure's message, and a timeout has none. */
    static PopupWindow latestPopup() {
        // The popup most recently shown in the app, or null if none was shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The text of the latest toast built with ToastUtil.showCustom (icon above text). */
    static String customToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Plain toasts and no toast both give null, so a comparison with the expected text simply
        // fails.
        if (toast == null || !(toast.getView() instanceof ViewGroup)) {
            return null;
        }
        // The text sits at child 1 of the custom toast's view.
        return ((TextView) ((ViewGroup) toast.getView()).getChildAt(1)).getText().toString();
    }

    /** The list of a 发现 page, once the pager has made it. */
    static RecyclerView videoList(TeachVedioActivity find, Class<? extends Fragment> page) {
        // A one-slot array, because the lambda can only capture a variable that is effectively
        // final.
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(page.getSimpleName(), () -> {
            for (Fragment f : find.getSupportFragmentManager().getFragments()) {
                // Only a fragment of the page's class with its view already created counts; if
                // several match, the last one wins.
                if (page.isInstance(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recycler);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    /** The refresh layout around a list. */
    static SmartRefreshLayout refreshOf(View list) {
        View v = list;
        // Walks up the parents; the list must sit inside a SmartRefreshLayout.
        while (!(v instanceof SmartRefreshLayout)) {
            v = (View) v.getParent();
        }
        return (SmartRefreshLayout) v;
    }

    /** No refresh or load more running or pending. */
    static boolean quiet(SmartRefreshLayout refresh) {
        // Reads three private booleans of SmartRefreshLayout by reflection. The layout counts as
        // quiet only when all three are false.
        return Stream.of("mRefreshing", "mRefreshPending", "mLoading").noneMatch(f -> ReflectionHelpers.<Boolean>getField(refresh, f));
    }

    private static int jpgs(File dir) {
        // list gives null when the folder is missing or unreadable, which counts as no .jpg files.
        String[] names = dir.list((d, n) -> n.endsWith(".jpg"));
        return names == null ? 0 : names.length;
    }
}
