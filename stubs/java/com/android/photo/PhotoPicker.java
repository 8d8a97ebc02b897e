// Stand-in for the vendor's com.android.photo module (no public artifact): opens its album picker. The result comes to the
// caller's onActivityResult with request code 0 and the picked files' paths in the "result" list.
package com.android.photo;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {

    public static final int REQUEST_CODE = 0;
    public static final String EXTRA_RESULT = "result";

    public static void pick(Activity activity, boolean showCamera, int maxCount) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
