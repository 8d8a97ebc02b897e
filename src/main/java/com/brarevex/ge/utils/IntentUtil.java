/*
 * Builds explicit intents for a target activity, optionally with one to six string extras, and
 * starts them. buildIntent reads its varargs as alternating keys and values. start decides how to
 * launch: from an Activity it starts normally and plays the forward slide through startAnim, and
 * from any other Context it adds FLAG_ACTIVITY_NEW_TASK and plays nothing. The for-result variants
 * take an Activity and call startAnim themselves.
 */
package com.brarevex.ge.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarevex.ge.R;

/**
 * Starts screens with string extras and the forward slide; BaseActivity.finish plays the way
 * back.
 */
public class IntentUtil {

    /**
     * onActivityResult of the callers of startActivityForsultWithString checks this code.
     */
    public static final int REQUEST_CODE_WITH_STRING = 1000;

    /**
     * No extras; the target is started with only its class set.
     */
    public static void startActivity(Context context, Class<?> clazz) {
        start(context, new Intent(context, clazz));
    }

    /**
     * The extra is put even when value is null.
     */
    public static void startActivityWithString(Context context, Class<?> clazz, String key, String value) {
        start(context, buildIntent(context, clazz, key, value));
    }

    public static void startActivityWithTwoString(Context context, Class<?> clazz, String key1, String value1,
                                                  String key2, String value2) {
        start(context, buildIntent(context, clazz, key1, value1, key2, value2));
    }

    public static void startActivityWithThreeString(Context context, Class<?> clazz, String key1, String value1,
                                                    String key2, String value2, String key3, String value3) {
        start(context, buildIntent(context, clazz, key1, value1, key2, value2, key3, value3));
    }

    public static void startActivityWithFourString(Context context, Class<?> clazz, String key1, String value1,
                                                   String key2, String value2, String key3, String value3,
                                                   String key4, String value4) {
        start(context, buildIntent(context, clazz, key1, value1, key2, value2, key3, value3, key4, value4));
    }

    public static void startActivityWithFiveString(Context context, Class<?> clazz, String key1, String value1,
                                                   String key2, String value2, String key3, String value3,
                                                   String key4, String value4, String key5, String value5) {
        start(context, buildIntent(context, clazz, key1, value1, key2, value2, key3, value3, key4, value4,
                key5, value5));
    }

    public static void startActivityWithSixString(Context context, Class<?> clazz, String key1, String value1,
                                                  String key2, String value2, String key3, String value3,
                                                  String key4, String value4, String key5, String value5,
                                                  String key6, String value6) {
        start(context, buildIntent(context, clazz, key1, value1, key2, value2, key3, value3, key4, value4,
                key5, value5, key6, value6));
    }

    /**
     * Starts for result under REQUEST_CODE_WITH_STRING.
     */
    public static void startActivityForsultWithString(Activity activity, Class<?> clazz, String key, String value) {
        // Takes an Activity because the result comes back to that Activity's onActivityResult.
        activity.startActivityForResult(buildIntent(activity, clazz, key, value), REQUEST_CODE_WITH_STRING);
        startAnim(activity);
    }

    /**
     * The caller picks requestCode and checks it in its own onActivityResult.
     */
    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
        startAnim(activity);
    }

    /**
     * The caller's intent is started as given, with no extras or flags added.
     */
    public static void startAnimWithIntent(Activity activity, Intent intent) {
        activity.startActivity(intent);
        startAnim(activity);
    }

    /**
     * 进入动画, called right after a start
     */
    public static void startAnim(Activity activity) {
        // The two resources are the entering and the leaving animation for the transition just
        // started.
        activity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
    }

    private static Intent buildIntent(Context context, Class<?> clazz, String... keyValues) {
        Intent intent = new Intent(context, clazz);
        // Pairs are read as key then value. With an odd count the last key is dropped, so ("a",
        // "1", "b") puts only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        // overridePendingTransition is an Activity method, so only an Activity context gets the
        // slide.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            startAnim(activity);
        } else {
            // Starting an activity from a non-Activity context requires a new-task flag, or the
            // platform refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
