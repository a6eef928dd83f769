/*
 * Declares the typed views and host variable for activity_finance_tax_protocol, with inflate and
 * bind entry points that pass that layout id to the data binding library. The constructor stores
 * seven views supplied by a subclass, and getHost returns whatever the subclass's setHost last
 * stored.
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
import com.fenvonia.trucpal.module.tabatom.FinanceTaxProtocolActivity;
import com.fenvonia.trucpal.widget.TitleBar;

/**
 * Binding for R.layout.activity_finance_tax_protocol. tvGetCode and tvSure get their click
 * listener from the host.
 */
public abstract class ActivityFinanceTaxProtocolBinding extends ViewDataBinding {
  /**
   * Found by view id in the subclass and never given a listener.
   */
  @NonNull
  public final ConstraintLayout clGetCode;

  /**
   * Found by id; the binding reads no text from it, so the entered value has to be read from this
   * field directly.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout llProtocolContainer;

  @NonNull
  public final TitleBar titleBar;

  /**
   * A click target found by its binding tag; its listener forwards to the host's onClick.
   */
  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLb4;

  /**
   * Shares the listener with tvGetCode, so the host's onClick must tell the two apart by the view
   * passed in.
   */
  @NonNull
  public final TextView tvSure;

  /**
   * Null until setHost is called; a null host leaves both click targets without a listener after
   * the next pass.
   */
  @Bindable
  protected FinanceTaxProtocolActivity mHost;

  /**
   * Parameters follow field-name order; the subclass passes tvGetCode from slot 1, tvSure from
   * slot 2 and the rest from slots 3 to 7.
   */
  protected ActivityFinanceTaxProtocolBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clGetCode, EditText etCode,
      LinearLayout llProtocolContainer, TitleBar titleBar, TextView tvGetCode, TextView tvLb4,
      TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGetCode = clGetCode;
    this.etCode = etCode;
    this.llProtocolContainer = llProtocolContainer;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
    this.tvLb4 = tvLb4;
    this.tvSure = tvSure;
  }

  /**
   * The subclass marks the host dirty and requests a rebind, and that rebind is what sets the
   * listeners.
   */
  public abstract void setHost(@Nullable FinanceTaxProtocolActivity host);

  @Nullable
  public FinanceTaxProtocolActivity getHost() {
    return mHost;
  }

  /**
   * Default-component overload; parent and attachToRoot pass straight to inflateInternal.
   */
  @NonNull
  public static ActivityFinanceTaxProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFinanceTaxProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFinanceTaxProtocolBinding>inflateInternal(inflater, R.layout.activity_finance_tax_protocol, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityFinanceTaxProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFinanceTaxProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFinanceTaxProtocolBinding>inflateInternal(inflater, R.layout.activity_finance_tax_protocol, null, false, component);
  }

  /**
   * The view must be this layout's root, because the result is cast to this type.
   */
  public static ActivityFinanceTaxProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFinanceTaxProtocolBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFinanceTaxProtocolBinding)bind(component, view, R.layout.activity_finance_tax_protocol);
  }
}
