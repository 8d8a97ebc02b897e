// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay:MPAndroidChart, not served): the type a LineData holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
