/*
 * Declares the sign detail layout's views, a protocol container, a title bar and twelve text
 * views, together with a nullable SignDetailActivity host. The inflate overloads inflate
 * R.layout.activity_sign_detail, either into a given parent or unattached, and bind wraps an
 * existing root view. Each overload without a component falls back to DataBindingUtil's default
 * component.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.sign.SignDetailActivity;
import com.fenvonia.trucpal.widget.TitleBar;

public abstract class ActivitySignDetailBinding extends ViewDataBinding {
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
  public final TextView tvLb0;

  @NonNull
  public final TextView tvLb1;

  @NonNull
  public final TextView tvLb2;

  @NonNull
  public final TextView tvLb3;

  @NonNull
  public final TextView tvLb5;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWallet;

  /**
   * Assigned only through setHost, which in the subclass just stores the reference, so getHost
   * returns whatever was last passed, possibly null.
   */
  @Bindable
  protected SignDetailActivity mHost;

  /**
   * Fourteen views arrive in field order and each is stored once. The fields are final, so they
   * cannot be pointed at other views later.
   */
  protected ActivitySignDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llProtocolContainer, TitleBar titleBar, TextView tvAccount, TextView tvDetail,
      TextView tvFleet, TextView tvHint, TextView tvLb0, TextView tvLb1, TextView tvLb2,
      TextView tvLb3, TextView tvLb5, TextView tvLook, TextView tvTime, TextView tvWallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llProtocolContainer = llProtocolContainer;
    this.titleBar = titleBar;
    this.tvAccount = tvAccount;
    this.tvDetail = tvDetail;
    this.tvFleet = tvFleet;
    this.tvHint = tvHint;
    this.tvLb0 = tvLb0;
    this.tvLb1 = tvLb1;
    this.tvLb2 = tvLb2;
    this.tvLb3 = tvLb3;
    this.tvLb5 = tvLb5;
    this.tvLook = tvLook;
    this.tvTime = tvTime;
    this.tvWallet = tvWallet;
  }

  public abstract void setHost(@Nullable SignDetailActivity host);

  @Nullable
  public SignDetailActivity getHost() {
    return mHost;
  }

  /**
   * parent supplies layout parameters, and with attachToRoot true the inflated tree is also added
   * to it.
   */
  @NonNull
  public static ActivitySignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignDetailBinding>inflateInternal(inflater, R.layout.activity_sign_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit component, and the newer overloads call it with the
   * default component.
   */
  @NonNull
  @Deprecated
  public static ActivitySignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignDetailBinding>inflateInternal(inflater, R.layout.activity_sign_detail, null, false, component);
  }

  /**
   * The layout id passed on tells the library which binding to build for view; the result is cast
   * to ActivitySignDetailBinding.
   */
  public static ActivitySignDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySignDetailBinding)bind(component, view, R.layout.activity_sign_detail);
  }
}
