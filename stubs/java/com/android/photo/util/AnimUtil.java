// Stand-in for the vendor's com.android.photo module (no public artifact): the screen-change animation it uses.
package com.android.photo.util;

import android.app.Activity;

public class AnimUtil {

    /** Called right after starting an activity: the new screen fades in. */
    public static void enterAnim(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
