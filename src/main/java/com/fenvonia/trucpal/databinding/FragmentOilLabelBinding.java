/*
 * Typed holder for the fragment_oil_label layout, with three view fields and a nullable
 * OilLabelFragment host. The inflate and bind factories pass that layout id to ViewDataBinding,
 * whose concrete subclass fills the fields through the protected constructor. setHost is left to
 * that subclass, and getHost returns the stored mHost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.tabhome.OilLabelFragment;
import com.fenvonia.trucpal.widget.LoadingFramework;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentOilLabelBinding extends ViewDataBinding {
  @NonNull
  public final LoadingFramework loadingFramework;

  @NonNull
  public final MediumBoldTextView tvMoney;

  @NonNull
  public final MediumBoldTextView tvMoneyCount;

  /**
   * Null until the subclass's setHost stores a host, so getHost may return null.
   */
  @Bindable
  protected OilLabelFragment mHost;

  /**
   * The two MediumBoldTextView arguments share a type, so their order must match the subclass's
   * call or the fields swap silently.
   */
  protected FragmentOilLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingFramework loadingFramework, MediumBoldTextView tvMoney,
      MediumBoldTextView tvMoneyCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingFramework = loadingFramework;
    this.tvMoney = tvMoney;
    this.tvMoneyCount = tvMoneyCount;
  }

  /**
   * Abstract; the subclass decides how the host is stored and whether it reaches any view.
   */
  public abstract void setHost(@Nullable OilLabelFragment host);

  @Nullable
  public OilLabelFragment getHost() {
    return mHost;
  }

  /**
   * Inflates fragment_oil_label with the default component under an optional parent.
   */
  @NonNull
  public static FragmentOilLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOilLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates the same fixed layout and returns the binding for its root.
    return ViewDataBinding.<FragmentOilLabelBinding>inflateInternal(inflater, R.layout.fragment_oil_label, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: the root comes back unattached.
   */
  @NonNull
  public static FragmentOilLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOilLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOilLabelBinding>inflateInternal(inflater, R.layout.fragment_oil_label, null, false, component);
  }

  /**
   * Wraps an already inflated root of this layout instead of inflating a new one.
   */
  public static FragmentOilLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOilLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for the view under this layout id and casts it to this type.
    return (FragmentOilLabelBinding)bind(component, view, R.layout.fragment_oil_label);
  }
}
