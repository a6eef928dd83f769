/*
 * Declares the binding for the welcome layout, holding its single ivWelcome image view and a
 * bindable WelcomeFragment host that subclasses set through setHost. The static inflate and bind
 * methods all end in inflateInternal or bind with R.layout.fragment_welcome. The overloads without
 * a component argument pass DataBindingUtil's default component.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.common.WelcomeFragment;

public abstract class FragmentWelcomeBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected WelcomeFragment mHost;

    /**
     * _localFieldCount goes straight to the superclass; the view reference is stored once here
     * and, being final, never reassigned.
     */
    protected FragmentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivWelcome
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.ivWelcome = ivWelcome;
    }
    // getters and abstract setters
    public abstract void setHost(@Nullable com.fenvonia.trucpal.module.common.WelcomeFragment Host);
    /**
     * Returns whatever setHost last stored, or null if nothing has been stored.
     */
    @Nullable
    public com.fenvonia.trucpal.module.common.WelcomeFragment getHost() {
        return mHost;
    }
    // views
    public final android.widget.ImageView ivWelcome;

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (FragmentWelcomeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome, parent, attachToParent, component);
    }
    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentWelcomeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome, null, false, component);
    }
    /**
     * Expects a view inflated from fragment_welcome; the result is cast to this type.
     */
    public static FragmentWelcomeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWelcomeBinding)bind(component, view, R.layout.fragment_welcome);
    }
}
