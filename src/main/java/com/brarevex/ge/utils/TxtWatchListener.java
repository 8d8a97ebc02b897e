/*
 * Adapts TextWatcher so that subclasses implement only afterChange, which gets the field's whole
 * text as a String after every edit.
 */
package com.brarevex.ge.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that only reports the text after each change.
 */
public abstract class TxtWatchListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once per edit, after the text has already changed.
        afterChange(s.toString());
    }

    public abstract void afterChange(String text);
}
