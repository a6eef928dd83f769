/*
 * Abstract binding for the keyboard screen. The inflate and bind factories all route to
 * ViewDataBinding with R.layout.activity_safe_keyboard. The mapper then builds
 * ActivitySafeKeyboardBindingImpl, which fills ivClose and pisView and implements setHost.
 */
package com.fenvonia.trucpal.bkd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.bkd.PwdInputStyleView;
import com.fenvonia.trucpal.bkd.R;
import com.fenvonia.trucpal.bkd.SafeKeyboardActivity;

/**
 * Binding for R.layout.activity_safe_keyboard. ivClose and pisView get their click listener from
 * the host.
 */
public abstract class ActivitySafeKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PwdInputStyleView pisView;

  @Bindable
  protected SafeKeyboardActivity mHost;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the Impl passes 0.
   */
  protected ActivitySafeKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, PwdInputStyleView pisView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.pisView = pisView;
  }

  public abstract void setHost(@Nullable SafeKeyboardActivity host);

  @Nullable
  public SafeKeyboardActivity getHost() {
    return mHost;
  }

  @NonNull
  public static ActivitySafeKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySafeKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, and the mapper checks its root tag before building the
    // Impl.
    return ViewDataBinding.<ActivitySafeKeyboardBinding>inflateInternal(inflater, R.layout.activity_safe_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySafeKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySafeKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySafeKeyboardBinding>inflateInternal(inflater, R.layout.activity_safe_keyboard, null, false, component);
  }

  public static ActivitySafeKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySafeKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with IllegalArgumentException from the mapper if the view's tag is not the one for
    // this layout. The cast relies on the mapper returning the Impl.
    return (ActivitySafeKeyboardBinding)bind(component, view, R.layout.activity_safe_keyboard);
  }
}
