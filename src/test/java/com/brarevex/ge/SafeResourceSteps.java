package com.brarevex.ge;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/** Steps shared by the unit-safety-resource and epidemic job tests: follow started screens, read list rows. */
public abstract class SafeResourceSteps extends JobTest {

    /** Waits for the screen the activity starts and opens it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Clicks the view and opens the screen it starts. */
    protected <T extends Activity> T click(Activity from, View view, Class<T> expected) {
        view.performClick();
        return next(from, expected);
    }

    protected static RecyclerView list(Activity a, int id) {
        return lay(a.findViewById(id));
    }

    /** Lays the list out tall enough to bind every row. */
    protected static RecyclerView lay(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** Waits until the list shows at least n rows. */
    protected static RecyclerView rows(Activity a, int id, int n) {
        waitFor(() -> {
            RecyclerView rv = a.findViewById(id);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n;
        });
        return list(a, id);
    }

    /** The view with the id in the list's row at position. */
    protected static <V extends View> V in(RecyclerView rv, int position, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView.findViewById(id);
    }

    /** The first visible text view under root whose text contains the given text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The position of the list row whose view with the id shows the text. */
    protected static int row(RecyclerView rv, int id, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            View v = h == null ? null : h.itemView.findViewById(id);
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return i;
        }
        throw new AssertionError("no row shows " + text);
    }

    protected static String text(RecyclerView rv, int position, int id) {
        return ((TextView) in(rv, position, id)).getText().toString();
    }
}
