/*
 * Typed view handle for the sign list layout: seven public final view fields, a host reference,
 * and inflate and bind entry points. These load R.layout.activity_sign_list through
 * ViewDataBinding.inflateInternal or wrap a root already inflated from it. The concrete subclass
 * passes each view in and implements setHost; nothing is bound from the layout, so any content
 * change goes through these fields.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.sign.SignListActivity;
import com.fenvonia.trucpal.widget.TitleBar;

/**
 * Binding for R.layout.activity_sign_list. The rows of both lists are added by the host.
 */
public abstract class ActivitySignListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHasSign;

  @NonNull
  public final LinearLayout llNotSign;

  /**
   * Wraps the scrolling content; the binding does not touch its refresh callback or spinner state.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHasSign;

  @NonNull
  public final TextView tvNotSign;

  /**
   * Stored by setHost and returned by getHost; the layout reads nothing from it.
   */
  @Bindable
  protected SignListActivity mHost;

  /**
   * Parameters follow field-name order, and the subclass must pass its slots in this order; for
   * example, llHasSign comes first, from slot 5.
   */
  protected ActivitySignListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHasSign, LinearLayout llNotSign, SwipeRefreshLayout refreshLayout,
      TitleBar titleBar, TextView tvEmpty, TextView tvHasSign, TextView tvNotSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHasSign = llHasSign;
    this.llNotSign = llNotSign;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvEmpty = tvEmpty;
    this.tvHasSign = tvHasSign;
    this.tvNotSign = tvNotSign;
  }

  public abstract void setHost(@Nullable SignListActivity host);

  @Nullable
  public SignListActivity getHost() {
    return mHost;
  }

  @NonNull
  public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignListBinding>inflateInternal(inflater, R.layout.activity_sign_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned detached; the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivitySignListBinding>inflateInternal(inflater, R.layout.activity_sign_list, null, false, component);
  }

  public static ActivitySignListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of R.layout.activity_sign_list.
    return (ActivitySignListBinding)bind(component, view, R.layout.activity_sign_list);
  }
}
