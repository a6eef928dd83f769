/*
 * Declares the typed views and host property for the bottom introduce panel layout, plus static
 * factories. Every inflate path ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_bottom_view_introduce. The forms without a component pass DataBindingUtil's
 * default component. The bind forms wrap a view that is already inflated. The protected
 * constructor fixes the three view fields, and subclasses implement setHost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.widget.dialog.ViewIntroduceDialog;

/**
 * Binding for R.layout.layout_bottom_view_introduce. ivClose and tvCancel get their click listener
 * from the host.
 */
public abstract class LayoutBottomViewIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  /**
   * The dialog host as last stored; getHost returns it unchanged, or null before setHost.
   */
  @Bindable
  protected ViewIntroduceDialog mHost;

  /**
   * card, ivClose and tvCancel are stored in this parameter order and never reassigned.
   */
  protected LayoutBottomViewIntroduceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, ImageView ivClose, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
  }

  public abstract void setHost(@Nullable ViewIntroduceDialog host);

  @Nullable
  public ViewIntroduceDialog getHost() {
    return mHost;
  }

  @NonNull
  public static LayoutBottomViewIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomViewIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root, which must then be non-null.
    return ViewDataBinding.<LayoutBottomViewIntroduceBinding>inflateInternal(inflater, R.layout.layout_bottom_view_introduce, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomViewIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomViewIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is unattached.
    return ViewDataBinding.<LayoutBottomViewIntroduceBinding>inflateInternal(inflater, R.layout.layout_bottom_view_introduce, null, false, component);
  }

  public static LayoutBottomViewIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomViewIntroduceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_bottom_view_introduce, the layout id
    // passed to bind.
    return (LayoutBottomViewIntroduceBinding)bind(component, view, R.layout.layout_bottom_view_introduce);
  }
}
