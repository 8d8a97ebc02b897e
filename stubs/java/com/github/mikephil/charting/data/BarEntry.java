// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay:MPAndroidChart, not served): one bar (x position, value).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
