/*
 * Holds references to the join-application record screen's views (four text tabs, an indicator
 * view and a ViewPager2) and a bindable host fragment, plus static factories for
 * R.layout.fragment_apply_join_org_record. Overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which call inflateInternal or
 * bind. A caller inflates a new layout or binds an existing root, then sets the host through the
 * subclass.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.createorg.ApplyJoinOrgRecordFragment;

public abstract class FragmentApplyJoinOrgRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvRefuse;
    @NonNull
    public final TextView tvWait;
    @NonNull
    public final View vIndicator;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Written by the subclass's setHost; getHost only reads it back.
     */
    @Bindable
    protected ApplyJoinOrgRecordFragment mHost;

    /**
     * Views arrive already looked up by the subclass and are kept in public final fields for the
     * binding's lifetime.
     */
    protected FragmentApplyJoinOrgRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvAgree, TextView tvAll, TextView tvRefuse, TextView tvWait, View vIndicator,
        ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAgree = tvAgree;
        this.tvAll = tvAll;
        this.tvRefuse = tvRefuse;
        this.tvWait = tvWait;
        this.vIndicator = vIndicator;
        this.viewPager = viewPager;
    }

    /**
     * Abstract so the subclass decides what storing a host does beyond assigning the field.
     */
    public abstract void setHost(@Nullable ApplyJoinOrgRecordFragment host);

    @Nullable
    public ApplyJoinOrgRecordFragment getHost() {
        return mHost;
    }

    @NonNull
    public static FragmentApplyJoinOrgRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentApplyJoinOrgRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attach false returns a root without a parent, which the caller must
        // place.
        return ViewDataBinding.<FragmentApplyJoinOrgRecordBinding>inflateInternal(inflater, R.layout.fragment_apply_join_org_record, null, false, component);
    }

    @NonNull
    public static FragmentApplyJoinOrgRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentApplyJoinOrgRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent given, LayoutInflater takes layout params from it, and attachToRoot
        // decides whether the root is added to it.
        return ViewDataBinding.<FragmentApplyJoinOrgRecordBinding>inflateInternal(inflater, R.layout.fragment_apply_join_org_record, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentApplyJoinOrgRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentApplyJoinOrgRecordBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The result is cast to this type, so the view passed in should be the root of this same
        // layout.
        return (FragmentApplyJoinOrgRecordBinding)bind(component, view, R.layout.fragment_apply_join_org_record);
    }
}
