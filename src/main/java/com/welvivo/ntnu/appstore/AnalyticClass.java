/*
 * Keeps one analytics tracker per TrackerName for the whole app, built in getTracker and cached in
 * a map so every screen asking for APP_TRACKER gets the same object.
 */
package com.welvivo.ntnu.appstore;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

//Application class that holds the analytics trackers
public class AnalyticClass extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    /**
     * Only getTracker reads or writes this map, and getTracker is synchronized, so its containsKey
     * and put act as one step.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    //Each tracker is made on first use and the same one is handed back after that
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTrackers.put(trackerId, analytics.newTracker("YOUR_TRACKING_ID"));
        }
        return mTrackers.get(trackerId);
    }
}
