/*
 * Opens web pages through the web view interface and checks the title bar of the resulting
 * WebPageActivity, which open builds from the intent the interface queued on a host activity.
 */
package com.alibaba.lightapp.runtime.ariver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.lightapp.runtime.ariver.view.ImmsStandardTitleView;
import com.alibaba.lightapp.runtime.container.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MiniAppTitleBarTest {

    private WebPageActivity open(String url, String title) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewInterface.getInstance().openUrl(host, url, title);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(WebPageActivity.class, started).setup().get();
    }

    /**
     * Converts a text view's pixel size to sp by dividing by the pixels of one sp; with a scaled
     * density of 2, 40 px gives 20 sp.
     */
    private static float sp(TextView view) {
        return view.getTextSize() / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, view.getResources().getDisplayMetrics());
    }

    @Test
    public void aWebPageOpensUnderTheTitleBarWhoseClicksReachThePage() {
        WebPageActivity page = open("https://todo.example/todo/home/index.html", "To-do");
        ImmsStandardTitleView bar = page.getTitleView();
        assertEquals("To-do", bar.getTitle());
        WebView web = page.getPage().getWebView();
        assertEquals("https://todo.example/todo/home/index.html", Shadows.shadowOf(web).getLastLoadedUrl());
        // the bar keeps its own height and the page fills the rest
        View content = page.findViewById(android.R.id.content);
        // The bar must be 48 dp rounded to pixels, so 72 px at density 1.5, and the page's parent
        // must take the rest of the content height.
        assertEquals(Math.round(48 * content.getResources().getDisplayMetrics().density), bar.getContentView().getHeight());
        View area = (View) web.getParent();
        assertTrue(web.isShown() && area.getHeight() == content.getHeight() - bar.getContentView().getHeight());

        // A tap on the main title must reach the page as a titleClick event, and the close button
        // must finish the activity.
        bar.getMainTitleView().performClick();
        assertTrue(Shadows.shadowOf(web).getLastEvaluatedJavascript().startsWith("window.LightAppBridge_onEvent(\"titleClick\""));
        bar.getContentView().findViewById(com.alibaba.lightapp.runtime.R.id.close_layout).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theSubtitleShrinksTheTitleAndTheBackButtonCentresIt() {
        WebPageActivity page = open("https://todo.example/list", null);
        ImmsStandardTitleView bar = page.getTitleView();
        // With no title passed, the bar shows the URL's host.
        assertEquals("todo.example", bar.getTitle());
        bar.setSubTitle("3 open");
        assertEquals(View.VISIBLE, bar.getSubTitleView().getVisibility());
        // A visible subtitle shrinks the main title from 20 sp to 17 sp; an empty subtitle
        // restores 20.
        assertEquals(17f, sp(bar.getMainTitleView()), 0.01f);
        bar.setSubTitle("");
        assertEquals(20f, sp(bar.getMainTitleView()), 0.01f);

        // While the back view shows, the centred wrapper must be visible with the new title and
        // subtitle; hiding the back view hides it.
        bar.showBackView();
        bar.setTitle("Details");
        bar.setSubTitle("today");
        View center = bar.getContentView().findViewById(com.alibaba.lightapp.runtime.R.id.title_wrapper_view_center);
        assertEquals(View.VISIBLE, center.getVisibility());
        assertEquals("Details", bar.getTitle());
        assertEquals("today", bar.getSubTitleView().getText().toString());
        bar.hideBackView();
        assertEquals(View.GONE, center.getVisibility());
    }
}
