/*
 * Lays out its children left to right in rows, starting a new row when the next child would pass
 * the right padding edge, unless single-line mode keeps every child on one row. onMeasure runs
 * this wrapping walk to size the view, and onLayout repeats the same walk to place children.
 * onLayout also mirrors positions for right-to-left layouts and tags each child with its row
 * index, which getRowIndex reads back. Line and item spacing come from styled attributes and can
 * be changed through protected setters. An Adapter can replace all children at once through
 * setAdapter.
 */
package com.fenvonia.trucpal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;

import java.util.List;

/**
 * @description: 流式布局
 */
public class FlowLayout extends ViewGroup {

    /**
     * Vertical gap in pixels between rows; itemSpacing is the horizontal gap added after each
     * child, including the last one on a row.
     */
    private int lineSpacing;
    private int itemSpacing;
    private boolean singleLine = false;
    /**
     * Number of rows placed by the latest onLayout pass; zero when there are no children.
     */
    private int rowCount;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadFromAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadFromAttributes(context, attrs);
    }

    /**
     * Both spacings default to 0 when the attribute is absent, and the TypedArray is recycled once
     * both are read.
     */
    private void loadFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0);
        lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        itemSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
        a.recycle();
    }

    protected int getLineSpacing() {
        return lineSpacing;
    }

    protected void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    protected int getItemSpacing() {
        return itemSpacing;
    }

    protected void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    /**
     * The flag is read only during measure and layout, so a change shows on the next pass; this
     * setter does not request one itself.
     */
    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthUsed;
        // With an unspecified width there is no edge to wrap at, so the limit becomes
        // Integer.MAX_VALUE and in practice all children share one row.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            widthUsed = widthSize;
        } else {
            widthUsed = Integer.MAX_VALUE;
        }
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int xpos = paddingLeft;
        int ypos = paddingTop;
        int childBottom = paddingTop;
        int maxWidth = widthUsed - getPaddingRight();
        int maximumChildRight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int leftMargin = 0;
            int rightMargin = 0;
            LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                leftMargin += mlp.leftMargin;
                rightMargin += mlp.rightMargin;
            }
            // Worked example: width 300, padding 10 on each side, children 100 wide, itemSpacing 8
            // and no margins give maxWidth 290. The first child ends at 110 and the second spans
            // 118 to 218. The third would end at 426, which exceeds 290, so it starts a new row at
            // x 10.
            if (xpos + leftMargin + child.getMeasuredWidth() > maxWidth && !isSingleLine()) {
                xpos = paddingLeft;
                ypos = childBottom + lineSpacing;
            }
            int childRight = xpos + leftMargin + child.getMeasuredWidth();
            // childBottom tracks only the most recently placed child, and both the next row's top
            // and the final height are taken from it.
            childBottom = ypos + child.getMeasuredHeight();
            if (childRight > maximumChildRight) {
                maximumChildRight = childRight;
            }
            xpos += leftMargin + rightMargin + child.getMeasuredWidth() + itemSpacing;
            // Only the child at the last index adds its right margin to the width; if that child
            // is GONE, the continue above skips it and no margin is added.
            if (i == getChildCount() - 1) {
                maximumChildRight += rightMargin;
            }
        }
        int measuredWidth = maximumChildRight + getPaddingRight();
        int measuredHeight = childBottom + getPaddingBottom();
        measuredWidth = getMeasuredDimension(widthSize, widthMode, measuredWidth);
        measuredHeight = getMeasuredDimension(heightSize, heightMode, measuredHeight);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Resolves a size against its spec: EXACTLY returns the given size, AT_MOST clamps the desired
     * size to it (desired 500 under AT_MOST 400 gives 400), and UNSPECIFIED keeps the desired
     * size.
     */
    private static int getMeasuredDimension(int size, int mode, int desiredSize) {
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(desiredSize, size);
            default:
                return desiredSize;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With nothing to place, the row count is reset and no row tags are written.
        if (getChildCount() == 0) {
            rowCount = 0;
            return;
        }
        rowCount = 1;
        // In RTL the start padding is the right padding; positions are computed as if left to
        // right and mirrored below.
        boolean isRtl = (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL);
        final int paddingStart = isRtl ? getPaddingRight() : getPaddingLeft();
        final int paddingEnd = isRtl ? getPaddingLeft() : getPaddingRight();
        int x = paddingStart;
        int y = getPaddingTop();
        int cb = y;
        // The row's end limit in this view's own coordinates, derived from the bounds passed in
        // rather than from the measured width.
        final int childRight = r - l - paddingEnd;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // GONE children are tagged -1 so getRowIndex never reports a row from an earlier
                // layout for them.
                child.setTag(R.id.row_index_key, -1);
                continue;
            }
            int leftMargin = 0;
            int rightMargin = 0;
            LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                leftMargin = MarginLayoutParamsCompat.getMarginStart(mlp);
                rightMargin = MarginLayoutParamsCompat.getMarginEnd(mlp);
            }
            final int childWidth = leftMargin + child.getMeasuredWidth();
            // Same wrap test as onMeasure, except margins come from start and end so they follow
            // the layout direction.
            if (!singleLine && x + childWidth > childRight) {
                x = paddingStart;
                y = cb + lineSpacing;
                rowCount++;
            }
            // Row indices are zero-based, and rowCount already includes the current row.
            child.setTag(R.id.row_index_key, rowCount - 1);
            int cl = x + leftMargin;
            int cr = cl + child.getMeasuredWidth();
            cb = y + child.getMeasuredHeight();
            if (isRtl) {
                // Mirrors the span about childRight: with childRight 290, x 10, no margin and
                // width 100, the child occupies 180 to 280.
                child.layout(childRight - cr, y, childRight - x - leftMargin, cb);
            } else {
                child.layout(cl, y, cr, cb);
            }
            x += leftMargin + rightMargin + child.getMeasuredWidth() + itemSpacing;
        }
    }

    protected int getRowCount() {
        return rowCount;
    }

    /**
     * Meaningful only after a layout pass; returns -1 for GONE children and for views this layout
     * has not yet tagged.
     */
    public int getRowIndex(View child) {
        Object rowIndex = child.getTag(R.id.row_index_key);
        if (rowIndex instanceof Integer) {
            return (int) rowIndex;
        } else {
            return -1;
        }
    }

    /**
     * Supplies one view per list item; the list is kept by reference, and its size is read each
     * time setAdapter runs.
     */
    public static abstract class Adapter<T> {

        private List<T> dataList;

        public Adapter(List<T> dataList) {
            this.dataList = dataList;
        }

        int getItemCount() {
            return dataList.size();
        }

        public abstract View getView(FlowLayout flowLayout, int index, T data);
    }

    /**
     * Removes every current child before adding one view per item in list order, so calling it
     * again replaces the children rather than appending.
     */
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = adapter.getView(this, i, adapter.dataList.get(i));
            addView(view);
        }
    }

}
