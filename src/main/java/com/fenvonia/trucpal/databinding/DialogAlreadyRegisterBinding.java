/*
 * Holds typed references to the tvCancel and tvConfirm text views of
 * R.layout.dialog_already_register and offers static factories that inflate or bind that layout.
 * Each factory ends in a data binding library call that builds the generated subclass for the
 * layout. The constructor only stores the two views it is given, so the fields stay fixed for the
 * binding's lifetime.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

/**
 * Binding for R.layout.dialog_already_register. It declares no variables; the dialog finds its two
 * buttons by id.
 */
public abstract class DialogAlreadyRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The generated subclass calls this after it has located the views, and it passes 0 for
   * _localFieldCount because it watches no observable fields.
   */
  protected DialogAlreadyRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogAlreadyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, so callers never have to pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlreadyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAlreadyRegisterBinding>inflateInternal(inflater, R.layout.dialog_already_register, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAlreadyRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached: the four-argument form gets a null
    // root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlreadyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAlreadyRegisterBinding>inflateInternal(inflater, R.layout.dialog_already_register, null, false, component);
  }

  public static DialogAlreadyRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAlreadyRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAlreadyRegisterBinding)bind(component, view, R.layout.dialog_already_register);
  }
}
