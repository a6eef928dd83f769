/*
 * Abstract data binding for the fargment_simulation_recharge layout. It holds final references to
 * the layout's views, a bindable SimulationRechargeFragment host, and static factories that
 * inflate or bind the layout through ViewDataBinding. The generated subclass passes the views to
 * the constructor by position and implements setHost. Each factory without a component argument
 * delegates to its overload with DataBindingUtil.getDefaultComponent().
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

import www.linwg.org.lib.LCardView;

public abstract class FargmentSimulationRechargeBinding extends ViewDataBinding {
  @NonNull
  public final LCardView card;

  @NonNull
  public final LCardView card2;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBankTxt;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvCopyAccount;

  @NonNull
  public final TextView tvCopyBank;

  @NonNull
  public final TextView tvCopyCity;

  @NonNull
  public final TextView tvCopyName;

  @NonNull
  public final TextView tvCopyNetPoint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final MediumBoldTextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Written by the subclass's setHost and read by getHost and the click dispatch. It is null until
   * a host is set.
   */
  @Bindable
  protected SimulationRechargeFragment mHost;

  /**
   * Arguments are positional. Swapping two TextView parameters here or in the subclass call would
   * still compile but bind the wrong views.
   */
  protected FargmentSimulationRechargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LCardView card, LCardView card2, ConstraintLayout clParent,
      ImageView ivBack, ImageView ivTriangle, TextView tvAccount, TextView tvBankTxt,
      TextView tvContact, TextView tvCopyAccount, TextView tvCopyBank, TextView tvCopyCity,
      TextView tvCopyName, TextView tvCopyNetPoint, TextView tvHint, MediumBoldTextView tvLabel1,
      TextView tvLabel2, TextView tvName, MediumBoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.card2 = card2;
    this.clParent = clParent;
    this.ivBack = ivBack;
    this.ivTriangle = ivTriangle;
    this.tvAccount = tvAccount;
    this.tvBankTxt = tvBankTxt;
    this.tvContact = tvContact;
    this.tvCopyAccount = tvCopyAccount;
    this.tvCopyBank = tvCopyBank;
    this.tvCopyCity = tvCopyCity;
    this.tvCopyName = tvCopyName;
    this.tvCopyNetPoint = tvCopyNetPoint;
    this.tvHint = tvHint;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete subclass stores the value in mHost, marks it dirty and schedules a rebind.
   */
  public abstract void setHost(@Nullable SimulationRechargeFragment Host);

  @Nullable
  public SimulationRechargeFragment getHost() {
    // Returns null until setHost has been called.
    return mHost;
  }

  @NonNull
  public static FargmentSimulationRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FargmentSimulationRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout by resource id; whether the view is attached to parent follows
    // attachToParent.
    return ViewDataBinding.<FargmentSimulationRechargeBinding>inflateInternal(inflater, R.layout.fargment_simulation_recharge, parent, attachToParent, component);
  }

  @NonNull
  public static FargmentSimulationRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FargmentSimulationRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached to any container.
    return ViewDataBinding.<FargmentSimulationRechargeBinding>inflateInternal(inflater, R.layout.fargment_simulation_recharge, null, false, component);
  }

  @NonNull
  public static FargmentSimulationRechargeBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FargmentSimulationRechargeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding created for this layout id is of this type.
    return (FargmentSimulationRechargeBinding)bind(component, view, R.layout.fargment_simulation_recharge);
  }
}
