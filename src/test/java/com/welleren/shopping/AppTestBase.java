package com.welleren.shopping;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.stub.server.ShopServer;
import com.welleren.utils.SPUtils;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the app's tests: the shop server stand-in runs once per JVM; the main looper is paused, so a test
 * idles it until the server's answer has reached the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        ShopServer.start();
    }

    /**
     * ButterKnife ignores a click while its static flag waits for a queued reset; a test that ended before that
     * reset ran would leave every bound click of the next test ignored.
     */
    @Before
    public void enableBoundClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** FileProvider keeps the storage root of the first test that used it; each test has its own. */
    @Before
    public void clearFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * A request still in flight would answer into the next test, whose looper would then lay out this test's screen
     * with a Glide that is shut down: the answers reach their screens first.
     */
    @After
    public void tearDownGlide() throws InterruptedException {
        OkHttpClient client = ReflectionHelpers.getStaticField(RetrofitUtils.class, "client");
        do {
            waitUntil("requests answered", () -> client.dispatcher().runningCallsCount() == 0);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        } while (client.dispatcher().runningCallsCount() > 0);
        Glide.tearDown();
    }

    @After
    public void networkBackUp() {
        setNetworkDown(false);
    }

    @After
    public void forgetCrashHandler() {
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /** What the app throws on the main thread from now on; Rx hands a failing callback's exception to the thread's handler, which on a device ends the app. */
    protected static List<Throwable> crashes() {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        return crashes;
    }

    /** While down, every request of the app fails as a timeout does: an IOException with no message. */
    protected static void setNetworkDown(boolean down) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            if (down) {
                throw new SocketTimeoutException();
            }
            return chain.proceed(chain.request());
        }).build();
        ReflectionHelpers.setStaticField(RetrofitUtils.class, "client", client);
    }

    /** With the network down the action's request fails (a timeout's error is logged as "null"), then the network comes back. */
    protected static void offline(Runnable action) {
        int failed = failedRequests();
        setNetworkDown(true);
        action.run();
        waitUntil("request failed", () -> failedRequests() > failed);
        setNetworkDown(false);
    }

    /** The requests that failed as timeouts: the screens log their message, which a timeout has not. */
    protected static int failedRequests() {
        return (int) ShadowLog.getLogsForTag("shopping").stream().filter(l -> "null".equals(l.msg)).count();
    }

    /** Runs the main looper until the condition holds, at most 15 s. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                // the screen is not there yet
            }
        }
        fail("timed out waiting for: " + what);
    }

    /** Logs the user in with the server and keeps the login as the login screen does. */
    protected static LoginBean loginAs(String phone) {
        LoginBean bean = RetrofitUtils.newIntance(Constants.URL.baseUrl).login(phone, "123456").toBlocking().first();
        SPUtils.setData(RuntimeEnvironment.getApplication(), "userInfo", new Gson().toJson(bean));
        return bean;
    }
}
