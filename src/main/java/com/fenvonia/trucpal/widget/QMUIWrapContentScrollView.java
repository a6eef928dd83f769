/*
 * NestedScrollView that wraps its content up to a maximum height, or takes an exact layout height
 * when one is set within that maximum.
 */
package com.fenvonia.trucpal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * @description: 自适应内容 ScrollView
 */
public class QMUIWrapContentScrollView extends NestedScrollView {

    /**
     * Upper bound on height in pixels; setMaxHeight requests a new layout only when the value
     * actually changes.
     */
    private int mMaxHeight = Integer.MAX_VALUE / 4;

    public QMUIWrapContentScrollView(Context context) {
        super(context);
    }

    public QMUIWrapContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIWrapContentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int maxHeight) {
        if (mMaxHeight != maxHeight) {
            mMaxHeight = maxHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final ViewGroup.LayoutParams lp = getLayoutParams();

        final int usedHeightMeasureSpec;
        // Non-positive heights (MATCH_PARENT, WRAP_CONTENT or 0) and heights above the cap are
        // measured AT_MOST the cap. With a cap of 400, a height of 600 measures at most 400, while
        // 300 measures exactly 300. The height spec from the parent is not used.
        if (lp.height <= 0 || lp.height > mMaxHeight) {
            usedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        } else {
            usedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, usedHeightMeasureSpec);
    }
}
