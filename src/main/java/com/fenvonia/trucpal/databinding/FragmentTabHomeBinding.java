/*
 * Declares the binding type for the fragment_tab_home layout: two view fields, a bindable
 * TabHomeFragment host and MainViewModel, abstract setters and static factories. The inflate and
 * bind overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads hand the layout id to ViewDataBinding, which builds the concrete
 * binding.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.main.MainViewModel;
import com.fenvonia.trucpal.module.tabhome.TabHomeFragment;

public abstract class FragmentTabHomeBinding extends ViewDataBinding {

    /**
     * Set once by the constructor, so they refer to the same views for the whole life of the
     * binding.
     */
    public final FrameLayout flParent;
    public final ImageView tvNewUser;
    @Bindable
    protected TabHomeFragment mHost;
    @Bindable
    protected MainViewModel mMain;

    /**
     * Each implementation decides whether setting a value triggers a rebind.
     */
    public abstract void setMain(@Nullable MainViewModel main);

    public abstract void setHost(@Nullable TabHomeFragment host);

    @Nullable
    public TabHomeFragment getHost() {
        return mHost;
    }

    @Nullable
    public MainViewModel getMain() {
        return mMain;
    }

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; it is passed on to
     * ViewDataBinding.
     */
    protected FragmentTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     FrameLayout flParent, ImageView tvNewUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flParent = flParent;
        this.tvNewUser = tvNewUser;
    }

    @NonNull
    public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, null, false, component);
    }
    public static FragmentTabHomeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTabHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so that the binding built for a view inflated from
        // fragment_tab_home is of the right class.
        return (FragmentTabHomeBinding)bind(component, view, R.layout.fragment_tab_home);
    }
}
