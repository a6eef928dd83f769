/*
 * Typed view holder for the fragment_register layout: two EditTexts with their clear icons, a
 * CheckBox, its LinearLayout, three text views and a FrameLayout, plus a RegisterFragment host as
 * the one bindable variable. Fields are final and are set once by the constructor from views that
 * a concrete subclass supplies in field order. Callers get an instance from inflate or bind, which
 * all pass R.layout.fragment_register to the library, and then call setHost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.register.RegisterFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbProtocol;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final ImageView ivClearCode;
    @NonNull
    public final ImageView ivClearMobile;
    @NonNull
    public final LinearLayout llProtocol;
    /**
     * Declared and cast as a FrameLayout, so only FrameLayout and ViewGroup methods are available
     * on it.
     */
    @NonNull
    public final FrameLayout rlMobile;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvLoginNotice;
    @NonNull
    public final MediumBoldTextView tvRegister;
    /**
     * Starts null and is written only through the subclass's setHost; getHost returns the last
     * value set.
     */
    @Bindable
    protected RegisterFragment mHost;

    /**
     * Views must be passed in the same order as the fields. _localFieldCount sets how many
     * observable fields the superclass tracks.
     */
    protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox cbProtocol, EditText etCode, EditText etMobile, ImageView ivClearCode,
        ImageView ivClearMobile, LinearLayout llProtocol, FrameLayout rlMobile, TextView tvGetCode,
        TextView tvLoginNotice, MediumBoldTextView tvRegister) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbProtocol = cbProtocol;
        this.etCode = etCode;
        this.etMobile = etMobile;
        this.ivClearCode = ivClearCode;
        this.ivClearMobile = ivClearMobile;
        this.llProtocol = llProtocol;
        this.rlMobile = rlMobile;
        this.tvGetCode = tvGetCode;
        this.tvLoginNotice = tvLoginNotice;
        this.tvRegister = tvRegister;
    }

    /**
     * Abstract, so the concrete binding decides how a new host reaches its views; null is allowed
     * by the annotation.
     */
    public abstract void setHost(@Nullable RegisterFragment host);

    @Nullable
    public RegisterFragment getHost() {
        return mHost;
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil and returns the binding that the
        // library creates for this layout id.
        return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached, and no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
    }

    public static FragmentRegisterBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_register layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns a plain ViewDataBinding, so the cast relies on the layout id
        // selecting this class.
        return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
    }
}
