package com.welleren.shopping.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welleren.shopping.AppTestBase;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.activity.mine.ManagementRulesActivity;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ContentScreensTest extends AppTestBase {

    @Test
    public void managementRulesShowTheRulesPage() {
        ManagementRulesActivity activity = Robolectric.buildActivity(ManagementRulesActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        waitUntil("rules page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("管理"));
    }
}
