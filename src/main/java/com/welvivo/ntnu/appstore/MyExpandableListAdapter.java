/*
 * Feeds an ExpandableListView from a SparseArray of Group objects, using each Group's string as
 * the header and its children as the row labels. Every child row gets a click listener that starts
 * WebViewClass with the KEYS entry at the same group and child position, so the groups and the
 * rows of KEYS must keep the same order and sizes. The list recycles views, so each bind sets both
 * the text and the listener again.
 */
package com.welvivo.ntnu.appstore;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

//Shows the category groups and opens the store page of a tapped entry
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    // The key WebViewClass maps to each entry's store address, in createData's order.
    static final String[][] KEYS = {
        {"topnewgames", "topselling_freegames", "top_actiongames", "top_strategygames", "top_puzzlegame"},
        {"social_topfree", "random_social", "social_toppaid"},
        {"news_topfree", "free_4plusrate_news", "news_toppaid", "breaking_newstop"},
        {"topfree_education", "toppaid_education", "appsforteacher_education", "iqapps_education"},
        {"business_freedbc", "business_topfree", "business_toppaid", "topoffice_business"},
        {"topfree_health", "toppaid_health", "health_7minfulworkout", "bestbmicalc_health"},
        {"topfree_tools", "toppaid_tools", "cleanmaster_tools"},
        {"topfree_medical", "toppaid_medical"},
        {"topselling_travel", "toppaid_travel", "waze_travel", "topfree_photography_travel", "instafollow_travel"},
        {"bestin_shopping"},
        {"topfree_weather", "toppaid_weather", "worldwidethermo_weather"},
        {"topfree_finance", "toppaid_finance", "easycurrencyconv_finance"},
        {"fortune_others", "freeapplock_others", "vlcforandroid_others", "mostpopularapps_others",
            "offlinegames_others", "mosttalkedgames_others"}
    };

    /**
     * Looked up by position with get, so the keys must run from 0 to size()-1 with no gaps; a
     * missing key gives null and the row methods fail on it.
     */
    private final SparseArray<Group> groups;
    private final Activity activity;

    public MyExpandableListAdapter(Activity act, SparseArray<Group> groups) {
        activity = act;
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChildView casts this to String, so children must hold Strings.
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // These ids are unique only within one group, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which the cast below relies on.
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText((String) getChild(groupPosition, childPosition));
        //Open the entry's store page
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on every bind, so a recycled row never keeps the positions
                // of the row it showed before; the final parameters are captured at bind time.
                Intent intent = new Intent(activity, WebViewClass.class);
                // For group 0, child 4 this picks KEYS[0][4], "top_puzzlegame"; a group with more
                // children than its KEYS row throws ArrayIndexOutOfBoundsException here on tap.
                intent.putExtra("new_variable_name", KEYS[groupPosition][childPosition]);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(groups.get(groupPosition).string);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
