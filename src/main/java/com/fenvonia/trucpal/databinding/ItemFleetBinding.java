/*
 * Binding base for the item_fleet layout. It exposes six views — a FlowLayout, a logo image, a
 * flag text, a MediumBoldTextView for the name and two text views for location and service area —
 * and holds the bindable FleetAdapter and Fleet variables. The static inflate overloads create the
 * row views and binding in one step, and bind attaches to an existing item_fleet root. Overloads
 * without a component use DataBindingUtil's default. ItemFleetBindingImpl implements setAdapter
 * and setEntity, which store the value and schedule a rebind.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.adapter.FleetAdapter;
import com.fenvonia.trucpal.entity.Fleet;
import com.fenvonia.trucpal.widget.FlowLayout;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class ItemFleetBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView ivFleetLogo;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final MediumBoldTextView tvFleetName;

  @NonNull
  public final TextView tvLocateAndRang;

  @NonNull
  public final TextView tvServiceAreas;

  @Bindable
  protected FleetAdapter mAdapter;

  @Bindable
  protected Fleet mEntity;

  /**
   * Receives the six views already located by mapBindings; the logo and flag are found by id and
   * the others through binding markers. ItemFleetBindingImpl passes 0 tracked observable fields.
   */
  protected ItemFleetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flowLayout, ImageView ivFleetLogo, TextView tvFlag, MediumBoldTextView tvFleetName,
      TextView tvLocateAndRang, TextView tvServiceAreas) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.ivFleetLogo = ivFleetLogo;
    this.tvFlag = tvFlag;
    this.tvFleetName = tvFleetName;
    this.tvLocateAndRang = tvLocateAndRang;
    this.tvServiceAreas = tvServiceAreas;
  }

  /**
   * Besides handling clicks, the adapter supplies the ability list that fills the FlowLayout.
   */
  public abstract void setAdapter(@Nullable FleetAdapter adapter);

  @Nullable
  public FleetAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setEntity(@Nullable Fleet entity);

  @Nullable
  public Fleet getEntity() {
    return mEntity;
  }

  @NonNull
  public static ItemFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates item_fleet and returns its binding. With attachToParent false the caller adds the
    // root itself, while parent still provides its layout parameters.
    return ViewDataBinding.<ItemFleetBinding>inflateInternal(inflater, R.layout.item_fleet, parent, attachToParent, component);
  }

  @NonNull
  public static ItemFleetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters until it is added to
    // one.
    return ViewDataBinding.<ItemFleetBinding>inflateInternal(inflater, R.layout.item_fleet, null, false, component);
  }

  public static ItemFleetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFleetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_fleet layout for the cast to this type to
    // hold.
    return (ItemFleetBinding)bind(component, view, R.layout.item_fleet);
  }
}
