/*
 * Declares typed references to the views of R.layout.fragment_drawer_car and a bindable
 * CarDrawerFragment host, plus factories for the binding. The inflate overloads inflate that
 * layout through ViewDataBinding.inflateInternal, and bind wraps a view that was already inflated
 * from it. The overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent(). The concrete subclass passes the views into the
 * constructor and implements setHost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.main.CarDrawerFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

/**
 * The view fields are final and assigned only in the constructor, so each reference stays fixed
 * for the binding's lifetime.
 */
public abstract class FragmentDrawerCarBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ConstraintLayout clUserInfo;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final LinearLayout llOptions;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvAddressManager;
    @NonNull
    public final TextView tvConnectServer;
    @NonNull
    public final MediumBoldTextView tvFlag;
    @NonNull
    public final TextView tvOrgManager;
    @NonNull
    public final TextView tvOrgName;
    @NonNull
    public final TextView tvProtocolManager;
    @NonNull
    public final TextView tvSet;
    @NonNull
    public final TextView tvTaxManager;
    @NonNull
    public final MediumBoldTextView tvUserName;
    @NonNull
    public final MediumBoldTextView tvVerifyStatus;
    @Bindable
    protected CarDrawerFragment mHost;

    /**
     * Each view argument goes into the same-named field. _localFieldCount tells ViewDataBinding
     * how many observable fields it must track.
     */
    protected FragmentDrawerCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clContent, ConstraintLayout clUserInfo, ImageView ivHeader,
        LinearLayout llOptions, RecyclerView recyclerView, TextView tvAddressManager,
        TextView tvConnectServer, MediumBoldTextView tvFlag, TextView tvOrgManager,
        TextView tvOrgName, TextView tvProtocolManager, TextView tvSet, TextView tvTaxManager,
        MediumBoldTextView tvUserName, MediumBoldTextView tvVerifyStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.clUserInfo = clUserInfo;
        this.ivHeader = ivHeader;
        this.llOptions = llOptions;
        this.recyclerView = recyclerView;
        this.tvAddressManager = tvAddressManager;
        this.tvConnectServer = tvConnectServer;
        this.tvFlag = tvFlag;
        this.tvOrgManager = tvOrgManager;
        this.tvOrgName = tvOrgName;
        this.tvProtocolManager = tvProtocolManager;
        this.tvSet = tvSet;
        this.tvTaxManager = tvTaxManager;
        this.tvUserName = tvUserName;
        this.tvVerifyStatus = tvVerifyStatus;
    }

    /**
     * Each implementation decides whether storing the host also schedules listener rebinding.
     */
    public abstract void setHost(@Nullable CarDrawerFragment Host);

    @Nullable
    public CarDrawerFragment getHost() {
        // Returns the host most recently stored by setHost, or null if none has been set.
        return mHost;
    }

    @NonNull
    public static FragmentDrawerCarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDrawerCarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new view is added to root. In both cases root provides the
        // layout params for the top element.
        return ViewDataBinding.<FragmentDrawerCarBinding>inflateInternal(inflater, R.layout.fragment_drawer_car, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDrawerCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDrawerCarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent, so layout_ attributes on the layout's root element are not
        // turned into layout params.
        return ViewDataBinding.<FragmentDrawerCarBinding>inflateInternal(inflater, R.layout.fragment_drawer_car, null, false, component);
    }
    @NonNull
    public static FragmentDrawerCarBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_drawer_car, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDrawerCarBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from fragment_drawer_car, because the layout id
        // selects the binding class.
        return (FragmentDrawerCarBinding)bind(component, view, R.layout.fragment_drawer_car);
    }
}
