/*
 * Declares typed handles for a layout with a title bar and two clickable text rows, plus a host
 * fragment variable. Instances are created through the static inflate and bind factories against
 * R.layout.fragment_pay_pwd_setting. The concrete subclass passes the views to the protected
 * constructor and implements setHost, and the host is read back through getHost.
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
import com.fenvonia.trucpal.module.tabme.PayPwdSettingFragment;
import com.fenvonia.trucpal.widget.TitleBar;

public abstract class FragmentPayPwdSettingBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFindPayPwd;

  @NonNull
  public final TextView tvModifyPayPwd;

  @Bindable
  protected PayPwdSettingFragment mHost;

  /**
   * Stores the views the subclass has already cast from its mapped array. _localFieldCount is the
   * count of watched observable fields.
   */
  protected FragmentPayPwdSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBar titleBar, TextView tvFindPayPwd, TextView tvModifyPayPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvFindPayPwd = tvFindPayPwd;
    this.tvModifyPayPwd = tvModifyPayPwd;
  }

  public PayPwdSettingFragment getHost() {
    return mHost;
  }

  public abstract void setHost(@Nullable PayPwdSettingFragment host);

  @NonNull
  public static FragmentPayPwdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Defaults the component to DataBindingUtil's global one, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPayPwdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // parent supplies layout parameters, and the root is added to it only when attachToParent is
    // true.
    return ViewDataBinding.<FragmentPayPwdSettingBinding>inflateInternal(inflater, R.layout.fragment_pay_pwd_setting, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentPayPwdSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPayPwdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the root comes back detached.
    return ViewDataBinding.<FragmentPayPwdSettingBinding>inflateInternal(inflater, R.layout.fragment_pay_pwd_setting, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentPayPwdSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPayPwdSettingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from this layout. The cast relies on the layout id selecting
    // this binding type.
    return (FragmentPayPwdSettingBinding)bind(bindingComponent, view, R.layout.fragment_pay_pwd_setting);
  }
}
