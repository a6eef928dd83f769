/*
 * Gives typed access to the single locate-area text of the item_locate layout and to two bindable
 * variables: a LocateArea named data and a LocatePopAdapter. inflate creates the layout and bind
 * wraps an existing root. Both reach ViewDataBinding with the item_locate layout id and a binding
 * component. The concrete subclass implements the abstract setters, recording each change and
 * scheduling a rebind, and the getters return the stored fields.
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
import com.fenvonia.trucpal.adapter.LocatePopAdapter;
import com.fenvonia.trucpal.entity.LocateArea;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class ItemLocateBinding extends ViewDataBinding {
  @NonNull
  public final MediumBoldTextView tvLocateArea;

  /**
   * Stored by setData in the subclass, and read during rebinds for the province name and the check
   * state. The same value is passed to the adapter on a click.
   */
  @Bindable
  protected LocateArea mData;

  @Bindable
  protected LocatePopAdapter mAdapter;

  protected ItemLocateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumBoldTextView tvLocateArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLocateArea = tvLocateArea;
  }

  public abstract void setData(@Nullable LocateArea data);

  @Nullable
  public LocateArea getData() {
    return mData;
  }

  public abstract void setAdapter(@Nullable LocatePopAdapter adapter);

  @Nullable
  public LocatePopAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemLocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLocateBinding>inflateInternal(inflater, R.layout.item_locate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ItemLocateBinding>inflateInternal(inflater, R.layout.item_locate, null, false, component);
  }

  public static ItemLocateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to the item_locate layout whose id is passed here.
    return (ItemLocateBinding)bind(component, view, R.layout.item_locate);
  }
}
