/*
 * Declares the typed view fields of the map search header layout and the static ways to obtain an
 * instance. inflate builds the view tree and its binding from R.layout.layout_map_sear_header, and
 * bind wraps a view that was already inflated from that layout. Each overload without a component
 * argument forwards to a deprecated one, passing DataBindingUtil's default component.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

/**
 * Binding for R.layout.layout_map_sear_header. It declares no variables and only exposes its
 * views.
 */
public abstract class LayoutMapSearHeaderBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvMyPoint;

  @NonNull
  public final TextView tvSearch;

  protected LayoutMapSearHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAddress, ImageView ivClear, TextView tvMyPoint, TextView tvSearch) {
    // _localFieldCount is the number of observable fields the subclass tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.ivClear = ivClear;
    this.tvMyPoint = tvMyPoint;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static LayoutMapSearHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMapSearHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMapSearHeaderBinding>inflateInternal(inflater, R.layout.layout_map_sear_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMapSearHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMapSearHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMapSearHeaderBinding>inflateInternal(inflater, R.layout.layout_map_sear_header, null, false, component);
  }

  public static LayoutMapSearHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMapSearHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the cast assumes the binding found for
    // R.layout.layout_map_sear_header has this type.
    return (LayoutMapSearHeaderBinding)bind(component, view, R.layout.layout_map_sear_header);
  }
}
