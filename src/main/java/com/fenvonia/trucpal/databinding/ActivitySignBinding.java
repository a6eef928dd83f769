/*
 * Exposes typed references to the sign layout's views: a clickable ConstraintLayout, a protocol
 * container, a title bar and thirteen text views, along with a nullable SignActivity host.
 * Instances come from the inflate overloads, which inflate R.layout.activity_sign, or from bind on
 * an existing root. The overloads without a component use DataBindingUtil's default component. The
 * host can only be assigned through the abstract setHost, which the subclass implements so that it
 * also schedules a rebind.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.sign.SignActivity;
import com.fenvonia.trucpal.widget.TitleBar;

public abstract class ActivitySignBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final LinearLayout llProtocolContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFleet;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLb1;

  @NonNull
  public final TextView tvLb2;

  @NonNull
  public final TextView tvLb3;

  @NonNull
  public final TextView tvLb4;

  @NonNull
  public final TextView tvLb5;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWallet;

  /**
   * Null until setHost runs, and getHost returns it unchanged, so callers must handle null.
   */
  @Bindable
  protected SignActivity mHost;

  /**
   * The sixteen view arguments are assigned in the same order as the fields. The subclass supplies
   * each one from the layout's bindings array by index, so the constructor does no lookup itself.
   */
  protected ActivitySignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSign, LinearLayout llProtocolContainer, TitleBar titleBar, TextView tvAccount,
      TextView tvDetail, TextView tvFleet, TextView tvHint, TextView tvLb1, TextView tvLb2,
      TextView tvLb3, TextView tvLb4, TextView tvLb5, TextView tvOpen, TextView tvProtocol,
      TextView tvStatus, TextView tvWallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSign = clSign;
    this.llProtocolContainer = llProtocolContainer;
    this.titleBar = titleBar;
    this.tvAccount = tvAccount;
    this.tvDetail = tvDetail;
    this.tvFleet = tvFleet;
    this.tvHint = tvHint;
    this.tvLb1 = tvLb1;
    this.tvLb2 = tvLb2;
    this.tvLb3 = tvLb3;
    this.tvLb4 = tvLb4;
    this.tvLb5 = tvLb5;
    this.tvOpen = tvOpen;
    this.tvProtocol = tvProtocol;
    this.tvStatus = tvStatus;
    this.tvWallet = tvWallet;
  }

  public abstract void setHost(@Nullable SignActivity host);

  @Nullable
  public SignActivity getHost() {
    return mHost;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit component, and the non-deprecated overloads
   * delegate to it with the default one.
   */
  @NonNull
  @Deprecated
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignBinding>inflateInternal(inflater, R.layout.activity_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated without being attached to
    // any view.
    return ViewDataBinding.<ActivitySignBinding>inflateInternal(inflater, R.layout.activity_sign, null, false, component);
  }

  public static ActivitySignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed on tells the library which binding to build for view; the result is cast
   * to ActivitySignBinding.
   */
  @Deprecated
  public static ActivitySignBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySignBinding)bind(component, view, R.layout.activity_sign);
  }
}
