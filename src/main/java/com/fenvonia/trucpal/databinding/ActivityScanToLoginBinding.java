/*
 * Holds typed references to the scan-to-login layout's views (an image, a title bar and two text
 * views) plus a nullable ScanLoginFragment host that the click bindings call into. Callers get an
 * instance from an inflate overload, which inflates R.layout.activity_scan_to_login, or from bind
 * on a root view that is already inflated. The overloads that take no component pass
 * DataBindingUtil's default component. setHost is left abstract, so the subclass decides how
 * assigning the host schedules a rebind.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.scanlogin.ScanLoginFragment;
import com.fenvonia.trucpal.widget.TitleBar;

public abstract class ActivityScanToLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoginPc;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLogin;

  /**
   * Null until setHost runs, and getHost returns it as is, so callers must handle null.
   */
  @Bindable
  protected ScanLoginFragment mHost;

  /**
   * The view arguments arrive already resolved from the layout's bindings array, and each final
   * field is set once here and never reassigned.
   */
  protected ActivityScanToLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoginPc, TitleBar titleBar, TextView tvCancel, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoginPc = ivLoginPc;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvLogin = tvLogin;
  }

  public abstract void setHost(@Nullable ScanLoginFragment host);

  @Nullable
  public ScanLoginFragment getHost() {
    return mHost;
  }

  @NonNull
  public static ActivityScanToLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot follow LayoutInflater rules: with a null root the view comes back
   * unattached, and with attachToRoot true it is added to root.
   */
  @NonNull
  @Deprecated
  public static ActivityScanToLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanToLoginBinding>inflateInternal(inflater, R.layout.activity_scan_to_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanToLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanToLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanToLoginBinding>inflateInternal(inflater, R.layout.activity_scan_to_login, null, false, component);
  }

  /**
   * The layout id passed on tells the library which binding to build for view; the result is cast
   * to this type.
   */
  public static ActivityScanToLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanToLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScanToLoginBinding)bind(component, view, R.layout.activity_scan_to_login);
  }
}
