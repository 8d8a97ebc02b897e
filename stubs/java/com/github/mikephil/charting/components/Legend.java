// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay:MPAndroidChart, not served): the legend; when enabled the chart draws each data set's label and colour under the plot.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
