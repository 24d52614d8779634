/*
 * Robolectric tests for WebViewClass that start it with an intent carrying a key under
 * new_variable_name and read back what its WebView did through the shadow: the address a key
 * loads, the progress bar around a followed link, and back stepping through history before the
 * page closes. MainActivityTest and RunApp also use open and address.
 */
package com.welvivo.ntnu.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewClassTest {

    /** Starts WebViewClass as the tap's intent asks. */
    static WebViewClass open(Intent intent) {
        // setup() runs through resume, so the page has already loaded its address when address()
        // reads it.
        return Robolectric.buildActivity(WebViewClass.class, intent).setup().get();
    }

    static String address(WebViewClass page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static WebViewClass openKey(String key) {
        return open(new Intent(RuntimeEnvironment.getApplication(), WebViewClass.class).putExtra("new_variable_name", key));
    }

    private static void pressBack(WebViewClass page) {
        // Both down and up go through dispatchKeyEvent, as with a real key press, whichever of the
        // two WebViewClass acts on.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void keysThatMatchNothingLoadTheEmptyAddress() {
        String[] keys = {"nothing", "games_unknown"};
        for (String key : keys) {
            assertEquals("", address(openKey(key)));
        }
    }

    @Test
    public void followedLinkShowsTheBarAndLoadsInTheSameView() {
        WebViewClass page = openKey("topfree_tools");
        WebView webview = page.findViewById(R.id.webview);
        View bar = page.findViewById(R.id.progressBar1);
        assertEquals(View.GONE, bar.getVisibility());
        // From here on the shadow WebView calls the client back as a page loads.
        shadowOf(webview).performSuccessfulPageLoadClientCallbacks();
        String link = "https://play.google.com/store/apps/details?id=com.example";
        // A true result means the client handled the link itself; the next assertions show that it
        // loaded the link into the same view and showed the bar.
        assertTrue(shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, link));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(link, shadowOf(webview).getLastLoadedUrl());
        // Idling runs the queued page-finished callback, which should hide the bar again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void backStepsThroughHistoryThenClosesThePage() {
        WebViewClass page = openKey("topfree_tools");
        WebView webview = page.findViewById(R.id.webview);
        String first = shadowOf(webview).getLastLoadedUrl();
        // The shadow history starts empty, so two entries are pushed: the first back returns to
        // the first address, and the second, with no history left, closes the page.
        shadowOf(webview).pushEntryToHistory(first);
        shadowOf(webview).pushEntryToHistory("https://play.google.com/store/apps/new");
        pressBack(page);
        assertEquals(first, webview.getUrl());
        assertFalse(page.isFinishing());
        pressBack(page);
        assertTrue(page.isFinishing());
    }
}
