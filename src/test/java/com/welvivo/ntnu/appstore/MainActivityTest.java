/*
 * Robolectric tests that run MainActivity through its lifecycle and check the 13 category headers
 * and their rows, the intent and address a tap produces, the back-press interstitial, the options
 * menu and Chartboost's view of the lifecycle. The ad and analytics classes on this classpath fill
 * any request naming a test device at once and keep screen names and lifecycle steps in public
 * fields, which the assertions read.
 */
package com.welvivo.ntnu.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ExpandableListView listView;

    @Before
    public void setUp() {
        // setup() takes a new activity through create, start, resume and visible for each test, so
        // the list, the ads and the tracker exist before any assertion runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        listView = activity.findViewById(R.id.listView);
    }

    /** Taps entry (group, child) as the list shows it and hands back the intent that it started. */
    private Intent tap(int group, int child) {
        listView.expandGroup(group);
        // Builds a fresh row with no recycled view and clicks it, which runs the listener that
        // getChildView attached for exactly this group and child.
        listView.getExpandableListAdapter().getChildView(group, child, false, null, listView).performClick();
        // Removes the intent as it reads it, so each tap's intent is read once; the result is null
        // when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheListWithBannerTrackerAndInterstitial() {
        AnalyticClass app = (AnalyticClass) activity.getApplication();
        assertEquals("WiBest Main", app.getTracker(AnalyticClass.TrackerName.APP_TRACKER).screenName);
        // The AdView here paints a background only after a request that names a test device, so a
        // background shows that the banner was loaded.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
        assertTrue(activity.mInterstitialAd.isLoaded());
        assertEquals(13, listView.getExpandableListAdapter().getGroupCount());
        assertSame(activity, Chartboost.activity);
    }

    @Test
    public void listShowsTheCategoriesInOrderAndExpandsToTheirEntries() {
        int[] titles = {R.string.games, R.string.social, R.string.news, R.string.education, R.string.business,
            R.string.health, R.string.tools, R.string.medical, R.string.travel, R.string.shopping,
            R.string.weather, R.string.finance, R.string.others};
        listView.expandGroup(1);
        // Idling lets the list lay out its rows: the Games header, the Social header, Social's
        // three entries and the News header make the six rows checked below.
        shadowOf(Looper.getMainLooper()).idle();
        String[] expected = {activity.getString(R.string.games), activity.getString(R.string.social),
            activity.getString(R.string.social_free), activity.getString(R.string.social_random),
            activity.getString(R.string.social_paid), activity.getString(R.string.news)};
        for (int row = 0; row < expected.length; row++) {
            assertEquals(expected[row], ((TextView) listView.getChildAt(row)).getText().toString());
        }
        for (int group = 0; group < titles.length; group++) {
            TextView title = (TextView) listView.getExpandableListAdapter().getGroupView(group, false, null, listView);
            assertEquals(activity.getString(titles[group]), title.getText().toString());
        }
    }

    @Test
    public void tappingAnEntryOpensItsStorePage() {
        Intent intent = tap(0, 4);
        assertEquals(WebViewClass.class.getName(), intent.getComponent().getClassName());
        assertEquals("top_puzzlegame", intent.getStringExtra("new_variable_name"));
        WebViewClass page = WebViewClassTest.open(intent);
        assertEquals("https://play.google.com/store/apps/details?id=uk.game.numberpuzzle", WebViewClassTest.address(page));
        assertTrue(((WebView) page.findViewById(R.id.webview)).getSettings().getJavaScriptEnabled());
        assertNotNull(page.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void everyEntryHasItsOwnLabelAndOpensItsOwnAddress() {
        Set<String> labels = new HashSet<String>();
        Set<String> addresses = new HashSet<String>();
        for (int group = 0; group < 13; group++) {
            for (int child = 0; child < listView.getExpandableListAdapter().getChildrenCount(group); child++) {
                labels.add((String) listView.getExpandableListAdapter().getChild(group, child));
                // Each tap starts a new WebViewClass, so every address comes from a page opened
                // with its own key.
                addresses.add(WebViewClassTest.address(WebViewClassTest.open(tap(group, child))));
            }
        }
        // 47 is 5+3+4+4+4+4+3+2+5+1+3+3+6, the sizes of the KEYS rows; sets drop duplicates, so
        // this holds only if no two entries share a label or an address.
        assertEquals(47, labels.size());
        assertEquals(47, addresses.size());
        assertFalse(addresses.contains(""));
    }

    @Test
    public void backShowsTheLoadedInterstitialOnceAndFinishesThenDoesItsDefault() {
        activity.onBackPressed();
        assertTrue(activity.adRequested);
        assertTrue(activity.isFinishing());
        final int[] shows = {0};
        // The first back has shown the interstitial and left it unloaded, so a second back finds
        // nothing to show and this listener never runs.
        activity.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shows[0]++;
            }
        });
        activity.onBackPressed();
        assertEquals(0, shows[0]);

        MainActivity unloaded = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new InterstitialAd has had no request, so it is not loaded and back must finish
        // without showing anything.
        unloaded.mInterstitialAd = new InterstitialAd(unloaded);
        unloaded.onBackPressed();
        assertFalse(unloaded.adRequested);
        assertTrue(unloaded.isFinishing());
    }

    @Test
    public void closingTheInterstitialRequestsANewOne() {
        activity.mInterstitialAd.show();
        // Showing closes the ad at once and leaves it unloaded, so isLoaded being true again means
        // the close handler requested another ad.
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void settingsIsInTheMenuAndIsConsumed() {
        // PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill.
        Menu menu = new PopupMenu(activity, listView).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(activity.getString(R.string.action_settings), menu.findItem(R.id.action_settings).getTitle());
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void chartboostFollowsTheScreen() {
        // Only create() has run, so the activity must reach Chartboost from onCreate; each later
        // step should record its own name.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        assertSame(controller.get(), Chartboost.activity);
        controller.start();
        assertEquals("start", Chartboost.lastStep);
        controller.resume();
        assertEquals("resume", Chartboost.lastStep);
        controller.pause();
        assertEquals("pause", Chartboost.lastStep);
        controller.stop();
        assertEquals("stop", Chartboost.lastStep);
        controller.destroy();
        assertEquals("destroy", Chartboost.lastStep);
    }
}
