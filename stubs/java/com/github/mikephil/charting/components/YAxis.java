// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay:MPAndroidChart, not served): the vertical (value) axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
