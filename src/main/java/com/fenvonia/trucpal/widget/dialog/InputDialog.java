/*
 * Dialog for entering a link, prefilled with what SPUtils.get returns for key test_link with
 * URL.H5_HOME_MY as the default, whose confirm button passes the text to a listener and dismisses.
 */
package com.fenvonia.trucpal.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.access.http.URL;
import com.fenvonia.trucpal.utils.SPUtils;

/**
 * @description：测试使用
 */

public class InputDialog extends Dialog {

    private View tvConfirm;
    EditText etHostDomain;

    public InputDialog(Context context, OnConfirmListener listener) {
        super(context, R.style.Dialog_CUSTOM_CONFIRM);
        setContentView(R.layout.dialog_input);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen width; a 1080-pixel screen gives 864.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);

        etHostDomain = findViewById(R.id.etHostDomain);
        tvConfirm = findViewById(R.id.tv_confirm);
        etHostDomain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only while the field is non-empty.
                tvConfirm.setEnabled(s.length() > 0);
            }
        });
        // Set after the watcher is registered so the prefilled text also decides the confirm
        // button's initial state; the returned value is cast to String.
        etHostDomain.setText((String) SPUtils.get(context, "test_link", URL.H5_HOME_MY));

        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            InputDialog.this.dismiss();
        });

        // The listener receives the raw text before the dialog is dismissed; with a null listener
        // the button just closes the dialog.
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(etHostDomain.getText().toString());
            }
            InputDialog.this.dismiss();
        });
    }

    public interface OnConfirmListener {
        void onConfirm(String domain);
    }

}
