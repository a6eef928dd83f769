/*
 * Bottom sheet dialog showing a grid of items from a list, with a cancel button that dismisses it,
 * and reporting the tapped position to an optional listener.
 */
package com.fenvonia.trucpal.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.adapter.BottomGridSheetAdapter;
import com.fenvonia.trucpal.entity.BottomGridSheetModel;

import java.util.List;

/**
 * @description: 自定义网格布局选择弹框
 */
public class BottomGridSheetDialog extends BaseBottomSheetDialog {

    private TextView tvTitle;
    private TextView tvCancel;
    private RecyclerView rvContent;
    private List<BottomGridSheetModel> mList;
    private BottomGridSheetAdapter mAdapter;
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * mList must be assigned before buildViews, because the adapter is created from it there; the
     * sheet spans the full width and wraps its height.
     */
    public BottomGridSheetDialog(Context context, int spanCount, List<BottomGridSheetModel> list) {
        super(context);
        this.mList = list;
        setContentView(buildViews(spanCount), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View buildViews(int spanCount) {
        View parent = View.inflate(getContext(), R.layout.layout_bottom_grid_sheet, null);
        tvTitle = parent.findViewById(R.id.tv_title);
        tvCancel = parent.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dismiss());
        rvContent = parent.findViewById(R.id.rv_content);
        mAdapter = new BottomGridSheetAdapter(R.layout.item_bottom_grid_sheet, mList);
        rvContent.setAdapter(mAdapter);
        // mListener is read when a tap happens, so a listener set after construction still
        // receives clicks; only the position is passed on, and the dialog stays open.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
        // spanCount is the number of grid columns.
        rvContent.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        return parent;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
