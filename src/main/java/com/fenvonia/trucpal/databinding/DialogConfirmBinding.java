/*
 * Exposes seven views of R.layout.dialog_confirm as final fields: two MediumBoldTextView, a
 * QMUIWrapContentScrollView, and four standard widgets, among them the container llCustom. Static
 * factories inflate or bind the layout by routing through the data binding library, which builds
 * the generated subclass. That subclass finds the views and hands them to the protected
 * constructor, which stores each one once, so callers read them as non-null fields.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.widget.MediumBoldTextView;
import com.fenvonia.trucpal.widget.QMUIWrapContentScrollView;

/**
 * Binding for R.layout.dialog_confirm. It declares no variables and only exposes its views.
 */
public abstract class DialogConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final QMUIWrapContentScrollView scrollContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final MediumBoldTextView tvSure;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Parameters arrive in the order the fields are declared, and the subclass reorders its slot
   * array to match, so adding a view means changing both places.
   */
  protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llCustom, RelativeLayout rlTitle,
      QMUIWrapContentScrollView scrollContainer, TextView tvContent, MediumBoldTextView tvSure,
      MediumBoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llCustom = llCustom;
    this.rlTitle = rlTitle;
    this.scrollContainer = scrollContainer;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which makes this the form to call, since the four-argument
    // overload is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null, the root's layout_ attributes are not applied until the view is
    // added to a container.
    return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, null, false, component);
  }

  public static DialogConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root inflated from R.layout.dialog_confirm, because the
    // result is cast to this type.
    return (DialogConfirmBinding)bind(component, view, R.layout.dialog_confirm);
  }
}
