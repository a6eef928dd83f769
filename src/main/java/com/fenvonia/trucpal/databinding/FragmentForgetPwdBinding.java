/*
 * Exposes seven views of the fragment_forget_pwd layout as final fields: two EditTexts, two
 * ImageViews, a LinearLayout and two text views. It also carries a ForgetPwdFragment host for the
 * layout's expressions. Callers obtain an instance through inflate or bind, which pass the layout
 * id and a binding component to ViewDataBinding. The component-less overloads use
 * DataBindingUtil's default. setHost is left to the subclass, and getHost returns the stored host.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.forgetpwd.ForgetPwdFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

/**
 * Field types must match the views in the layout, because the subclass casts each located view to
 * the parameter type before passing it in.
 */
public abstract class FragmentForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView ivClearCode;

  @NonNull
  public final ImageView ivClearMobile;

  @NonNull
  public final LinearLayout llUnRegister;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final MediumBoldTextView tvNext;

  @Bindable
  protected ForgetPwdFragment mHost;

  /**
   * Views arrive positionally. etCode and etMobile share a type, as do ivClearCode and
   * ivClearMobile, so swapping either pair at the caller would compile silently and bind the wrong
   * views.
   */
  protected FragmentForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, EditText etMobile, ImageView ivClearCode, ImageView ivClearMobile,
      LinearLayout llUnRegister, TextView tvGetCode, MediumBoldTextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.ivClearCode = ivClearCode;
    this.ivClearMobile = ivClearMobile;
    this.llUnRegister = llUnRegister;
    this.tvGetCode = tvGetCode;
    this.tvNext = tvNext;
  }

  public abstract void setHost(@Nullable ForgetPwdFragment host);

  @Nullable
  public ForgetPwdFragment getHost() {
    return mHost;
  }

  /**
   * Delegates with the default component. When attachToRoot is false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes fragment_forget_pwd to inflateInternal, which inflates it and returns the binding for
   * that layout.
   */
  @NonNull
  @Deprecated
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgetPwdBinding>inflateInternal(inflater, R.layout.fragment_forget_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the resulting root view has no parent.
   */
  @NonNull
  @Deprecated
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForgetPwdBinding>inflateInternal(inflater, R.layout.fragment_forget_pwd, null, false, component);
  }

  @NonNull
  public static FragmentForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only for a view inflated from fragment_forget_pwd, since that layout id
   * selects the binding class.
   */
  @NonNull
  @Deprecated
  public static FragmentForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForgetPwdBinding)bind(component, view, R.layout.fragment_forget_pwd);
  }
}
