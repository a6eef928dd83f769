/*
 * Declares the typed view fields and the host variable for the layout fragment_base_recycler_view.
 * It also provides static inflate and bind entry points that end in the data binding library's
 * inflateInternal or bind with that layout id. A concrete subclass supplies setHost and the view
 * lookup, and the constructor only stores the three views it is given.
 */
package com.fenvonia.trucpal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvonia.trucpal.core.R;
import com.fenvonia.trucpal.core.RecyclerViewFragment;

/**
 * Binding for R.layout.fragment_base_recycler_view. flHeader takes the header the host adds; the
 * list sits in refreshLayout.
 */
public abstract class FragmentBaseRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Written only through a subclass's setHost and read back by getHost; it starts as null.
   */
  @Bindable
  protected RecyclerViewFragment mHost;

  protected FragmentBaseRecyclerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flHeader, RecyclerView recyclerview,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeader = flHeader;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Each subclass decides whether setting the host also schedules a rebind.
   */
  public abstract void setHost(@Nullable RecyclerViewFragment host);

  @Nullable
  public RecyclerViewFragment getHost() {
    return mHost;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false the parent only supplies layout
   * params and the view is not added to it.
   */
  @NonNull
  public static FragmentBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseRecyclerViewBinding>inflateInternal(inflater, R.layout.fragment_base_recycler_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseRecyclerViewBinding>inflateInternal(inflater, R.layout.fragment_base_recycler_view, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the result is cast to this type without a
   * check.
   */
  public static FragmentBaseRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library returns for this layout id to this class.
    return (FragmentBaseRecyclerViewBinding)bind(component, view, R.layout.fragment_base_recycler_view);
  }
}
