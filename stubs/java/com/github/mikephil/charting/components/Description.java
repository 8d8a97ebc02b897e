// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay:MPAndroidChart, not served): the chart's description text (drawn in the lower right corner when enabled and not empty).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    public String text = "";
}
