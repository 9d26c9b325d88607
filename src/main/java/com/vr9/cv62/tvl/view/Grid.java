/*
 * Builds a 3x3 grid of TextViews inside a RelativeLayout, all in the constructor. Each cell is
 * placed by relative rules with 3dp gaps, and the layout's own background shows through the gaps.
 * textArrays holds the cells row by row so callers can fill them through getTextArrays. onMeasure
 * forces the whole view to a 126dp square whatever its parent asks for.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;

import app.privacy.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class Grid extends RelativeLayout {

    public List<List<TextView>> textArrays;

    public Grid(Context context) {
        this(context, null);
    }

    public Grid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Grid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildGrid(context);
    }

    public final void buildGrid(Context context) {
        RelativeLayout.LayoutParams params;
        // RelativeLayout每格的宽度
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The width is (screen width − 60dp) / 9 in integer pixels. For example, a 1080px screen
        // at density 3 gives (1080 − 180) / 9 = 100px.
        int width = (wm.getDefaultDisplay().getWidth() - DisplayUtil.dpToPx(getContext(), 60)) / 9;
        // RelativeLayout每格的高度
        int height = (int) ((wm.getDefaultDisplay().getWidth() - DisplayUtil.dpToPx(getContext(), 60)) / 9 * 1.1);
        textArrays = new ArrayList<>();
        for (int row = 0; row < 3; row++) {
            List<TextView> textList = new ArrayList<>();
            for (int column = 0; column < 3; column++) {
                TextView cell = new TextView(context);
                cell.setWidth(width);
                cell.setHeight(height);
                int padding = DisplayUtil.dpToPx(context, 0);
                // Every side has zero padding except the bottom, which gets 4dp.
                cell.setPadding(padding, padding, padding, DisplayUtil.dpToPx(context, 4));
                cell.setBackgroundColor(getResources().getColor(R.color.grid_text_bg));
                // A generated id lets later cells refer to this one in BELOW and RIGHT_OF rules.
                cell.setId(View.generateViewId());
                cell.setGravity(Gravity.CENTER);

                // addView without params attaches default RelativeLayout.LayoutParams, which is
                // why the cast below works.
                addView(cell);
                textList.add(cell);

                params = (RelativeLayout.LayoutParams) cell
                        .getLayoutParams();
                // Only the first cell of each row is anchored vertically. Row 0 sits at the
                // parent's start, and rows 1 and 2 go below the first cell of the row above.
                if (column == 0) {
                    if (row == 0) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_START);
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    } else if (row == 1) {
                        // textArrays.get(0) is already filled here because each row is added to
                        // textArrays after its inner loop ends.
                        params.addRule(RelativeLayout.BELOW, textArrays.get(0).get(0).getId());
                        params.topMargin = DisplayUtil.dpToPx(context, 3);//这里是设置边距间隔
                    } else {
                        params.addRule(RelativeLayout.BELOW, textArrays.get(1).get(0).getId());
                        params.topMargin = DisplayUtil.dpToPx(context, 3);//距离上方控件的距离，3dp
                    }
                } else {
                    // Columns 1 and 2 get the same rules: right of the previous cell in this row
                    // and top-aligned with it.
                    if (column == 1) {
                        params.addRule(RelativeLayout.RIGHT_OF,
                                textList.get(column - 1).getId());
                        params.addRule(RelativeLayout.ALIGN_TOP,
                                textList.get(column - 1).getId());
                        params.leftMargin = DisplayUtil.dpToPx(context, 3);//这里是设置边距间隔
                    } else {
                        params.addRule(RelativeLayout.RIGHT_OF,
                                textList.get(column - 1).getId());
                        params.addRule(RelativeLayout.ALIGN_TOP,
                                textList.get(column - 1).getId());
                        params.leftMargin = DisplayUtil.dpToPx(context, 3);//留出来的空隙，3dp
                    }
                }
            }
            textArrays.add(textList);
        }
        this.setBackgroundColor(getResources().getColor(R.color.grid));

    }

    public List<List<TextView>> getTextArrays() {
        return textArrays;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 指定宽高，可去除可能存在的测量宽度偏差
        int width = DisplayUtil.dpToPx(getContext(), 126);
        // Both sides are fixed at 126dp, independent of the cell sizes computed in buildGrid.
        int height = DisplayUtil.dpToPx(getContext(), 126);

        // Both sizes are passed as EXACTLY specs, so the parent's specs are ignored.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
