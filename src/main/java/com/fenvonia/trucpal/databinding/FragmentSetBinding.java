/*
 * Declares the typed views and host property for the settings layout, plus static factories. Every
 * inflate path ends in ViewDataBinding.inflateInternal with R.layout.fragment_set. The inflate
 * forms without a component fall back to DataBindingUtil's default component. The bind forms wrap
 * a view that is already inflated. The protected constructor fixes the six view fields, and
 * subclasses implement setHost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.tabme.SetFragment;

/**
 * Binding for R.layout.fragment_set. The five rows get their click listener from the host.
 */
public abstract class FragmentSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAccountSecurity;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvPaySecurity;

  @NonNull
  public final TextView tvSubstitutePay;

  /**
   * Typed as a plain View rather than a TextView; it is not one of the five clickable rows.
   */
  @NonNull
  public final View vLine;

  /**
   * Host used as the click target by subclasses; getHost returns it unchanged, or null before
   * setHost.
   */
  @Bindable
  protected SetFragment mHost;

  /**
   * The six views are stored in parameter order. Subclasses must pass them in this order, not
   * layout order.
   */
  protected FragmentSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAboutUs, TextView tvAccountSecurity, TextView tvLogOut, TextView tvPaySecurity,
      TextView tvSubstitutePay, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAboutUs = tvAboutUs;
    this.tvAccountSecurity = tvAccountSecurity;
    this.tvLogOut = tvLogOut;
    this.tvPaySecurity = tvPaySecurity;
    this.tvSubstitutePay = tvSubstitutePay;
    this.vLine = vLine;
  }

  public abstract void setHost(@Nullable SetFragment host);

  @Nullable
  public SetFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root may be null only when attachToRoot is false, because a true value adds the inflated
    // layout to root.
    return ViewDataBinding.<FragmentSetBinding>inflateInternal(inflater, R.layout.fragment_set, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is unattached and gets no container layout params.
    return ViewDataBinding.<FragmentSetBinding>inflateInternal(inflater, R.layout.fragment_set, null, false, component);
  }

  public static FragmentSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from fragment_set, the layout id passed to bind.
    return (FragmentSetBinding)bind(component, view, R.layout.fragment_set);
  }
}
