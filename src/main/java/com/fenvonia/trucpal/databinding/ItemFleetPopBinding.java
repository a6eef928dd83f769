/*
 * Gives typed access to the four views of the item_fleet_pop layout (a check mark, a fleet logo, a
 * name text and a head text) and holds the two bindable variables, a FleetSimpleEntity and a
 * FleetPopAdapter, that drive them. Callers get an instance through inflate, which creates the
 * layout, or bind, which wraps a view that is already inflated. Both paths reach ViewDataBinding
 * with the item_fleet_pop layout id, and ViewDataBinding builds the concrete subclass. The setters
 * are abstract so that the subclass can mark its dirty state and schedule a rebind, while the
 * getters return the protected fields it writes.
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
import com.fenvonia.trucpal.adapter.FleetPopAdapter;
import com.fenvonia.trucpal.entity.FleetSimpleEntity;

public abstract class ItemFleetPopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivFleetLogo;

  @NonNull
  public final TextView tvFleetName;

  @NonNull
  public final TextView tvHead;

  /**
   * Written by setEntity in the subclass, and read each time the views are rebound and each time a
   * click is forwarded.
   */
  @Bindable
  protected FleetSimpleEntity mEntity;

  @Bindable
  protected FleetPopAdapter mAdapter;

  protected ItemFleetPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, ImageView ivFleetLogo, TextView tvFleetName, TextView tvHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivFleetLogo = ivFleetLogo;
    this.tvFleetName = tvFleetName;
    this.tvHead = tvHead;
  }

  public abstract void setEntity(@Nullable FleetSimpleEntity entity);

  @Nullable
  public FleetSimpleEntity getEntity() {
    return mEntity;
  }

  public abstract void setAdapter(@Nullable FleetPopAdapter adapter);

  @Nullable
  public FleetPopAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Passes DataBindingUtil's default component, so the overload below does the actual inflation.
   */
  @NonNull
  public static ItemFleetPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFleetPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFleetPopBinding>inflateInternal(inflater, R.layout.item_fleet_pop, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFleetPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFleetPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ItemFleetPopBinding>inflateInternal(inflater, R.layout.item_fleet_pop, null, false, component);
  }

  public static ItemFleetPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFleetPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an item_fleet_pop layout, the same layout id
    // that is passed here.
    return (ItemFleetPopBinding)bind(component, view, R.layout.item_fleet_pop);
  }
}
