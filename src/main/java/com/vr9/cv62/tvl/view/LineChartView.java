/*
 * Draws each series as a polyline on one vertical scale taken from the minimum and maximum of all
 * series, with points spaced evenly across the width by index. initData and updateData keep the
 * given lists without copying them and call invalidate so onDraw runs again. indexAt inverts xOf,
 * turning a touch x into the point index that onTouchEvent passes to the hosting screen.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vr9.cv62.tvl.FundInfoActivity;
import com.vr9.cv62.tvl.FundItemInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of one or more series over date labels. With touch on, touching it shows the
 * nearest point in the hosting fund screen, and lifting the finger resets that screen's display.
 */
public class LineChartView extends View {
    /**
     * Series s takes colour s modulo 3, so a fourth series repeats the first colour.
     */
    public static final int[] LINE_COLORS = {0xFF1678FF, 0xFFFF0030, 0xFF41B035};

    /**
     * Empty defaults let pointCount and onDraw run before data arrives; passing a null list to
     * updateData would make them throw.
     */
    public String[] legends = new String[0];
    public List<ArrayList<Float>> series = new ArrayList<>();
    public List<String> labels = new ArrayList<>();
    /**
     * Also doubles the top margin in onDraw, leaving a line of text for the legends.
     */
    public boolean showSeries = true;
    public boolean showMaxMin = true;
    // Dragging and point tips are recorded only; the fund screens turn both off.
    public boolean canDrag;
    public boolean showSeriesTip = true;
    public boolean canOnTouch;
    public int textColor = Color.GRAY;
    public int seriesTextColor = Color.DKGRAY;
    /**
     * Reused on every draw, so onDraw sets textPaint's colour and alignment before each use.
     */
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp times density; at density 3, for example, the line is 6 px wide and the
        // text is 30 px.
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextSize(10 * density);
    }

    public void setShowSeries(boolean showSeries) {
        this.showSeries = showSeries;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSeriesTextColor(int seriesTextColor) {
        this.seriesTextColor = seriesTextColor;
    }

    public void setShowMaxMin(boolean showMaxMin) {
        this.showMaxMin = showMaxMin;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setShowSeriesTip(boolean showSeriesTip) {
        this.showSeriesTip = showSeriesTip;
    }

    public void setCanOnTouch(boolean canOnTouch) {
        this.canOnTouch = canOnTouch;
    }

    public void initData(String[] legends, List<ArrayList<Float>> series, List<String> labels) {
        updateData(legends, series, labels);
    }

    public void updateData(String[] legends, List<ArrayList<Float>> series, List<String> labels) {
        this.legends = legends;
        this.series = series;
        this.labels = labels;
        invalidate();
    }

    public int pointCount() {
        // Counted from the first series only. Every series is spaced by this count, so a longer
        // series runs past the right edge and a shorter one stops early.
        return series.isEmpty() ? 0 : series.get(0).size();
    }

    public float left() {
        // Room for the max and min labels: three text sizes, which is 90 px for 30 px text.
        return textPaint.getTextSize() * 3;
    }

    public float bottom() {
        return getHeight() - textPaint.getTextSize() * 2;
    }

    public float xOf(int index) {
        int count = pointCount();
        float width = getWidth() - left() - textPaint.getTextSize();
        // With a view width of 1000 and text of 30, left is 90 and the span is 880; with 5 points,
        // index 2 sits at 90 + 880 * 2 / 4 = 530, and a lone point sits at left().
        return count < 2 ? left() : left() + width * index / (count - 1);
    }

    /** Index of the point nearest to x. */
    public int indexAt(float x) {
        int count = pointCount();
        if (count < 2) {
            return 0;
        }
        float width = getWidth() - left() - textPaint.getTextSize();
        // Rounds and then clamps, so touches in the margins pick an end point; with the numbers
        // above, x = 300 gives round(210 * 4 / 880) = round(0.95) = 1.
        int index = Math.round((x - left()) * (count - 1) / width);
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pointCount();
        if (count == 0) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (List<Float> values : series) {
            for (float value : values) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        // Flat data would divide by zero; a range of 1 instead puts every point on the bottom
        // line.
        float range = max == min ? 1 : max - min;
        float top = textPaint.getTextSize() * (showSeries ? 2 : 1);
        float bottom = bottom();
        textPaint.setColor(textColor);
        if (showMaxMin) {
            canvas.drawText(String.valueOf(max), 0, top, textPaint);
            canvas.drawText(String.valueOf(min), 0, bottom, textPaint);
        }
        canvas.drawLine(left(), bottom, getWidth(), bottom, textPaint);
        // The first, middle and last dates label the axis, the last one ending at the right edge.
        for (int index : new int[]{0, (labels.size() - 1) / 2, labels.size() - 1}) {
            // Empty labels give the indices 0, 0 and -1, and this check skips all three.
            if (index >= 0 && index < labels.size()) {
                textPaint.setTextAlign(index == labels.size() - 1 && index > 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(labels.get(index), index == labels.size() - 1 ? getWidth() : xOf(index),
                        getHeight() - textPaint.getTextSize() / 2, textPaint);
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int s = 0; s < series.size(); s++) {
            List<Float> values = series.get(s);
            Path path = new Path();
            for (int i = 0; i < values.size(); i++) {
                // Linear map with min at the bottom and max at the top; with top 60, bottom 940,
                // min 1 and max 2, the value 1.5 lands at 940 - 0.5 * 880 = 500.
                float y = bottom - (values.get(i) - min) / range * (bottom - top);
                if (i == 0) {
                    path.moveTo(xOf(i), y);
                } else {
                    path.lineTo(xOf(i), y);
                }
            }
            linePaint.setColor(LINE_COLORS[s % LINE_COLORS.length]);
            canvas.drawPath(path, linePaint);
            if (showSeries && s < legends.length) {
                textPaint.setColor(seriesTextColor);
                canvas.drawText(legends[s], left() + s * textPaint.getTextSize() * 5, textPaint.getTextSize(), textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passing the event on leaves the gesture unclaimed by this view.
        if (!canOnTouch || pointCount() == 0) {
            return super.onTouchEvent(event);
        }
        Context context = getContext();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getX());
                // The context must be the activity itself: a wrapped context matches neither
                // branch, yet the event is still consumed.
                if (context instanceof FundInfoActivity) {
                    ((FundInfoActivity) context).showTrendPoint(index);
                } else if (context instanceof FundItemInfoActivity) {
                    ((FundItemInfoActivity) context).showTrendPoint(index);
                }
                // Consuming ACTION_DOWN is what makes Android deliver the MOVE and UP events that
                // follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (context instanceof FundInfoActivity) {
                    ((FundInfoActivity) context).resetTrendDisplay();
                } else if (context instanceof FundItemInfoActivity) {
                    ((FundItemInfoActivity) context).resetTrendLabel();
                }
                return true;
        }
        return true;
    }
}
