/*
 * Holds the one view of fragment_type_empty_result that code reaches, the tvCreate text view, plus
 * a bindable TypeEmptyResultFragment host. The static inflate and bind methods pass this layout id
 * to ViewDataBinding, which returns the concrete subclass. That subclass supplies tvCreate to the
 * protected constructor. setHost is abstract, so the subclass decides whether a host change marks
 * anything dirty or triggers a rebind.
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
import com.fenvonia.trucpal.module.createorg.TypeEmptyResultFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentTypeEmptyResultBinding extends ViewDataBinding {
  @NonNull
  public final MediumBoldTextView tvCreate;

  /**
   * Read back through getHost; only the subclass implementation of setHost writes it.
   */
  @Bindable
  protected TypeEmptyResultFragment mHost;

  protected FragmentTypeEmptyResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumBoldTextView tvCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCreate = tvCreate;
  }

  /**
   * The host type differs from the input layout's, so each layout's binding accepts only its own
   * fragment.
   */
  public abstract void setHost(@Nullable TypeEmptyResultFragment host);

  @Nullable
  public TypeEmptyResultFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FragmentTypeEmptyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; inflateInternal inflates
   * fragment_type_empty_result with it.
   */
  @NonNull
  @Deprecated
  public static FragmentTypeEmptyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTypeEmptyResultBinding>inflateInternal(inflater, R.layout.fragment_type_empty_result, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as a null root with attachToRoot false.
   */
  @NonNull
  public static FragmentTypeEmptyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTypeEmptyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTypeEmptyResultBinding>inflateInternal(inflater, R.layout.fragment_type_empty_result, null, false, component);
  }

  public static FragmentTypeEmptyResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what ViewDataBinding.bind returns for this layout id; the view must be the root of
   * fragment_type_empty_result.
   */
  @Deprecated
  public static FragmentTypeEmptyResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTypeEmptyResultBinding)bind(component, view, R.layout.fragment_type_empty_result);
  }
}
