/*
 * Declares the binding for the wallet layout: thirty-seven final view fields, a bindable
 * YLWalletFragment host and static factories. The constructor takes the views in alphabetical
 * field order and stores each one; a subclass resolves them from the inflated tree and passes them
 * up. The host is read through getHost and written only through the abstract setHost. Every
 * inflate overload ends in inflateInternal with R.layout.fragment_yl_wallet, and every bind
 * overload ends in bind with the same layout. Those without a component argument pass
 * DataBindingUtil's default component.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.tabme.YLWalletFragment;

public abstract class FragmentYlWalletBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected YLWalletFragment mHost;

    /**
     * The argument order must match the order the subclass passes the views in. Two adjacent
     * parameters of the same type, such as cardBind and cardInfo, would still compile if swapped,
     * but the fields would point at the wrong views.
     */
    protected FragmentYlWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , www.linwg.org.lib.LCardView cardBind
        , www.linwg.org.lib.LCardView cardInfo
        , www.linwg.org.lib.LCardView cardLimitWarm
        , www.linwg.org.lib.LCardView cardRecharge
        , www.linwg.org.lib.LCardView cardWithdraw
        , android.widget.TextView clBankCardList
        , android.widget.LinearLayout clLimit
        , androidx.constraintlayout.widget.ConstraintLayout clOpen
        , android.widget.ImageView ivArrow
        , android.widget.ImageView ivArrow2
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivEntityIcon
        , android.widget.ImageView ivIcon
        , android.widget.ImageView ivMoneyDetail
        , android.widget.LinearLayout llBindCard
        , android.widget.LinearLayout llLabel
        , android.widget.LinearLayout llLimitWarm
        , android.widget.LinearLayout llMoneyDetail
        , android.widget.TextView tvAccountId
        , android.widget.TextView tvAccountLimitDesc
        , android.widget.TextView tvAccountName
        , android.widget.TextView tvAutoPay
        , com.fenvonia.trucpal.widget.MediumBoldTextView tvBalance
        , com.fenvonia.trucpal.widget.MediumBoldTextView tvEntityName
        , com.fenvonia.trucpal.widget.MediumBoldTextView tvLimitDetail
        , android.widget.TextView tvMoneyDetail
        , android.widget.TextView tvMoneyDetailDesc
        , android.widget.TextView tvPaySecurity
        , android.widget.TextView tvRecharge
        , android.widget.TextView tvWithdraw
        , android.view.View vLine
        , android.view.View vLine1
        , android.view.View vLine3
        , android.view.View vMid
        , android.view.View vStatusBar
        , android.view.View vTop
        ) {
        // _localFieldCount goes to the superclass unchanged; the implementation passes 0 because
        // it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cardBind = cardBind;
    this.cardInfo = cardInfo;
    this.cardLimitWarm = cardLimitWarm;
    this.cardRecharge = cardRecharge;
    this.cardWithdraw = cardWithdraw;
    this.clBankCardList = clBankCardList;
    this.clLimit = clLimit;
    this.clOpen = clOpen;
    this.ivArrow = ivArrow;
    this.ivArrow2 = ivArrow2;
    this.ivBack = ivBack;
    this.ivEntityIcon = ivEntityIcon;
    this.ivIcon = ivIcon;
    this.ivMoneyDetail = ivMoneyDetail;
    this.llBindCard = llBindCard;
    this.llLabel = llLabel;
    this.llLimitWarm = llLimitWarm;
    this.llMoneyDetail = llMoneyDetail;
    this.tvAccountId = tvAccountId;
    this.tvAccountLimitDesc = tvAccountLimitDesc;
    this.tvAccountName = tvAccountName;
    this.tvAutoPay = tvAutoPay;
    this.tvBalance = tvBalance;
    this.tvEntityName = tvEntityName;
    this.tvLimitDetail = tvLimitDetail;
    this.tvMoneyDetail = tvMoneyDetail;
    this.tvMoneyDetailDesc = tvMoneyDetailDesc;
    this.tvPaySecurity = tvPaySecurity;
    this.tvRecharge = tvRecharge;
    this.tvWithdraw = tvWithdraw;
    this.vLine = vLine;
    this.vLine1 = vLine1;
    this.vLine3 = vLine3;
    this.vMid = vMid;
    this.vStatusBar = vStatusBar;
    this.vTop = vTop;
    }
    // getters and abstract setters
    public abstract void setHost(@Nullable com.fenvonia.trucpal.module.tabme.YLWalletFragment Host);
    /**
     * Returns the host last stored by setHost, or null before one is stored.
     */
    @Nullable
    public com.fenvonia.trucpal.module.tabme.YLWalletFragment getHost() {
        return mHost;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final www.linwg.org.lib.LCardView cardBind;
    @NonNull
    public final www.linwg.org.lib.LCardView cardInfo;
    @NonNull
    public final www.linwg.org.lib.LCardView cardLimitWarm;
    @NonNull
    public final www.linwg.org.lib.LCardView cardRecharge;
    /**
     * One of twelve views whose click listener the implementation points at the host's onClick.
     * The others are clBankCardList, clLimit, ivBack, ivMoneyDetail, llBindCard, llLimitWarm,
     * llMoneyDetail, tvAccountId, tvAutoPay, tvPaySecurity and tvRecharge.
     */
    @NonNull
    public final www.linwg.org.lib.LCardView cardWithdraw;
    @NonNull
    public final android.widget.TextView clBankCardList;
    @NonNull
    public final android.widget.LinearLayout clLimit;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clOpen;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.ImageView ivArrow2;
    /**
     * Receives the same shared listener as the other click targets, so a tap reaches the host's
     * onClick with this view as its argument.
     */
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivEntityIcon;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.ImageView ivMoneyDetail;
    @NonNull
    public final android.widget.LinearLayout llBindCard;
    @NonNull
    public final android.widget.LinearLayout llLabel;
    @NonNull
    public final android.widget.LinearLayout llLimitWarm;
    @NonNull
    public final android.widget.LinearLayout llMoneyDetail;
    @NonNull
    public final android.widget.TextView tvAccountId;
    @NonNull
    public final android.widget.TextView tvAccountLimitDesc;
    @NonNull
    public final android.widget.TextView tvAccountName;
    @NonNull
    public final android.widget.TextView tvAutoPay;
    /**
     * Typed as MediumBoldTextView, so the subclass casts its array slot to that class; a layout
     * view of another class would fail that cast during construction.
     */
    @NonNull
    public final com.fenvonia.trucpal.widget.MediumBoldTextView tvBalance;
    @NonNull
    public final com.fenvonia.trucpal.widget.MediumBoldTextView tvEntityName;
    @NonNull
    public final com.fenvonia.trucpal.widget.MediumBoldTextView tvLimitDetail;
    @NonNull
    public final android.widget.TextView tvMoneyDetail;
    @NonNull
    public final android.widget.TextView tvMoneyDetailDesc;
    @NonNull
    public final android.widget.TextView tvPaySecurity;
    @NonNull
    public final android.widget.TextView tvRecharge;
    @NonNull
    public final android.widget.TextView tvWithdraw;
    @NonNull
    public final android.view.View vLine;
    @NonNull
    public final android.view.View vLine1;
    @NonNull
    public final android.view.View vLine3;
    @NonNull
    public final android.view.View vMid;
    @NonNull
    public final android.view.View vStatusBar;
    @NonNull
    public final android.view.View vTop;

    @NonNull
    public static FragmentYlWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component; with attachToParent false, the root is created
        // without being added to parent.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentYlWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (FragmentYlWalletBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_yl_wallet, parent, attachToParent, component);
    }
    @NonNull
    public static FragmentYlWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentYlWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentYlWalletBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_yl_wallet, null, false, component);
    }
    /**
     * Expects a view inflated from fragment_yl_wallet; the returned binding is cast to this type.
     */
    public static FragmentYlWalletBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentYlWalletBinding bind(@NonNull View view, @Nullable Object component) {
        // This bind is the superclass's static method, which takes the component first, not this
        // class's overload.
        return (FragmentYlWalletBinding)bind(component, view, R.layout.fragment_yl_wallet);
    }
}
