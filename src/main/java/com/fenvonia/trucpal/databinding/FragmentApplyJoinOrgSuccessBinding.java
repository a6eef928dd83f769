/*
 * Holds the join-application success screen's views and two bindable variables, a host fragment
 * and an org SearchEntity, plus static factories for R.layout.fragment_apply_join_org_success. The
 * subclass implements setHost and setOrg, and the getters here only read the protected fields
 * back. Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which call inflateInternal or bind. Views are fixed at construction, so
 * only the two variables change over the binding's life.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.entity.SearchEntity;
import com.fenvonia.trucpal.module.createorg.ApplyJoinOrgSucceedFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentApplyJoinOrgSuccessBinding extends ViewDataBinding {
    @NonNull
    public final ImageView hLine;
    @NonNull
    public final ImageView line;
    @NonNull
    public final TextView tvApplyRecord;
    @NonNull
    public final MediumBoldTextView tvCompanyName;
    @NonNull
    public final MediumBoldTextView tvComplete;
    @NonNull
    public final MediumBoldTextView tvContent;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final MediumBoldTextView tvManagerName;
    @NonNull
    public final TextView tvType;
    /**
     * Receives clicks from tvApplyRecord and tvComplete once the subclass attaches its listener;
     * null until setHost is called.
     */
    @Bindable
    protected ApplyJoinOrgSucceedFragment mHost;
    /**
     * Source of the company name and region texts, read by the subclass whenever the org or
     * full-invalidate bit is dirty.
     */
    @Bindable
    protected SearchEntity mOrg;

    /**
     * Each view argument is stored in a public final field, so callers can reach views directly
     * without findViewById.
     */
    protected FragmentApplyJoinOrgSuccessBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView hLine, ImageView line, TextView tvApplyRecord,
        MediumBoldTextView tvCompanyName, MediumBoldTextView tvComplete, MediumBoldTextView tvContent,
        TextView tvLocation, MediumBoldTextView tvManagerName, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hLine = hLine;
        this.line = line;
        this.tvApplyRecord = tvApplyRecord;
        this.tvCompanyName = tvCompanyName;
        this.tvComplete = tvComplete;
        this.tvContent = tvContent;
        this.tvLocation = tvLocation;
        this.tvManagerName = tvManagerName;
        this.tvType = tvType;
    }

    public abstract void setHost(@Nullable ApplyJoinOrgSucceedFragment host);

    @Nullable
    public ApplyJoinOrgSucceedFragment getHost() {
        return mHost;
    }

    /**
     * Abstract so the subclass can mark its own dirty bit and request a rebind when the org
     * changes.
     */
    public abstract void setOrg(@Nullable SearchEntity org);

    @Nullable
    public SearchEntity getOrg() {
        return mOrg;
    }

    @NonNull
    public static FragmentApplyJoinOrgSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentApplyJoinOrgSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attach false returns an unattached root for the caller to place.
        return ViewDataBinding.<FragmentApplyJoinOrgSuccessBinding>inflateInternal(inflater, R.layout.fragment_apply_join_org_success, null, false, component);
    }

    @NonNull
    public static FragmentApplyJoinOrgSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentApplyJoinOrgSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent given, LayoutInflater takes layout params from it, and attachToRoot
        // decides whether the root is added to it.
        return ViewDataBinding.<FragmentApplyJoinOrgSuccessBinding>inflateInternal(inflater, R.layout.fragment_apply_join_org_success, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentApplyJoinOrgSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentApplyJoinOrgSuccessBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The result is cast to this type, so the view passed in should be the root of this same
        // layout.
        return (FragmentApplyJoinOrgSuccessBinding)bind(component, view, R.layout.fragment_apply_join_org_success);
    }
}
