/*
 * Exposes the name and amount text views of the item_emb layout and holds two bindable variables:
 * an Emoeba entry and the EmbAdapter that receives its clicks. The static inflate and bind methods
 * create or attach a binding for that layout. Each one goes through the library's inflateInternal
 * or bind, using the default binding component when none is given. ItemEmbBindingImpl implements
 * the two setters, which store a variable and schedule a rebind.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.adapter.EmbAdapter;
import com.fenvonia.trucpal.entity.Emoeba;

public abstract class ItemEmbBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEmbAmount;

  @NonNull
  public final TextView tvEmbName;

  @Bindable
  protected Emoeba mEmb;

  @Bindable
  protected EmbAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable fields the concrete class tracks;
   * ItemEmbBindingImpl passes 0. The two views arrive already located in the inflated layout.
   */
  protected ItemEmbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEmbAmount, TextView tvEmbName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmbAmount = tvEmbAmount;
    this.tvEmbName = tvEmbName;
  }

  public abstract void setEmb(@Nullable Emoeba emb);

  @Nullable
  public Emoeba getEmb() {
    return mEmb;
  }

  public abstract void setAdapter(@Nullable EmbAdapter adapter);

  @Nullable
  public EmbAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemEmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, the caller adds the root to parent itself later, as list
    // adapters usually do. Parent still supplies the layout parameters used during inflation.
    return ViewDataBinding.<ItemEmbBinding>inflateInternal(inflater, R.layout.item_emb, parent, attachToParent, component);
  }

  @NonNull
  public static ItemEmbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmbBinding>inflateInternal(inflater, R.layout.item_emb, null, false, component);
  }

  public static ItemEmbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmbBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_emb layout, because the cast relies on the
    // library returning the binding registered for that layout id.
    return (ItemEmbBinding)bind(component, view, R.layout.item_emb);
  }
}
