/*
 * A TextView that inserts its own line breaks so that each line fits the view's width, measured
 * character by character. setAdaptiveText stores the raw text first, because adaptiveText reads it
 * back through getText, and then replaces it with the wrapped result.
 */
package com.brarevex.ge.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class SDAdaptiveTextView extends TextView {

    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Needs the laid-out width. Before layout getWidth is 0, and a non-empty line then breaks
     * after each character.
     */
    private String adaptiveText(TextView textView) {
        String originText = textView.getText().toString();
        Paint tp = textView.getPaint();
        float tvWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

        // 将\r\n统一替换成\n，然后按\n分隔字符串
        originText = originText.replaceAll("\r", "");
        // split drops trailing empty strings, so blank lines at the end of the text are lost.
        String[] textArray = originText.split("\n");
        StringBuilder text = new StringBuilder();
        for (String line : textArray)
        {
            float lineWidth = tp.measureText(line);
            // 如果整行宽度在控件可用宽度之内，就不处理了
            if (lineWidth <= tvWidth)
            {
                text.append(line);
            }
            else
            {
                // 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float width = 0;
                for (int i = 0; i != line.length(); ++i)
                {
                    char ch = line.charAt(i);
                    float charWidth = tp.measureText(String.valueOf(ch));
                    width += charWidth;
                    // a character wider than the available width still goes on its own line
                    if (width > tvWidth && width > charWidth)
                    {
                        text.append("\n");
                        width = 0;
                        // Stepping i back re-measures the same character at the start of the new
                        // line. Example with width 30 and characters 10 wide: "abcd" becomes
                        // "abc\nd", since only d pushes the sum past 30.
                        --i;
                    }
                    else
                    {
                        text.append(ch);
                    }
                }
            }
            text.append("\n");
        }
        // drop the line break appended after the last line
        if (text.length() > 0) {
            text.setLength(text.length() - 1);
        }
        return text.toString();
    }

    public void setAdaptiveText(String originText) {
        setText(originText);
        setText(adaptiveText(this));
    }
}
