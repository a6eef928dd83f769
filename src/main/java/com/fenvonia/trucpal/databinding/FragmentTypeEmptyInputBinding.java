/*
 * Holds the one view of fragment_type_empty_input that code reaches, the tvCreate text view, plus
 * a bindable TypeEmptyInputFragment host. The static inflate and bind methods pass the layout id
 * to ViewDataBinding. The subclass locates tvCreate and supplies it to the protected constructor.
 * setHost is abstract, so the subclass decides whether a host change triggers a rebind.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.createorg.TypeEmptyInputFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentTypeEmptyInputBinding extends ViewDataBinding {
  @NonNull
  public final MediumBoldTextView tvCreate;

  /**
   * Read back through getHost; only the subclass setter writes it.
   */
  @Bindable
  protected TypeEmptyInputFragment mHost;

  protected FragmentTypeEmptyInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumBoldTextView tvCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCreate = tvCreate;
  }

  /**
   * In the subclass this only stores the host, and no binding pass reads it.
   */
  public abstract void setHost(@Nullable TypeEmptyInputFragment host);

  @Nullable
  public TypeEmptyInputFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FragmentTypeEmptyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; the other overloads pass the default
   * one.
   */
  @NonNull
  @Deprecated
  public static FragmentTypeEmptyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTypeEmptyInputBinding>inflateInternal(inflater, R.layout.fragment_type_empty_input, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as a null root with attachToRoot false.
   */
  @NonNull
  public static FragmentTypeEmptyInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTypeEmptyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTypeEmptyInputBinding>inflateInternal(inflater, R.layout.fragment_type_empty_input, null, false, component);
  }

  public static FragmentTypeEmptyInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what ViewDataBinding.bind returns for this layout id; the view must be the root of
   * fragment_type_empty_input.
   */
  @Deprecated
  public static FragmentTypeEmptyInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTypeEmptyInputBinding)bind(component, view, R.layout.fragment_type_empty_input);
  }
}
