/*
 * Exposes the four clickable views of R.layout.dialog_custom_select_img and a bindable host, a
 * CustomSelectImgDialogFragment whose onClick the generated subclass attaches to those views.
 * Callers inflate or bind the layout through the static factories, then call setHost. The subclass
 * stores the host in mHost, marks it dirty and requests a rebind, so the listeners reach the views
 * only when that rebind runs. getHost returns whatever was last set, which may be null.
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

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.common.CustomSelectImgDialogFragment;

/**
 * Binding for R.layout.dialog_custom_select_img. All four rows get their click listener from the
 * host.
 */
public abstract class DialogCustomSelectImgBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPhoto;

  @Bindable
  protected CustomSelectImgDialogFragment mHost;

  /**
   * The host is not a constructor argument; it stays null until setHost is called.
   */
  protected DialogCustomSelectImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llScan, TextView tvCamera, TextView tvCancel, TextView tvPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llScan = llScan;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
    this.tvPhoto = tvPhoto;
  }

  /**
   * Passing null removes the click listeners from all four views at the next rebind.
   */
  public abstract void setHost(@Nullable CustomSelectImgDialogFragment host);

  @Nullable
  public CustomSelectImgDialogFragment getHost() {
    return mHost;
  }

  @NonNull
  public static DialogCustomSelectImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Preferred inflate form; it delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomSelectImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCustomSelectImgBinding>inflateInternal(inflater, R.layout.dialog_custom_select_img, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomSelectImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomSelectImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCustomSelectImgBinding>inflateInternal(inflater, R.layout.dialog_custom_select_img, null, false, component);
  }

  public static DialogCustomSelectImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomSelectImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCustomSelectImgBinding)bind(component, view, R.layout.dialog_custom_select_img);
  }
}
