package com.welvivo.ntnu.appstore;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here: mvn -q test -Dtest=RunApp -Dtap="Games/Number Puzzle"
 * prints the list, the address each tapped entry opens, and what back on the main screen did.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    private static String text(android.view.View row) {
        return ((TextView) row).getText().toString();
    }

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView listView = activity.findViewById(R.id.listView);
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            listView.expandGroup(group);
            System.out.println(text(adapter.getGroupView(group, true, null, listView)));
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                System.out.println("    " + text(adapter.getChildView(group, child, false, null, listView)));
            }
        }
        String taps = System.getProperty("tap", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(";")) {
            String[] names = tap.split("/", 2);
            boolean found = false;
            for (int group = 0; group < adapter.getGroupCount() && !found; group++) {
                if (!text(adapter.getGroupView(group, true, null, listView)).equals(names[0])) {
                    continue;
                }
                for (int child = 0; child < adapter.getChildrenCount(group) && !found; child++) {
                    android.view.View row = adapter.getChildView(group, child, false, null, listView);
                    if (names.length == 2 && text(row).equals(names[1])) {
                        found = true;
                        row.performClick();
                        Intent intent = shadowOf(activity).getNextStartedActivity();
                        WebViewClass page = Robolectric.buildActivity(WebViewClass.class, intent).setup().get();
                        WebView webview = page.findViewById(R.id.webview);
                        System.out.println(tap + " opens " + shadowOf(webview).getLastLoadedUrl());
                    }
                }
            }
            if (!found) {
                System.out.println(tap + " is not on screen: skipped");
            }
        }
        activity.onBackPressed();
        System.out.println("Back on the main screen: interstitial shown " + activity.adRequested
            + ", screen finished " + activity.isFinishing());
    }
}
