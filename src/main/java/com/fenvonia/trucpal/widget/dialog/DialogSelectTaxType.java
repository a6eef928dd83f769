/*
 * Bottom popup offering two taxpayer types: tapping one marks it selected, dismisses the popup and
 * passes its label text and type code to the listener, while cancel only dismisses.
 */
package com.fenvonia.trucpal.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

/**
 * @description: 选择纳税人的类型
 */
public class DialogSelectTaxType extends BottomPopupView {

    /**
     * Type codes sent to the listener: the small option sends TYPE_TAX_SMALL and the usual option
     * sends TYPE_TAX_USUAL.
     */
    public static final String TYPE_TAX_USUAL = "1";
    public static final String TYPE_TAX_SMALL = "2";
    public static final String TYPE_TAX_SINGLE = "3";

    private MediumBoldTextView tvSmall;
    private MediumBoldTextView tvUsual;
    private TextView tvCancel;
    private OnItemClickListener mListener;

    public DialogSelectTaxType(Context context, OnItemClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    protected void initPopupContent() {
        // Views are looked up after the superclass has set up the content from getImplLayoutId, so
        // they exist before the listeners are attached.
        super.initPopupContent();
        tvSmall = findViewById(R.id.tv_small);
        tvUsual = findViewById(R.id.tv_usual);
        tvCancel = findViewById(R.id.tv_cancel);
        setListener();
    }

    private void setListener() {
        tvSmall.setOnClickListener(v -> {
            setSelectSmall();
            // The selection is set before dismissing, and the listener runs after dismiss is
            // called, receiving the option's displayed text.
            dismiss();
            if (mListener != null) {
                mListener.onTaxType(tvSmall.getText().toString(), TYPE_TAX_SMALL);
            }
        });
        tvUsual.setOnClickListener(v -> {
            setSelectUsual();
            dismiss();
            if (mListener != null) {
                mListener.onTaxType(tvUsual.getText().toString(), TYPE_TAX_USUAL);
            }
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }

    private void setSelectSmall() {
        tvSmall.setSelected(true);
        tvUsual.setSelected(false);
    }

    private void setSelectUsual() {
        tvSmall.setSelected(false);
        tvUsual.setSelected(true);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_select_tax_type;
    }

    /**
     * Replaces the listener given to the constructor; if it is null, taps only select and dismiss.
     */
    public void setOnItemClickLister(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy so the popup no longer holds the caller's listener.
        mListener = null;
    }

    public interface OnItemClickListener {
        void onTaxType(String name, String type);
    }

}
