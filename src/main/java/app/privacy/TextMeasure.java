/*
 * Measures one line of text: width via a throwaway TextView sized in sp, height via a bare Paint
 * sized in pixels.
 */
package app.privacy;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

public class TextMeasure {
    // 根据上下文和文字大小测量单行文字宽度
    public static int measureTextWidth(Context context, String text, int textSize) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return (int) textView.getPaint().measureText(text);
    }

    // 根据文字大小 测量文字高度
    public static float measureTextHeight(float textSize) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Ascent is negative, so descent minus ascent spans the line; e.g. -11.2 and 2.9 give
        // 14.1, rounded up to 15.
        return (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }
}
