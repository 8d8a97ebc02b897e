/*
 * Styles part of a text as a link: updateDrawState overrides the paint color with the opaque value
 * 0xff1692db and turns off the underline. The constructor keeps a DanContentsBean and an Activity
 * in package-private fields.
 */
package com.brarevex.ge.ui.widget;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.brarevex.ge.model.response.EnterpriseInfoRecord;

public class DanClickableSpan extends ClickableSpan{

    EnterpriseInfoRecord.ObjectBean.DanContentsBean bean;
    Activity activity;

    public DanClickableSpan(EnterpriseInfoRecord.ObjectBean.DanContentsBean bean,Activity activity){
        this.bean = bean;
        this.activity = activity;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The super call runs first so that the color and underline set afterwards take precedence
        // over the default link styling.
        super.updateDrawState(ds);
        ds.setColor(0xff1692db);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
    }
}
