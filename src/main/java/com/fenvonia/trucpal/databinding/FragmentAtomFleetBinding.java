/*
 * Holds the views of the fleet tab screen and a bindable host fragment, plus static factories for
 * R.layout.fragment_atom_fleet. The views range from a Banner and CardView to FrameLayouts, a
 * TitleBar and fleet texts, and are stored once in public final fields by the constructor. Callers
 * either inflate a new layout or bind an existing root view; overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads, which call
 * inflateInternal or bind. The host is set through the abstract setHost and read back through
 * getHost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.tabatom.AtomFleetFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;
import com.fenvonia.trucpal.widget.TitleBar;
import com.youth.banner.Banner;

public abstract class FragmentAtomFleetBinding extends ViewDataBinding {
    /**
     * A Banner from the com.youth.banner library, held the same way as the platform views.
     */
    @NonNull
    public final Banner banner;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout flEtcApply;
    @NonNull
    public final FrameLayout flLucky;
    @NonNull
    public final FrameLayout flOilCardApply;
    @NonNull
    public final FrameLayout flStation;
    @NonNull
    public final FrameLayout flTransInvoice;
    @NonNull
    public final ImageView ivCloseNotice;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final MediumBoldTextView tvApply;
    @NonNull
    public final MediumBoldTextView tvFleetHint;
    @NonNull
    public final TextView tvFleetLocation;
    @NonNull
    public final MediumBoldTextView tvFleetName;
    @NonNull
    public final TextView tvFleetNotification;
    @NonNull
    public final TextView tvFleetRange;
    /**
     * Written only through the abstract setHost; getHost returns whatever was last stored, or
     * null.
     */
    @Bindable
    protected AtomFleetFragment mHost;

    /**
     * Views arrive already looked up, in the same order as the fields; the local field count is
     * passed unchanged to ViewDataBinding.
     */
    protected FragmentAtomFleetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Banner banner, CardView cardView, FrameLayout flEtcApply, FrameLayout flLucky,
        FrameLayout flOilCardApply, FrameLayout flStation, FrameLayout flTransInvoice,
        ImageView ivCloseNotice, TitleBar titleBar, MediumBoldTextView tvApply,
        MediumBoldTextView tvFleetHint, TextView tvFleetLocation, MediumBoldTextView tvFleetName,
        TextView tvFleetNotification, TextView tvFleetRange) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.cardView = cardView;
        this.flEtcApply = flEtcApply;
        this.flLucky = flLucky;
        this.flOilCardApply = flOilCardApply;
        this.flStation = flStation;
        this.flTransInvoice = flTransInvoice;
        this.ivCloseNotice = ivCloseNotice;
        this.titleBar = titleBar;
        this.tvApply = tvApply;
        this.tvFleetHint = tvFleetHint;
        this.tvFleetLocation = tvFleetLocation;
        this.tvFleetName = tvFleetName;
        this.tvFleetNotification = tvFleetNotification;
        this.tvFleetRange = tvFleetRange;
    }

    /**
     * Abstract so the concrete binding decides how a new host is stored and when views refresh.
     */
    public abstract void setHost(@Nullable AtomFleetFragment host);

    @Nullable
    public AtomFleetFragment getHost() {
        return mHost;
    }

    @NonNull
    public static FragmentAtomFleetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component so callers need not supply one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAtomFleetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attach false returns a root that the caller must add to a container.
        return ViewDataBinding.<FragmentAtomFleetBinding>inflateInternal(inflater, R.layout.fragment_atom_fleet, null, false, component);
    }

    @NonNull
    public static FragmentAtomFleetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAtomFleetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent given, LayoutInflater takes layout params from it, and attachToRoot
        // decides whether the root is added to it.
        return ViewDataBinding.<FragmentAtomFleetBinding>inflateInternal(inflater, R.layout.fragment_atom_fleet, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAtomFleetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAtomFleetBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view passed in should be the root of this same
        // layout.
        return (FragmentAtomFleetBinding)bind(component, view, R.layout.fragment_atom_fleet);
    }
}
