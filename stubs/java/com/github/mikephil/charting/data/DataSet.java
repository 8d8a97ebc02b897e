// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay:MPAndroidChart, not served): a data set holding its entries.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {

    protected List<T> mEntries;

    public DataSet(List<T> entries, String label) {
        super(label);
        mEntries = entries == null ? new ArrayList<>() : entries;
    }

    public void setValues(List<T> values) {
        mEntries = values == null ? new ArrayList<>() : values;
    }

    public List<T> getValues() {
        return mEntries;
    }
}
