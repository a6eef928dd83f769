/*
 * Declares the typed view handles and bindable variables for the exact-result layout, plus static
 * entry points that inflate that layout or attach to a view of it. The setters for the host
 * fragment and the SearchEntity org are left to a subclass, and the getters here return the stored
 * fields. Every inflate and bind overload funnels into ViewDataBinding with the
 * fragment_type_exact_result layout, using DataBindingUtil's default component when none is given.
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

public abstract class FragmentTypeExactResultBinding extends ViewDataBinding {
    /**
     * Each view handle is final and is set once in the constructor from the views a subclass has
     * mapped.
     */
    @NonNull
    public final android.widget.ImageView line;
    @NonNull
    public final com.fenvonia.trucpal.widget.MediumBoldTextView tvCompanyName;
    @NonNull
    public final com.fenvonia.trucpal.widget.MediumBoldTextView tvJoin;
    @NonNull
    public final android.widget.TextView tvLocation;
    @NonNull
    public final android.widget.TextView tvType;
    @NonNull
    public final com.fenvonia.trucpal.widget.MediumBoldTextView tvVerifyStatus;
    /**
     * Host whose onViewClicked receives taps; null until setHost stores one.
     */
    @Bindable
    protected com.fenvonia.trucpal.module.createorg.TypeExactResultFragment mHost;
    /**
     * Organization entry whose name and region fill the text views; null until setOrg stores one.
     */
    @Bindable
    protected com.fenvonia.trucpal.entity.SearchEntity mOrg;

    /**
     * _localFieldCount, the number of observable fields the subclass tracks, goes straight to
     * ViewDataBinding, and the view handles are stored in parameter order.
     */
    protected FragmentTypeExactResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView line,
        com.fenvonia.trucpal.widget.MediumBoldTextView tvCompanyName, com.fenvonia.trucpal.widget.MediumBoldTextView tvJoin,
        android.widget.TextView tvLocation, android.widget.TextView tvType,
        com.fenvonia.trucpal.widget.MediumBoldTextView tvVerifyStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.tvCompanyName = tvCompanyName;
        this.tvJoin = tvJoin;
        this.tvLocation = tvLocation;
        this.tvType = tvType;
        this.tvVerifyStatus = tvVerifyStatus;
    }
    public abstract void setHost(@Nullable com.fenvonia.trucpal.module.createorg.TypeExactResultFragment Host);
    @Nullable
    public com.fenvonia.trucpal.module.createorg.TypeExactResultFragment getHost() {
        return mHost;
    }
    public abstract void setOrg(@Nullable com.fenvonia.trucpal.entity.SearchEntity Org);
    @Nullable
    public com.fenvonia.trucpal.entity.SearchEntity getOrg() {
        return mOrg;
    }
    @NonNull
    public static FragmentTypeExactResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTypeExactResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When a component is passed, ViewDataBinding receives that component instead of the
        // default.
        return ViewDataBinding.<FragmentTypeExactResultBinding>inflateInternal(inflater, R.layout.fragment_type_exact_result, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTypeExactResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTypeExactResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<FragmentTypeExactResultBinding>inflateInternal(inflater, R.layout.fragment_type_exact_result, null, false, component);
    }
    public static FragmentTypeExactResultBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTypeExactResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up a binding for this layout id and narrows it to this type.
        return (FragmentTypeExactResultBinding)bind(component, view, R.layout.fragment_type_exact_result);
    }
}
