/*
 * Exposes the views of the activity_scan_failed layout, an ImageView, a TextView and a
 * MediumBoldTextView, along with a slot for a ScanFailedActivity host. Each static factory funnels
 * into ViewDataBinding's inflateInternal or bind for that layout, and the concrete binding it
 * returns implements setHost. Overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated ones.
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
import com.fenvonia.trucpal.module.common.ScanFailedActivity;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class ActivityScanFailedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvReScan;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Bindable host read by getHost; the subclass's setHost writes it and schedules the rebind that
   * attaches click listeners.
   */
  @Bindable
  protected ScanFailedActivity mHost;

  /**
   * Argument order must match the subclass's super call, which takes each view from a fixed slot
   * of its mapped array.
   */
  protected ActivityScanFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvReScan, MediumBoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvReScan = tvReScan;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the concrete binding controls the dirty flags and rebind that follow a new host.
   */
  public abstract void setHost(@Nullable ScanFailedActivity host);

  @Nullable
  public ScanFailedActivity getHost() {
    return mHost;
  }

  @NonNull
  public static ActivityScanFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent and attachToRoot false leave the returned root detached.
    return ViewDataBinding.<ActivityScanFailedBinding>inflateInternal(inflater, R.layout.activity_scan_failed, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityScanFailedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanFailedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the root joins parent; otherwise parent only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityScanFailedBinding>inflateInternal(inflater, R.layout.activity_scan_failed, parent, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityScanFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanFailedBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only for a view inflated from activity_scan_failed.
    return (ActivityScanFailedBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_scan_failed);
  }
}
