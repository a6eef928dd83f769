/*
 * Gives typed access to the logo image and the bold name text of the item_home_fleet layout, and
 * holds two bindable variables, a Fleet and a HomeFleetAdapter. Instances come from inflate, which
 * creates the layout, or from bind, which wraps an existing root view. Each path reaches
 * ViewDataBinding with the item_home_fleet layout id and either the default component or the one
 * supplied. The abstract setters leave dirty tracking and rebinding to the concrete subclass, and
 * the getters return whatever the subclass last stored.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.adapter.HomeFleetAdapter;
import com.fenvonia.trucpal.entity.Fleet;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class ItemHomeFleetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFleetLogo;

  @NonNull
  public final MediumBoldTextView tvFleetName;

  /**
   * Stored by setEntity in the subclass, and read during rebinds and when a click is forwarded.
   */
  @Bindable
  protected Fleet mEntity;

  @Bindable
  protected HomeFleetAdapter mAdapter;

  protected ItemHomeFleetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFleetLogo, MediumBoldTextView tvFleetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFleetLogo = ivFleetLogo;
    this.tvFleetName = tvFleetName;
  }

  public abstract void setEntity(@Nullable Fleet entity);

  @Nullable
  public Fleet getEntity() {
    return mEntity;
  }

  public abstract void setAdapter(@Nullable HomeFleetAdapter adapter);

  @Nullable
  public HomeFleetAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemHomeFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates the inflation to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFleetBinding>inflateInternal(inflater, R.layout.item_home_fleet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeFleetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeFleetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false. The root view's layout params are therefore
    // not taken from a parent, and the caller must attach the view.
    return ViewDataBinding.<ItemHomeFleetBinding>inflateInternal(inflater, R.layout.item_home_fleet, null, false, component);
  }

  public static ItemHomeFleetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeFleetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being an item_home_fleet root, matching the layout id passed
    // here.
    return (ItemHomeFleetBinding)bind(component, view, R.layout.item_home_fleet);
  }
}
