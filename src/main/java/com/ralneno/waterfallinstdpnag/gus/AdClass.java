package com.ralneno.waterfallinstdpnag.gus;

import android.app.Activity;
import android.content.Context;

/**
 * Boolean flags kept in the app's SharedPreferences; a flag never stored reads as true.
 */
public class AdClass {
    /**
     * commit() writes before returning, so a read straight after, even through another AdClass,
     * sees the value.
     */
    public void sharedPreferenceAcceptingBoolean(Activity activity, String valuekey, boolean value) {
        activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean(valuekey, value).commit();
    }

    public boolean sharedPreferenceReturningBoolean(Activity activity, String valuekey) {
        return activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean(valuekey, true);
    }
}
