/*
 * Exposes the views of the fragment_drawer_shiper layout as typed, final fields and carries a
 * ShipperDrawerFragment host for the layout's expressions. Instances come only from inflate or
 * bind. Each of these hands the layout id and a binding component to ViewDataBinding, and the
 * overloads without a component use DataBindingUtil's default. Storing a new host and pushing it
 * into the views is left to the subclass's setHost, while getHost just reads the stored field.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.main.ShipperDrawerFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

/**
 * Every view field is set once in the constructor and never reassigned, so each one refers to a
 * view of the same inflated hierarchy as the binding's root.
 */
public abstract class FragmentDrawerShiperBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAlwaysAd;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final MediumBoldTextView tvOrgName;

  @NonNull
  public final TextView tvPartnerCar;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final MediumBoldTextView tvSwap;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected ShipperDrawerFragment mHost;

  /**
   * The subclass supplies the located views in exactly this parameter order, so reordering
   * parameters here without reordering the caller's casts would put views into the wrong fields.
   */
  protected FragmentDrawerShiperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUserInfo, RecyclerView recyclerView, TextView tvAlwaysAd, TextView tvComment,
      TextView tvMyOrder, MediumBoldTextView tvOrgName, TextView tvPartnerCar, TextView tvRoleName,
      MediumBoldTextView tvSwap, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUserInfo = llUserInfo;
    this.recyclerView = recyclerView;
    this.tvAlwaysAd = tvAlwaysAd;
    this.tvComment = tvComment;
    this.tvMyOrder = tvMyOrder;
    this.tvOrgName = tvOrgName;
    this.tvPartnerCar = tvPartnerCar;
    this.tvRoleName = tvRoleName;
    this.tvSwap = tvSwap;
    this.tvUserName = tvUserName;
  }

  public abstract void setHost(@Nullable ShipperDrawerFragment host);

  @Nullable
  public ShipperDrawerFragment getHost() {
    return mHost;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only provides layout
   * parameters and the returned root view is not added to it.
   */
  @NonNull
  public static FragmentDrawerShiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrawerShiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDrawerShiperBinding>inflateInternal(inflater, R.layout.fragment_drawer_shiper, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view is detached and has
   * no parent-supplied layout parameters.
   */
  @NonNull
  public static FragmentDrawerShiperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrawerShiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDrawerShiperBinding>inflateInternal(inflater, R.layout.fragment_drawer_shiper, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from this layout, rather than inflating
   * a new one.
   */
  @NonNull
  public static FragmentDrawerShiperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view really comes from fragment_drawer_shiper, because
   * ViewDataBinding.bind picks the binding class by the layout id passed here.
   */
  @NonNull
  @Deprecated
  public static FragmentDrawerShiperBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDrawerShiperBinding)bind(component, view, R.layout.fragment_drawer_shiper);
  }
}
