/*
 * Declares the typed view references and the host variable for the fragment_complete_user layout,
 * plus static factories that inflate or bind that layout through the data binding library. The
 * overloads without a component argument fill in DataBindingUtil's default component and call the
 * overloads that take one. The concrete subclass supplies setHost and the binding logic.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.template.SetUserNameAndPwdFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentCompleteUserBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the slot the subclass picks, and
   * never reassigned.
   */
  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdConfirm;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivClearPwd;

  @NonNull
  public final ImageView ivClearPwdConfirm;

  @NonNull
  public final ImageView ivClearUserName;

  @NonNull
  public final ImageView ivVisiblePwd;

  @NonNull
  public final ImageView ivVisiblePwdConfirm;

  @NonNull
  public final MediumBoldTextView tvComplete;

  @NonNull
  public final MediumBoldTextView tvSkip;

  /**
   * Marked bindable so that changing it can notify observers; only setHost in a subclass writes
   * it.
   */
  @Bindable
  protected SetUserNameAndPwdFragment mHost;

  /**
   * The subclass must pass the views in this parameter order. The local field count goes to the
   * library for observable tracking.
   */
  protected FragmentCompleteUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPwd, EditText etPwdConfirm, EditText etUserName, ImageView ivClearPwd,
      ImageView ivClearPwdConfirm, ImageView ivClearUserName, ImageView ivVisiblePwd,
      ImageView ivVisiblePwdConfirm, MediumBoldTextView tvComplete, MediumBoldTextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.etPwdConfirm = etPwdConfirm;
    this.etUserName = etUserName;
    this.ivClearPwd = ivClearPwd;
    this.ivClearPwdConfirm = ivClearPwdConfirm;
    this.ivClearUserName = ivClearUserName;
    this.ivVisiblePwd = ivVisiblePwd;
    this.ivVisiblePwdConfirm = ivVisiblePwdConfirm;
    this.tvComplete = tvComplete;
    this.tvSkip = tvSkip;
  }

  /**
   * Implementations store the host and schedule a rebind; null is accepted.
   */
  public abstract void setHost(@Nullable SetUserNameAndPwdFragment Host);

  /**
   * Returns null until setHost has been called with a host.
   */
  @Nullable
  public SetUserNameAndPwdFragment getHost() {
    return mHost;
  }

  /**
   * Inflates without a parent, so the caller must attach the root view itself.
   */
  @NonNull
  public static FragmentCompleteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given component, or the library default when it is null, with no parent and no
   * attaching.
   */
  @NonNull
  @Deprecated
  public static FragmentCompleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCompleteUserBinding>inflateInternal(inflater, R.layout.fragment_complete_user, null, false, component);
  }

  /**
   * Forwards to the component overload with the default component; attachToRoot is honoured only
   * when root is non-null.
   */
  @NonNull
  public static FragmentCompleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompleteUserBinding>inflateInternal(inflater, R.layout.fragment_complete_user, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static FragmentCompleteUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library checks that the view came from fragment_complete_user before the result is cast.
   */
  @Deprecated
  public static FragmentCompleteUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCompleteUserBinding)bind(component, view, R.layout.fragment_complete_user);
  }
}
