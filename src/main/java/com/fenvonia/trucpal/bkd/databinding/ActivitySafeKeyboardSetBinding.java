/*
 * Abstract binding for the keyboard setup screen. The factories route through ViewDataBinding with
 * R.layout.activity_safe_keyboard_set. The mapper then builds ActivitySafeKeyboardSetBindingImpl,
 * which fills the three views and implements setHost.
 */
package com.fenvonia.trucpal.bkd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.bkd.PwdInputStyleView;
import com.fenvonia.trucpal.bkd.R;
import com.fenvonia.trucpal.bkd.SafeKeyboardSetActivity;

/**
 * Binding for R.layout.activity_safe_keyboard_set. pisView gets its click listener from the host.
 */
public abstract class ActivitySafeKeyboardSetBinding extends ViewDataBinding {
  @NonNull
  public final PwdInputStyleView pisView;

  /**
   * tvHint and tvSubTitle are found by view id rather than bound to any expression.
   */
  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSubTitle;

  @Bindable
  protected SafeKeyboardSetActivity mHost;

  /**
   * The parameter order is pisView, tvHint, tvSubTitle; the Impl passes slots 1, 3 and 2 to match
   * its id table.
   */
  protected ActivitySafeKeyboardSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PwdInputStyleView pisView, TextView tvHint, TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pisView = pisView;
    this.tvHint = tvHint;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * Setting the host is what gives pisView its click listener on the next binding pass.
   */
  public abstract void setHost(@Nullable SafeKeyboardSetActivity host);

  @Nullable
  public SafeKeyboardSetActivity getHost() {
    return mHost;
  }

  @NonNull
  public static ActivitySafeKeyboardSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySafeKeyboardSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, and the mapper checks the root tag before building the Impl.
    return ViewDataBinding.<ActivitySafeKeyboardSetBinding>inflateInternal(inflater, R.layout.activity_safe_keyboard_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySafeKeyboardSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySafeKeyboardSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySafeKeyboardSetBinding>inflateInternal(inflater, R.layout.activity_safe_keyboard_set, null, false, component);
  }

  public static ActivitySafeKeyboardSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySafeKeyboardSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws IllegalArgumentException from the mapper if the view's tag is not the one for this
    // layout.
    return (ActivitySafeKeyboardSetBinding)bind(component, view, R.layout.activity_safe_keyboard_set);
  }
}
