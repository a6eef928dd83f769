/*
 * Declares typed handles for the password-update layout and a bindable UpdatePwdFragment host. The
 * handles cover two EditText fields, a clear icon and a visibility-toggle icon for each field, and
 * a completion button. The setter for the host is left to a subclass, and getHost returns the
 * stored reference. Static helpers inflate fragment_update_pwd or attach to an existing view of
 * it, delegating to ViewDataBinding with DataBindingUtil's default component when none is given.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public abstract class FragmentUpdatePwdBinding extends ViewDataBinding {
    /**
     * Handles come in pairs: etPwd with ivClearPwd and ivVisiblePwd, and etPwdConfirm with the
     * Confirm-suffixed icons. Each is final and set once in the constructor.
     */
    @NonNull
    public final android.widget.EditText etPwd;
    @NonNull
    public final android.widget.EditText etPwdConfirm;
    @NonNull
    public final android.widget.ImageView ivClearPwd;
    @NonNull
    public final android.widget.ImageView ivClearPwdConfirm;
    @NonNull
    public final android.widget.ImageView ivVisiblePwd;
    @NonNull
    public final android.widget.ImageView ivVisiblePwdConfirm;
    @NonNull
    public final com.fenvonia.trucpal.widget.MediumBoldTextView tvComplete;
    /**
     * Null until a subclass's setHost stores a fragment.
     */
    @Bindable
    protected com.fenvonia.trucpal.module.forgetpwd.UpdatePwdFragment mHost;

    /**
     * Parameter order must match the order in which a subclass passes its mapped views, or handles
     * end up on the wrong views.
     */
    protected FragmentUpdatePwdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etPwd,
        android.widget.EditText etPwdConfirm, android.widget.ImageView ivClearPwd,
        android.widget.ImageView ivClearPwdConfirm, android.widget.ImageView ivVisiblePwd,
        android.widget.ImageView ivVisiblePwdConfirm,
        com.fenvonia.trucpal.widget.MediumBoldTextView tvComplete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPwd = etPwd;
        this.etPwdConfirm = etPwdConfirm;
        this.ivClearPwd = ivClearPwd;
        this.ivClearPwdConfirm = ivClearPwdConfirm;
        this.ivVisiblePwd = ivVisiblePwd;
        this.ivVisiblePwdConfirm = ivVisiblePwdConfirm;
        this.tvComplete = tvComplete;
    }
    /**
     * How storing a host affects bindings is decided by the subclass.
     */
    public abstract void setHost(@Nullable com.fenvonia.trucpal.module.forgetpwd.UpdatePwdFragment Host);
    @Nullable
    public com.fenvonia.trucpal.module.forgetpwd.UpdatePwdFragment getHost() {
        return mHost;
    }
    @NonNull
    public static FragmentUpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When a component is passed, ViewDataBinding receives that component instead of the
        // default.
        return ViewDataBinding.<FragmentUpdatePwdBinding>inflateInternal(inflater, R.layout.fragment_update_pwd, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false yield a detached root that the caller must add.
        return ViewDataBinding.<FragmentUpdatePwdBinding>inflateInternal(inflater, R.layout.fragment_update_pwd, null, false, component);
    }
    public static FragmentUpdatePwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUpdatePwdBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on an existing view and narrows it to this type.
        return (FragmentUpdatePwdBinding)bind(component, view, R.layout.fragment_update_pwd);
    }
}
