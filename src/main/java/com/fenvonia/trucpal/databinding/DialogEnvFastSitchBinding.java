/*
 * Exposes the four text views of R.layout.dialog_env_fast_sitch (tvDev, tvPre, tvProd and tvUat)
 * plus a bindable EnvFastSwitchDialogFragment host, whose onClick the generated subclass attaches
 * to each of them. Callers create the binding with a static factory and then set the host. Until
 * setHost runs, mHost is null and the views carry no listener from this binding.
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
import com.fenvonia.trucpal.module.common.EnvFastSwitchDialogFragment;

/**
 * Binding for R.layout.dialog_env_fast_sitch. All four rows get their click listener from the
 * host.
 */
public abstract class DialogEnvFastSitchBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDev;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvProd;

  @NonNull
  public final TextView tvUat;

  /**
   * Held here so that getHost can read it; the subclass's setHost writes it and then flags a
   * rebind.
   */
  @Bindable
  protected EnvFastSwitchDialogFragment mHost;

  protected DialogEnvFastSitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDev, TextView tvPre, TextView tvProd, TextView tvUat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDev = tvDev;
    this.tvPre = tvPre;
    this.tvProd = tvProd;
    this.tvUat = tvUat;
  }

  /**
   * Changing the host switches the target of all four listeners at the next rebind, not
   * immediately.
   */
  public abstract void setHost(@Nullable EnvFastSwitchDialogFragment host);

  @Nullable
  public EnvFastSwitchDialogFragment getHost() {
    return mHost;
  }

  @NonNull
  public static DialogEnvFastSitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Preferred entry point; it fills in the default component for the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEnvFastSitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEnvFastSitchBinding>inflateInternal(inflater, R.layout.dialog_env_fast_sitch, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEnvFastSitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEnvFastSitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEnvFastSitchBinding>inflateInternal(inflater, R.layout.dialog_env_fast_sitch, null, false, component);
  }

  public static DialogEnvFastSitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEnvFastSitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_env_fast_sitch for the cast to this type to
    // hold.
    return (DialogEnvFastSitchBinding)bind(component, view, R.layout.dialog_env_fast_sitch);
  }
}
