/*
 * Exposes the scroll container, the content text and two action text views of
 * R.layout.dialog_first_use as final fields, and provides static factories that inflate or bind
 * that layout. Every factory reaches the data binding library, which constructs the generated
 * subclass. That subclass locates the four views and passes them to the protected constructor,
 * which stores them once.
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
import com.fenvonia.trucpal.widget.QMUIWrapContentScrollView;

/**
 * Binding for R.layout.dialog_first_use. It declares no variables and only exposes its views.
 */
public abstract class DialogFirstUseBinding extends ViewDataBinding {
  @NonNull
  public final QMUIWrapContentScrollView scrollContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  /**
   * The four views arrive in the order declared here, scrollContainer first and tvSure last, and
   * the subclass has to match that order.
   */
  protected DialogFirstUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIWrapContentScrollView scrollContainer, TextView tvCancel, TextView tvContent,
      TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollContainer = scrollContainer;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogFirstUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Recommended form; it supplies the default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFirstUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFirstUseBinding>inflateInternal(inflater, R.layout.dialog_first_use, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFirstUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are ignored
    // until it is placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFirstUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFirstUseBinding>inflateInternal(inflater, R.layout.dialog_first_use, null, false, component);
  }

  public static DialogFirstUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFirstUseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated root of this layout and casts the result to this class.
    return (DialogFirstUseBinding)bind(component, view, R.layout.dialog_first_use);
  }
}
