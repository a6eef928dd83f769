/*
 * Gives typed access to the ivClose image view and the tvSure text view of
 * R.layout.dialog_create_org_tip, and supplies static factories for inflating or binding it. Every
 * factory ends in the data binding library, which creates the generated subclass. That subclass
 * calls the protected constructor with the views it found.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

/**
 * Binding for R.layout.dialog_create_org_tip. It declares no variables and only exposes its views.
 */
public abstract class DialogCreateOrgTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSure;

  /**
   * Stores the two views once; _localFieldCount goes straight to the base class and is 0 when it
   * comes from the generated subclass.
   */
  protected DialogCreateOrgTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogCreateOrgTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateOrgTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated path that takes an explicit component; the three-argument overload supplies the
    // default one instead.
    return ViewDataBinding.<DialogCreateOrgTipBinding>inflateInternal(inflater, R.layout.dialog_create_org_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateOrgTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateOrgTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCreateOrgTipBinding>inflateInternal(inflater, R.layout.dialog_create_org_tip, null, false, component);
  }

  public static DialogCreateOrgTipBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component; the view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreateOrgTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCreateOrgTipBinding)bind(component, view, R.layout.dialog_create_org_tip);
  }
}
