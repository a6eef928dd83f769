/*
 * Exposes the two identified views of the fragment_etc_label layout as final fields and carries an
 * EtcLabelFragment host. Callers obtain an instance through inflate or bind, which pass the layout
 * id and a binding component to ViewDataBinding. The overloads without a component fill in
 * DataBindingUtil's default. The subclass decides what setHost does with the host, and getHost
 * returns the stored value.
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
import com.fenvonia.trucpal.module.tabhome.EtcLabelFragment;
import com.fenvonia.trucpal.widget.LoadingFramework;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentEtcLabelBinding extends ViewDataBinding {
  @NonNull
  public final LoadingFramework loadingFramework;

  @NonNull
  public final MediumBoldTextView tvMoney;

  @Bindable
  protected EtcLabelFragment mHost;

  /**
   * The subclass must pass loadingFramework before tvMoney, matching the order in which the fields
   * are assigned.
   */
  protected FragmentEtcLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingFramework loadingFramework, MediumBoldTextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingFramework = loadingFramework;
    this.tvMoney = tvMoney;
  }

  public abstract void setHost(@Nullable EtcLabelFragment host);

  @Nullable
  public EtcLabelFragment getHost() {
    return mHost;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the inflated view stays
   * unattached.
   */
  @NonNull
  public static FragmentEtcLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEtcLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEtcLabelBinding>inflateInternal(inflater, R.layout.fragment_etc_label, root, attachToRoot, component);
  }

  /**
   * Uses a null parent, so the root view comes back detached.
   */
  @NonNull
  public static FragmentEtcLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEtcLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEtcLabelBinding>inflateInternal(inflater, R.layout.fragment_etc_label, null, false, component);
  }

  @NonNull
  public static FragmentEtcLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on view having been inflated from fragment_etc_label, because the lookup is
   * keyed by that layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentEtcLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEtcLabelBinding)bind(component, view, R.layout.fragment_etc_label);
  }
}
