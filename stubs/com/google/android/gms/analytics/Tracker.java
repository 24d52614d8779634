// Stand-in for Google Analytics, which no registry here serves: a tracker keeps the screen name
// it was given and sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
    public String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
