// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay:MPAndroidChart, not served): turns an axis value into its label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
