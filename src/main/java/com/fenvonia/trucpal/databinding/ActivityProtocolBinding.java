/*
 * Holds typed references to the ten views of the activity_protocol layout: a ConstraintLayout, an
 * EditText, a LinearLayout, a TitleBar and six TextViews, plus a slot for a ProtocolActivity host.
 * Every inflate and bind overload resolves to ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_protocol. The concrete binding they produce implements setHost and attaches
 * click handling to two of the text views. Callers without a binding component use the overloads
 * that pass DataBindingUtil's default one.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.sign.ProtocolActivity;
import com.fenvonia.trucpal.widget.TitleBar;

public abstract class ActivityProtocolBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGetCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout llProtocolContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLb0;

  @NonNull
  public final TextView tvLb1;

  @NonNull
  public final TextView tvLb4;

  @NonNull
  public final TextView tvSure;

  /**
   * Bindable host read by getHost; the subclass's setHost writes it and schedules the rebind that
   * wires the click listeners.
   */
  @Bindable
  protected ProtocolActivity mHost;

  /**
   * Parameter order is fixed by the subclass's super call, which passes views taken from specific
   * slots of its mapped array; reordering parameters here means reordering that call too.
   */
  protected ActivityProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGetCode, EditText etCode, LinearLayout llProtocolContainer,
      TitleBar titleBar, TextView tvDetail, TextView tvGetCode, TextView tvLb0, TextView tvLb1,
      TextView tvLb4, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGetCode = clGetCode;
    this.etCode = etCode;
    this.llProtocolContainer = llProtocolContainer;
    this.titleBar = titleBar;
    this.tvDetail = tvDetail;
    this.tvGetCode = tvGetCode;
    this.tvLb0 = tvLb0;
    this.tvLb1 = tvLb1;
    this.tvLb4 = tvLb4;
    this.tvSure = tvSure;
  }

  /**
   * Abstract so the concrete binding decides how setting the host marks views dirty and triggers a
   * rebind.
   */
  public abstract void setHost(@Nullable ProtocolActivity host);

  @Nullable
  public ProtocolActivity getHost() {
    return mHost;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent and attachToRoot false, so the returned root stays detached until the caller adds
    // it.
    return ViewDataBinding.<ActivityProtocolBinding>inflateInternal(inflater, R.layout.activity_protocol, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the root is added to parent; with false, parent only provides layout
    // parameters.
    return ViewDataBinding.<ActivityProtocolBinding>inflateInternal(inflater, R.layout.activity_protocol, parent, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocolBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view was inflated from activity_protocol.
    return (ActivityProtocolBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_protocol);
  }
}
