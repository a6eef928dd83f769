/*
 * Declares the typed view holder for the fragment_recharge_success layout under the AndroidX data
 * binding library. Each public final field is a view from that layout, set once in the
 * constructor, and mHost is the one bindable variable. The static inflate and bind methods all end
 * in the library's inflateInternal or bind with the same layout id. A concrete subclass supplies
 * setHost and the rebinding logic, and callers call setHost after creating the binding so that
 * clicks reach the fragment.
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
import com.fenvonia.trucpal.module.recharge.RechargeSuccessFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;
import com.fenvonia.trucpal.widget.SpecialTextView;
import com.fenvonia.trucpal.widget.TitleBar;

import www.linwg.org.lib.LCardView;

public abstract class FragmentRechargeSuccessBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivOne;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final MediumBoldTextView tvComplete;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final SpecialTextView tvDescription2;
    @NonNull
    public final TextView tvDescription3;
    @NonNull
    public final MediumBoldTextView tvRechargeAmount;
    @NonNull
    public final MediumBoldTextView tvServiceFee;
    @NonNull
    public final TextView tvServiceFeeScale;
    @NonNull
    public final MediumBoldTextView tvTotalFee;
    @NonNull
    public final MediumBoldTextView tvViewProcess;
    @NonNull
    public final LCardView vBallBottom;
    @NonNull
    public final View vLineBottom;
    @NonNull
    public final View vLineTop;
    /**
     * Only setHost writes this, so getHost returns the last value set, and it stays null until the
     * first call.
     */
    @Bindable
    protected RechargeSuccessFragment mHost;

    /**
     * Views arrive in the same order as the fields and are already cast by the caller.
     * _localFieldCount is the number of observable fields the superclass tracks; the concrete
     * class passes 0.
     */
    protected FragmentRechargeSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivOne, TitleBar titleBar, MediumBoldTextView tvComplete, TextView tvDescription,
        SpecialTextView tvDescription2, TextView tvDescription3, MediumBoldTextView tvRechargeAmount,
        MediumBoldTextView tvServiceFee, TextView tvServiceFeeScale, MediumBoldTextView tvTotalFee,
        MediumBoldTextView tvViewProcess, LCardView vBallBottom, View vLineBottom, View vLineTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOne = ivOne;
        this.titleBar = titleBar;
        this.tvComplete = tvComplete;
        this.tvDescription = tvDescription;
        this.tvDescription2 = tvDescription2;
        this.tvDescription3 = tvDescription3;
        this.tvRechargeAmount = tvRechargeAmount;
        this.tvServiceFee = tvServiceFee;
        this.tvServiceFeeScale = tvServiceFeeScale;
        this.tvTotalFee = tvTotalFee;
        this.tvViewProcess = tvViewProcess;
        this.vBallBottom = vBallBottom;
        this.vLineBottom = vLineBottom;
        this.vLineTop = vLineTop;
    }

    /**
     * Implementations store the fragment in mHost and schedule a rebind; null is accepted.
     */
    public abstract void setHost(@Nullable RechargeSuccessFragment host);

    @Nullable
    public RechargeSuccessFragment getHost() {
        return mHost;
    }

    @NonNull
    public static FragmentRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default component, which stays null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil and returns the binding the library
        // creates for this layout id.
        return ViewDataBinding.<FragmentRechargeSuccessBinding>inflateInternal(inflater, R.layout.fragment_recharge_success, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot apply a parent's layout params to the root view, so
        // the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentRechargeSuccessBinding>inflateInternal(inflater, R.layout.fragment_recharge_success, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_recharge_success layout for the library to
     * return this type.
     */
    public static FragmentRechargeSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRechargeSuccessBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The inherited bind returns a plain ViewDataBinding, so the cast relies on the layout id
        // selecting this class.
        return (FragmentRechargeSuccessBinding)bind(component, view, R.layout.fragment_recharge_success);
    }
}
