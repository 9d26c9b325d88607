/*
 * A SeekBar that draws a label reading "BPM·" followed by progress plus 30 on its track. The
 * label's x position shifts with progress, and each draw reports a horizontal offset to a
 * BubbleChangeListener. Touch start and stop events are forwarded to the same listener. The
 * listener is set through the BubbleChangeListener overload of setOnSeekBarChangeListener. Calling
 * the standard overload instead replaces the forwarding listener installed in initPaint.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.vr9.cv62.tvl.R;

public class IndicatorSeekBar extends AppCompatSeekBar {
    public Paint textPaint;
    public BubbleChangeListener changeListener;
    public Rect textBounds = new Rect();
    /**
     * Field initializers run after the super constructor, so getResources is already usable here.
     */
    public int bubbleWidth = dpToPx(50);
    public int maxBubbleWidth = dpToPx(50);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(spToPx(13));

        // Each side is padded by half a bubble plus 20px, so the label still fits at either end of
        // the track.
        setPadding(bubbleWidth / 2 + 20, 0, bubbleWidth / 2 + 20, 0);

        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(seekBar);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label is offset by 30, so progress 0 shows "BPM·30".
        String progress = "BPM·" + (getProgress() + 30);
        //获取progress文本的宽（文字宽度）
        textPaint.getTextBounds(progress, 0, progress.length(), textBounds);
        //获取文字中间的坐标，用于绘制
        float progressRatio = (float) getProgress() / getMax();
        Log.e("2002", "progressRatio: " + progressRatio);
        // (bubbleWidth − textWidth) / 2 uses integer division. For example, a 150px bubble with
        // 90px text at ratio 0.5 gives 30 − 75 = −45.
        float offset = (bubbleWidth - textBounds.width()) / 2 - bubbleWidth * progressRatio;
        // 文字横坐标，两端向中间微调
        float x;
        // The nudge pulls the text toward the center by up to 15px at either end: +15px at ratio
        // 0, nothing at 0.5 and −15px at ratio 1.
        if (progressRatio <= 0.5) {
            x = getWidth() * progressRatio + offset + (0.5f - progressRatio) * 30;
        } else {
            x = getWidth() * progressRatio + offset - (progressRatio - 0.5f) * 30;
        }
        // The baseline is half the view height plus half the text height, which roughly centers
        // the text vertically.
        canvas.drawText(progress, x, getHeight() / 2f + textBounds.height() / 2f, textPaint);

        if (changeListener != null) {
            // With maxBubbleWidth equal to bubbleWidth, this reduces to ratio × (width −
            // bubbleWidth). For example, 0.5 × (1000 − 150) = 425px.
            float dx = getWidth() * progressRatio - (maxBubbleWidth - bubbleWidth) / 2 - bubbleWidth * progressRatio;
            changeListener.onBubbleMoved(this, getProgress(), dx);
        }
    }


    /**
     * The cast truncates toward zero, so fractional pixels are dropped.
     */
    public final int spToPx(float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, getResources().getDisplayMetrics());
    }

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * This overloads the SeekBar method instead of replacing it, because it takes a
     * BubbleChangeListener.
     */
    public void setOnSeekBarChangeListener(BubbleChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface BubbleChangeListener {
        void onStartTrackingTouch(SeekBar seekBar);

        void onBubbleMoved(SeekBar seekBar, int progress, float offset);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
