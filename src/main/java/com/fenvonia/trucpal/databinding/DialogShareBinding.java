/*
 * Exposes typed references to the views of the dialog_share layout and a bindable host fragment,
 * and offers static factories that either inflate that layout or wrap a view already inflated from
 * it. Each inflate or bind overload without a component forwards to its component-taking
 * counterpart with DataBindingUtil's default component. Those counterparts pass the layout ID to
 * ViewDataBinding's inflateInternal or bind. The concrete subclass fills the view fields through
 * the protected constructor and implements setHost so that a new host schedules a rebind.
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
import com.fenvonia.trucpal.widget.dialog.ShareDialogFragment;

public abstract class DialogShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConversation;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvMoment;

  @NonNull
  public final TextView tvTitle;

  /**
   * Host whose onClick the subclass wires onto the clickable text views; it stays null until
   * setHost stores one, and getHost returns it as is.
   */
  @Bindable
  protected ShareDialogFragment mHost;

  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llItem, TextView tvCancel, TextView tvConversation, TextView tvCopyLink,
      TextView tvMoment, TextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks; the
    // view arguments are stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llItem = llItem;
    this.tvCancel = tvCancel;
    this.tvConversation = tvConversation;
    this.tvCopyLink = tvCopyLink;
    this.tvMoment = tvMoment;
    this.tvTitle = tvTitle;
  }

  public abstract void setHost(@Nullable ShareDialogFragment Host);

  @Nullable
  public ShareDialogFragment getHost() {
    return mHost;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, following LayoutInflater's contract.
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated tree is returned detached for the caller to place, for
    // example as a dialog's content.
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, null, false, component);
  }

  public static DialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the binding machinery which binding class to build for the given view;
    // the result is cast to this type.
    return (DialogShareBinding)bind(component, view, R.layout.dialog_share);
  }
}
