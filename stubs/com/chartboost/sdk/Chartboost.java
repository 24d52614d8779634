// Stand-in for the Chartboost SDK, which no registry here serves. There is no ad network here:
// it shows no ad and takes no back press. It keeps the activity it was handed and the last
// lifecycle step that activity reported.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
    public static Activity activity;
    public static String lastStep;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    private static void step(Activity activity, String step) {
        Chartboost.activity = activity;
        lastStep = step;
    }

    public static void onCreate(Activity activity) { step(activity, "create"); }

    public static void onStart(Activity activity) { step(activity, "start"); }

    public static void onResume(Activity activity) { step(activity, "resume"); }

    public static void onPause(Activity activity) { step(activity, "pause"); }

    public static void onStop(Activity activity) { step(activity, "stop"); }

    public static void onDestroy(Activity activity) { step(activity, "destroy"); }

    /**
     * Shows nothing, unlike the Chartboost SDK, which displays an interstitial for the location.
     */
    public static void showInterstitial(String location) {
    }

    /** No ad is ever on screen, so the press is never taken. */
    public static boolean onBackPressed() {
        return false;
    }
}
