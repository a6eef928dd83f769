/*
 * Declares the multi-result layout's RecyclerView handle and a bindable TypeMultiResultFragment
 * host. Static helpers inflate fragment_type_multi_result or attach to an already inflated view of
 * it. The host setter is abstract, and getHost returns whatever the subclass stored. Each helper
 * delegates to ViewDataBinding, using DataBindingUtil's default component unless one is supplied.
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

public abstract class FragmentTypeMultiResultBinding extends ViewDataBinding {
    /**
     * The list view is exposed directly; no binding expression here sets its adapter or items.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Null until setHost stores a fragment.
     */
    @Bindable
    protected com.fenvonia.trucpal.module.createorg.TypeMultiResultFragment mHost;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected FragmentTypeMultiResultBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setHost(@Nullable com.fenvonia.trucpal.module.createorg.TypeMultiResultFragment Host);
    @Nullable
    public com.fenvonia.trucpal.module.createorg.TypeMultiResultFragment getHost() {
        return mHost;
    }
    @NonNull
    public static FragmentTypeMultiResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTypeMultiResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When a component is passed, ViewDataBinding receives that component instead of the
        // default.
        return ViewDataBinding.<FragmentTypeMultiResultBinding>inflateInternal(inflater, R.layout.fragment_type_multi_result, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTypeMultiResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTypeMultiResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false yield a detached root that the caller must add.
        return ViewDataBinding.<FragmentTypeMultiResultBinding>inflateInternal(inflater, R.layout.fragment_type_multi_result, null, false, component);
    }
    public static FragmentTypeMultiResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTypeMultiResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on an existing view and narrows it to this type.
        return (FragmentTypeMultiResultBinding)bind(component, view, R.layout.fragment_type_multi_result);
    }
}
