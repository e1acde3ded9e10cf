package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Facebook's AppEventsLogger (not served here): keeps and logs the events it is given. */
public final class AppEventsLogger {

    public final List<String> loggedEvents = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Only stores and logs it, unlike Facebook's, which uploads events.
     */
    public void logEvent(String name, Bundle params) {
        loggedEvents.add(name);
        Log.d("AppEventsLogger", name + " " + params);
    }
}
