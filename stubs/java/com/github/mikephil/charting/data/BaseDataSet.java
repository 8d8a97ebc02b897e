// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay:MPAndroidChart, not served): label, colours and value text of a data set.
package com.github.mikephil.charting.data;

import android.graphics.Color;

public abstract class BaseDataSet<T extends Entry> {

    private final String mLabel;
    private int[] mColors = {Color.rgb(140, 234, 255)};
    private boolean mDrawValues = true;
    private float mValueTextSize = 9f;

    public BaseDataSet(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors;
        }
    }

    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    /** Size of the value labels, in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }
}
