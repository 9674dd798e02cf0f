package com.galbeno.bussiness.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects activities so that a flow of several screens can be closed at once.
 */
public class ActivityCollector {
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
