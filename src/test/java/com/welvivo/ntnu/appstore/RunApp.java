/*
 * Prints every header and entry of the main list, clicks the entries named in the tap property and
 * reports the address each opens, then presses back and reports adRequested and isFinishing. Rows
 * are stored under "title/label" keys, so a tap names an entry as the screen shows it.
 */
package com.welvivo.ntnu.appstore;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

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

    /**
     * Both the header layout and the entry layout have a TextView as their root, so this cast
     * holds for either.
     */
    private static String text(View row) {
        return ((TextView) row).getText().toString();
    }

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView listView = activity.findViewById(R.id.listView);
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        Map<String, View> rows = new HashMap<String, View>();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            listView.expandGroup(group);
            String title = text(adapter.getGroupView(group, true, null, listView));
            System.out.println(title);
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                // Each row is made with no recycled view, so it keeps its own listener and can
                // still be clicked after later rows are built.
                View row = adapter.getChildView(group, child, false, null, listView);
                rows.put(title + "/" + text(row), row);
                System.out.println("    " + text(row));
            }
        }
        String taps = System.getProperty("tap", "");
        // An unset property gives no taps; otherwise the value is split on ";", and a piece that
        // matches no key, such as the empty piece in "a;;b", is reported and skipped.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(";")) {
            View row = rows.get(tap);
            if (row == null) {
                System.out.println(tap + " is not on screen: skipped");
                continue;
            }
            row.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            System.out.println(tap + " opens " + WebViewClassTest.address(WebViewClassTest.open(intent)));
        }
        activity.onBackPressed();
        System.out.println("Back on the main screen: interstitial shown " + activity.adRequested
            + ", screen finished " + activity.isFinishing());
    }
}
