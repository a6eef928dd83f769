/*
 * Declares the loading layout's two view handles, a ProgressBar and a text view, with no bindable
 * variables. Static helpers inflate fragment_type_loading or attach to an existing view of it.
 * Every overload ends in ViewDataBinding and falls back to DataBindingUtil's default component
 * when none is passed.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public abstract class FragmentTypeLoadingBinding extends ViewDataBinding {
    /**
     * Both handles are final and point into the inflated tree for the binding's whole life.
     */
    @NonNull
    public final android.widget.ProgressBar ivLoading;
    @NonNull
    public final com.fenvonia.trucpal.widget.MediumBoldTextView tvCreate;

    /**
     * A subclass calls this with views it has already mapped from the layout and passes the local
     * field count through unchanged.
     */
    protected FragmentTypeLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar ivLoading,
        com.fenvonia.trucpal.widget.MediumBoldTextView tvCreate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLoading = ivLoading;
        this.tvCreate = tvCreate;
    }
    @NonNull
    public static FragmentTypeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTypeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return ViewDataBinding.<FragmentTypeLoadingBinding>inflateInternal(inflater, R.layout.fragment_type_loading, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTypeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTypeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached.
        return ViewDataBinding.<FragmentTypeLoadingBinding>inflateInternal(inflater, R.layout.fragment_type_loading, null, false, component);
    }
    public static FragmentTypeLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTypeLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a view already inflated from this layout instead of inflating a new one.
        return (FragmentTypeLoadingBinding)bind(component, view, R.layout.fragment_type_loading);
    }
}
