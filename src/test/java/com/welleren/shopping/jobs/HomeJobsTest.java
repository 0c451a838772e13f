/*
 * Exercises the home screen's launch-time terms popup, the login gate on bottom tabs, the login
 * request itself and the double-back exit, with activities built by Robolectric and the main
 * looper advanced by hand so delayed posts run only when a test allows. Tab checks assert the
 * bottom bar's selected position and the ViewPager's current item together, so a tab that silently
 * switches the pager is caught. The stored "isfirst" and "userInfo" values tell agreement and
 * login apart from mere UI state. The helpers at the end wrap lookups and taps; click runs the
 * main looper after each tap, so what the tap posted is visible to the next assertion.
 */
package com.welleren.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.welleren.shopping.AppTestBase;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.LoginDialog;
import com.welleren.shopping.ui.home.HomeActivity;
import com.welleren.shopping.ui.login.LoginActivity;
import com.welleren.shopping.ui.me.Yinsi_AboutappActivity;
import com.welleren.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;

/**
 * Jobs of the home screen: first launch, logging in when a tab needs it, back to exit.
 */
public class HomeJobsTest extends AppTestBase {

    /** The terms popup shows after 1 s; 同意 stores the flag and the popup never comes again. */
    @Test
    public void termsPopupShowsOnceAndAgreeKeepsItAway() {
        long launch = SystemClock.uptimeMillis();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The clock is advanced to exactly 900 ms after launch, whatever setup already consumed:
        // if setup took 50 ms, this idles 850 ms. The popup must not exist yet at that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(launch + 900 - SystemClock.uptimeMillis()));
        assertNull(latestPopup());
        // Another 200 ms brings the total to 1100 ms, past the one-second delay, so the popup must
        // now be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        assertEquals("用户协议与隐私政策", text(popup.getContentView(), R.id.dialog_title));

        click(popup.getContentView().findViewById(R.id.dialog_submit));
        assertFalse(popup.isShowing());
        // Agreeing stores "1" under "isfirst", which is what suppresses the popup on later
        // launches.
        assertEquals("1", SPUtils.getData(RuntimeEnvironment.getApplication(), "isfirst"));

        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds after a second launch, the latest popup is still the first one, which
        // proves no new popup was created.
        assertSame(popup, latestPopup());
    }

    /** The 《用户协议与隐私政策》 link opens the agreement page (from=2); 暂不使用 closes the app. */
    @Test
    public void termsLinkOpensAgreementAndDeclineCloses() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 1100 ms passes the popup's one-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        View content = latestPopup().getContentView();
        TextView msg = content.findViewById(R.id.dialog_msg);
        Spanned spanned = (Spanned) msg.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The first clickable span must cover exactly the agreement title, so the link is the
        // title and not the whole message.
        assertEquals("用户协议与隐私政策", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(msg);

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Yinsi_AboutappActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("from", 0));
        Yinsi_AboutappActivity page = Robolectric.buildActivity(Yinsi_AboutappActivity.class, intent).setup().get();
        assertEquals("用户协议与隐私政策", text(page.findViewById(android.R.id.content), R.id.toolbar_title));
        WebView web = page.findViewById(R.id.webview);
        // The agreement HTML is loaded into the WebView asynchronously, so the test waits until a
        // loadDataWithBaseURL call has been recorded.
        waitUntil("agreement text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("个人信息"));

        assertFalse(home.isFinishing());
        // Declining finishes the home activity and must leave "isfirst" unset, so the popup
        // returns on the next launch.
        click(content.findViewById(R.id.dialog_cancle));
        assertTrue(home.isFinishing());
        assertNull(SPUtils.getData(RuntimeEnvironment.getApplication(), "isfirst"));
    }

    /**
     * Logged out, 代理 / 购物车 / 推广 and the 我的 items ask for a login and the bar stays; LoginDialog →
     * LoginActivity → a seeded user → HomeActivity (login=true) back on 商城, and the tabs open.
     */
    @Test
    public void lockedTabsAskForLoginAndOpenAfterLoggingIn() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Tabs 1 to 3 each raise a LoginDialog while the bar and pager stay on 0. Cancelling
        // closes the dialog before the next tap.
        for (int tab = 1; tab <= 3; tab++) {
            tab(home, tab);
            click(loginAsked(home, 0).findViewById(R.id.tv_login_cancel));
        }
        // The 我的 tab (4) opens without a login; only its items ask for one.
        tab(home, 4);
        assertEquals(4, bar(home).getCurrentSelectedPosition());
        assertEquals("未登录", text(home.findViewById(android.R.id.content), R.id.nickname));
        click(home.findViewById(R.id.ll_pending_payment));
        click(loginAsked(home, 4).findViewById(R.id.tv_login_cancel));
        click(row(home.findViewById(R.id.list_setting), 0));
        Dialog dialog = loginAsked(home, 4);
        click(dialog.findViewById(R.id.tv_login));
        assertFalse(dialog.isShowing());
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Home is paused and stopped as if LoginActivity covered it, so that restart and resume
        // later follow a real lifecycle.
        controller.pause().stop();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000010");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login.findViewById(R.id.btn_login));
        waitUntil("back to home", () -> login.isFinishing());
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("login", false));
        // The stored user JSON must carry the seeded user's id, which proves the login response
        // was saved.
        assertTrue(SPUtils.getData(login, "userInfo").contains("\"userId\":10"));

        // HomeActivity is singleTask: the login intent comes back to the same screen.
        controller.newIntent(back).restart().resume();
        // After the login intent, both bar and pager are back on 商城 (0) even though 我的 was
        // selected before.
        assertEquals(0, bar(home).getCurrentSelectedPosition());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.sv)).getCurrentItem());
        for (int tab = 1; tab <= 3; tab++) {
            tab(home, tab);
            assertEquals(tab, bar(home).getCurrentSelectedPosition());
            assertEquals(tab, ((ViewPager) home.findViewById(R.id.sv)).getCurrentItem());
        }
        // The latest dialog is still the one from before login, so no locked tab asked for a login
        // again.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** A wrong password shows the server's refusal; the user stays logged out. */
    @Test
    public void wrongPasswordShowsRefusalAndStaysLoggedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000012");
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        click(login.findViewById(R.id.btn_login));
        waitUntil("refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login starts nothing and stores no user info.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SPUtils.getData(login, "userInfo"));
    }

    /** The login sends the phone and the password in the POST body, none of them in the URL. */
    @Test
    public void loginSendsThePasswordInTheBody() throws Exception {
        List<Request> sent = new CopyOnWriteArrayList<>();
        // RetrofitUtils' static "client" field is replaced through reflection with a client whose
        // interceptor records every request before passing it on unchanged. The list is
        // copy-on-write because requests may be recorded off the test thread.
        ReflectionHelpers.setStaticField(RetrofitUtils.class, "client", new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000010");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login.findViewById(R.id.btn_login));
        waitUntil("logged in", () -> login.isFinishing());
        // The first recorded request whose path ends in /pLogin is the login call; get() throws if
        // none was sent.
        Request request = sent.stream().filter(r -> r.url().encodedPath().endsWith("/pLogin")).findFirst().get();
        assertEquals("POST", request.method());
        // A null query means the URL carries no query string at all, so neither credential can
        // leak there.
        assertNull(request.url().query());
        Buffer body = new Buffer();
        request.body().writeTo(body);
        // The body is read back as URL-encoded form fields in the order userName, password.
        assertEquals("userName=13800000010&password=123456", body.readUtf8());
    }

    /** Back on HomeActivity: the first press shows 再按一次退出, a second within 2 s closes. */
    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Only a key-down event is dispatched; it is enough for the screen to count a back press.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press follows immediately, well inside the two-second window, so the activity
        // finishes.
        assertTrue(home.isFinishing());
    }

    /**
     * Checks that the latest dialog is a showing LoginDialog and that neither the bar nor the
     * pager left position stays, then returns the dialog so the caller can tap its buttons.
     */
    private static Dialog loginAsked(HomeActivity home, int stays) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog);
        assertTrue(dialog.isShowing());
        assertEquals(stays, bar(home).getCurrentSelectedPosition());
        assertEquals(stays, ((ViewPager) home.findViewById(R.id.sv)).getCurrentItem());
        return dialog;
    }

    private static BottomNavigationBar bar(Activity home) {
        return home.findViewById(R.id.bottomnavigationbar);
    }

    /**
     * Returns null when no popup has been created yet, which the terms test relies on.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Casts to TextView, so an id that names any other kind of view fails with ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper runs what the tap posted. */
    static void click(View view) {
        // performClick returns false when no click listener is set, so this assertion also catches
        // a view that ignores taps.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a tab of the bottom bar. */
    static void tab(Activity home, int position) {
        // Tabs are picked by child index in the bar's item container, so position 0 is the first
        // tab.
        ViewGroup tabs = home.findViewById(R.id.bottom_navigation_bar_item_container);
        click(tabs.getChildAt(position));
    }

    /** The item view of a RecyclerView row, once the row is laid out. */
    static View row(android.support.v7.widget.RecyclerView list, int position) {
        // Rows are bound asynchronously, so this waits until a view holder exists for the position
        // before returning its view.
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
