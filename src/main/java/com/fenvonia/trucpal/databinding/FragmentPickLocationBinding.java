/*
 * Holds typed references to the views of the pick-location layout and to the fragment bound to it,
 * and offers static factories that either inflate that layout or wrap a view that already holds
 * it. Each factory without a component argument forwards to its component-taking twin with
 * DataBindingUtil's default component. Every path then ends in one ViewDataBinding call for
 * R.layout.fragment_pick_location. The subclass finds the views, passes them to the constructor,
 * and implements setHost.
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

import com.amap.api.maps.MapView;
import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.map.PickLocationFragment;
import com.fenvonia.trucpal.widget.AutoHideKeyboardEditText;
import com.fenvonia.trucpal.widget.DeformedView;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

import www.linwg.org.lib.LCardView;

public abstract class FragmentPickLocationBinding extends ViewDataBinding {
  @NonNull
  public final LCardView cardMyLocation;

  @NonNull
  public final DeformedView deformedView;

  @NonNull
  public final AutoHideKeyboardEditText etSearch;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final FrameLayout llFloat;

  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final MediumBoldTextView tvCancel;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final MediumBoldTextView tvCurrentLocation;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ImageView tvSearchLabel;

  @NonNull
  public final MediumBoldTextView tvSure;

  /**
   * The bound fragment. It is null until setHost writes it, and getHost returns it as is.
   */
  @Bindable
  protected PickLocationFragment mHost;

  /**
   * Receives views the subclass has already located and keeps each one in a public final field, so
   * callers reach them without findViewById. The argument order must match what the subclass
   * passes, because several arguments share a type and a swap would still compile.
   */
  protected FragmentPickLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LCardView cardMyLocation, DeformedView deformedView, AutoHideKeyboardEditText etSearch,
      ImageView ivFloat, ImageView ivLocation, FrameLayout llFloat, MapView map,
      RecyclerView recyclerview, MediumBoldTextView tvCancel, TextView tvCity,
      MediumBoldTextView tvCurrentLocation, TextView tvLabel, ImageView tvSearchLabel,
      MediumBoldTextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMyLocation = cardMyLocation;
    this.deformedView = deformedView;
    this.etSearch = etSearch;
    this.ivFloat = ivFloat;
    this.ivLocation = ivLocation;
    this.llFloat = llFloat;
    this.map = map;
    this.recyclerview = recyclerview;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvLabel = tvLabel;
    this.tvSearchLabel = tvSearchLabel;
    this.tvSure = tvSure;
  }

  /**
   * The subclass stores the fragment, marks the binding dirty and asks for a rebind, so the click
   * listeners follow the new host.
   */
  public abstract void setHost(@Nullable PickLocationFragment host);

  @Nullable
  public PickLocationFragment getHost() {
    return mHost;
  }

  /**
   * When root is non-null it supplies the inflated view's layout parameters. attachToRoot true
   * also adds the view to root.
   */
  @NonNull
  public static FragmentPickLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPickLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPickLocationBinding>inflateInternal(inflater, R.layout.fragment_pick_location, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * container itself.
   */
  @NonNull
  public static FragmentPickLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPickLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPickLocationBinding>inflateInternal(inflater, R.layout.fragment_pick_location, null, false, component);
  }

  /**
   * Wraps a view inflated from R.layout.fragment_pick_location instead of inflating a new one. The
   * result is cast to this binding type, so a view from another layout does not fit.
   */
  public static FragmentPickLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, like the other overloads that take a component.
   */
  @Deprecated
  public static FragmentPickLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPickLocationBinding)bind(component, view, R.layout.fragment_pick_location);
  }
}
