/*
 * Declares typed view handles for a layout with a back image, a swipe-to-refresh list, three bold
 * text actions and a hint text, plus a host fragment variable. Instances come from the static
 * inflate and bind factories, which defer to ViewDataBinding with
 * R.layout.fragment_operate_entity_list. The concrete subclass supplies the views through the
 * protected constructor and implements setHost. Callers reach the views through the public final
 * fields and the host through getHost.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.selectorg.OperateEntityListFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentOperateEntityListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MediumBoldTextView tvApplyRecord;

  @NonNull
  public final MediumBoldTextView tvConfirm;

  @NonNull
  public final MediumBoldTextView tvCreateOrJoin;

  @NonNull
  public final TextView tvHint;

  @Bindable
  protected OperateEntityListFragment mHost;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views arrive
   * already cast by the caller and are stored as they are.
   */
  protected FragmentOperateEntityListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, MediumBoldTextView tvApplyRecord,
      MediumBoldTextView tvConfirm, MediumBoldTextView tvCreateOrJoin, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvApplyRecord = tvApplyRecord;
    this.tvConfirm = tvConfirm;
    this.tvCreateOrJoin = tvCreateOrJoin;
    this.tvHint = tvHint;
  }

  public OperateEntityListFragment getHost() {
    return mHost;
  }

  /**
   * The implementation in the subclass also marks the binding dirty, so the click listeners are
   * attached again on the next pass.
   */
  public abstract void setHost(@Nullable OperateEntityListFragment host);

  @NonNull
  public static FragmentOperateEntityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the application-wide default component from DataBindingUtil, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOperateEntityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true the inflated root is added to parent. With false, parent only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentOperateEntityListBinding>inflateInternal(inflater, R.layout.fragment_operate_entity_list, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentOperateEntityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOperateEntityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the root is inflated detached and without parent layout parameters.
    return ViewDataBinding.<FragmentOperateEntityListBinding>inflateInternal(inflater, R.layout.fragment_operate_entity_list, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentOperateEntityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOperateEntityListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Maps a view already inflated from this layout. The cast assumes the lookup by layout id
    // yields this binding type.
    return (FragmentOperateEntityListBinding)bind(bindingComponent, view, R.layout.fragment_operate_entity_list);
  }
}
