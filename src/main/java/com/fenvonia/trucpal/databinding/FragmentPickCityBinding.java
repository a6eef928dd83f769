/*
 * Declares typed handles for a layout with a search field, a letter index view, a floating frame,
 * a list, a text and a search icon, plus the host fragment variable. The static inflate and bind
 * factories resolve R.layout.fragment_pick_city through ViewDataBinding. The concrete subclass
 * hands the cast views to the protected constructor and implements setHost, and getHost returns
 * whatever was last stored.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.map.PickCityFragment;
import com.fenvonia.trucpal.widget.AutoHideKeyboardEditText;
import com.fenvonia.trucpal.widget.LetterSelectView;

public abstract class FragmentPickCityBinding extends ViewDataBinding {
  @NonNull
  public final AutoHideKeyboardEditText etSearch;

  @NonNull
  public final LetterSelectView letterView;

  @NonNull
  public final FrameLayout llFloat;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCity;

  /**
   * The subclass attaches this layout's only bound click handler to this view.
   */
  @NonNull
  public final ImageView tvSearchLabel;

  @Bindable
  protected PickCityFragment mHost;

  /**
   * Keeps the already-cast views. _localFieldCount is the number of observable fields the subclass
   * watches.
   */
  protected FragmentPickCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoHideKeyboardEditText etSearch, LetterSelectView letterView, FrameLayout llFloat,
      RecyclerView recyclerview, TextView tvCity, ImageView tvSearchLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.letterView = letterView;
    this.llFloat = llFloat;
    this.recyclerview = recyclerview;
    this.tvCity = tvCity;
    this.tvSearchLabel = tvSearchLabel;
  }

  public PickCityFragment getHost() {
    return mHost;
  }

  public abstract void setHost(@Nullable PickCityFragment host);

  @NonNull
  public static FragmentPickCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the global default component from DataBindingUtil, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPickCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent false, the root inflates with parent's layout parameters and the caller
    // adds it to a parent.
    return ViewDataBinding.<FragmentPickCityBinding>inflateInternal(inflater, R.layout.fragment_pick_city, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentPickCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPickCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root comes back detached.
    return ViewDataBinding.<FragmentPickCityBinding>inflateInternal(inflater, R.layout.fragment_pick_city, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentPickCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPickCityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds to a view already inflated from this layout. The cast assumes the layout id resolves
    // to this binding type.
    return (FragmentPickCityBinding)bind(bindingComponent, view, R.layout.fragment_pick_city);
  }
}
