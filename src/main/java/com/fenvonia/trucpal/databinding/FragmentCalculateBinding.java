/*
 * Declares the typed view holder for the fragment_calculate layout. It exposes four clickable
 * ConstraintLayout sections as final fields and holds a bindable CalculateFragment host, while a
 * concrete subclass supplies setHost. All the static inflate and bind helpers end in
 * ViewDataBinding.inflateInternal or bind with the fragment_calculate layout id, and they fill in
 * DataBindingUtil's default component when none is passed.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.module.main.CalculateFragment;

public abstract class FragmentCalculateBinding extends ViewDataBinding {

    /**
     * Protected so the implementing subclass can write it in setHost. Stays null until a host is
     * set.
     */
    @Bindable
    protected CalculateFragment mHost;
    public final ConstraintLayout clAnnualVehicleInspection;
    public final ConstraintLayout clCarLoan;
    public final ConstraintLayout clLatePaymentFees;
    public final ConstraintLayout clVat;

    protected FragmentCalculateBinding(Object bindingComponent, View root, int localFieldCount
    , ConstraintLayout clAnnualVehicleInspection
    , ConstraintLayout clCarLoan
    , ConstraintLayout clLatePaymentFees
    , ConstraintLayout clVat
    ) {
        // The parent must be built first; the subclass passes 0 local fields because nothing
        // observable is bound.
        super(bindingComponent, root, localFieldCount);
        this.clAnnualVehicleInspection = clAnnualVehicleInspection;
        this.clCarLoan = clCarLoan;
        this.clLatePaymentFees = clLatePaymentFees;
        this.clVat = clVat;
    }
    /**
     * Implementations store the host and schedule a rebind that attaches or clears the section
     * click listeners.
     */
    public abstract void setHost(@Nullable CalculateFragment Host);
    @Nullable
    public CalculateFragment getHost() {
        return mHost;
    }

    @NonNull
    public static FragmentCalculateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. root may be null, in which
        // case nothing is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCalculateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentCalculateBinding)ViewDataBinding.<FragmentCalculateBinding>inflateInternal(inflater, com.fenvonia.trucpal.R.layout.fragment_calculate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCalculateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCalculateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent and attachToRoot false, so the caller must add the
        // returned root to a container itself.
        return (FragmentCalculateBinding)ViewDataBinding.<FragmentCalculateBinding>inflateInternal(inflater, com.fenvonia.trucpal.R.layout.fragment_calculate, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentCalculateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCalculateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated fragment_calculate layout. Any other layout
        // does not yield this type, and the cast then fails.
        return (FragmentCalculateBinding)bind(bindingComponent, view, com.fenvonia.trucpal.R.layout.fragment_calculate);
    }
}
