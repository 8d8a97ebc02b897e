// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay:MPAndroidChart, not served): the on/off switch shared by the chart parts.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
