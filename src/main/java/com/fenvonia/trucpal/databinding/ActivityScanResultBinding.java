/*
 * Provides typed access to the activity_scan_result layout's TitleBar and two TextViews, plus a
 * slot for a ScanResultActivity host. Every inflate and bind overload resolves to
 * ViewDataBinding's inflateInternal or bind for that layout, returning a concrete binding that
 * implements setHost. Overloads without a component argument forward DataBindingUtil's default
 * component.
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
import com.fenvonia.trucpal.module.common.ScanResultActivity;
import com.fenvonia.trucpal.widget.TitleBar;

public abstract class ActivityScanResultBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultFlag;

  /**
   * Bindable host read by getHost and written only by the subclass's setHost.
   */
  @Bindable
  protected ScanResultActivity mHost;

  /**
   * Views are passed in the order the subclass's super call takes them from its mapped array, so
   * both must change together.
   */
  protected ActivityScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, TextView tvResult, TextView tvResultFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvResult = tvResult;
    this.tvResultFlag = tvResultFlag;
  }

  /**
   * Left abstract so the concrete binding decides whether a new host marks anything dirty.
   */
  public abstract void setHost(@Nullable ScanResultActivity host);

  @Nullable
  public ScanResultActivity getHost() {
    return mHost;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent and attachToRoot false, so the root is returned detached.
    return ViewDataBinding.<ActivityScanResultBinding>inflateInternal(inflater, R.layout.activity_scan_result, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the root to parent; false uses parent only for layout parameters.
    return ViewDataBinding.<ActivityScanResultBinding>inflateInternal(inflater, R.layout.activity_scan_result, parent, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanResultBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view was inflated from activity_scan_result.
    return (ActivityScanResultBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_scan_result);
  }
}
