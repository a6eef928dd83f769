/*
 * Typed view handle for the map layout: twenty-two public final view fields, a host reference, and
 * inflate and bind entry points. These load R.layout.activity_map through
 * ViewDataBinding.inflateInternal or wrap a root already inflated from it. The concrete subclass
 * passes each view into the constructor and implements setHost, which there also wires the host as
 * click listener for nine of these views on the next binding pass.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.map.MapActivity;
import com.fenvonia.trucpal.widget.TitleBar;

/**
 * Binding for R.layout.activity_map. The three bottom sheets are direct children of the root
 * CoordinatorLayout; the click targets get their listener from the host.
 */
public abstract class ActivityMapBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardLocation;

  @NonNull
  public final CardView cardShowList;

  /**
   * One of nine click targets whose listener the subclass points at the host; the others are
   * ivLocation, tvCurrentLocation, tvOilStation, tvEleStation, tvFood, vToggle, tvNavi and
   * tvSwitchList. The subclass finds these by binding tag rather than by id.
   */
  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flBottomDetail;

  @NonNull
  public final FrameLayout flBottomMenu;

  /**
   * Click target wired to the host, like flBottom.
   */
  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llFloat;

  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Clickable too; its listener is the same host-backed instance as flBottom's.
   */
  @NonNull
  public final TextView tvCurrentLocation;

  @NonNull
  public final TextView tvEleStation;

  @NonNull
  public final TextView tvFood;

  @NonNull
  public final TextView tvNavi;

  @NonNull
  public final TextView tvOilStation;

  @NonNull
  public final TextView tvPoiInfo;

  @NonNull
  public final TextView tvPoiName;

  @NonNull
  public final TextView tvResultCount;

  @NonNull
  public final TextView tvSearchLabel;

  @NonNull
  public final TextView tvSwitchList;

  @NonNull
  public final View vShadow;

  /**
   * Also gets the host's click listener.
   */
  @NonNull
  public final View vToggle;

  /**
   * Besides being readable through getHost, the host becomes the click listener of the nine tagged
   * views, so replacing it re-wires them on the next pass.
   */
  @Bindable
  protected MapActivity mHost;

  /**
   * Views arrive in field-name order, not slot order, so the subclass must cast each slot into the
   * right position; for example, ivLocation is sixth here but comes from slot 1.
   */
  protected ActivityMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardLocation, CardView cardShowList, FrameLayout flBottom, FrameLayout flBottomDetail,
      FrameLayout flBottomMenu, ImageView ivLocation, LinearLayout llFloat, MapView map,
      RecyclerView recyclerView, TitleBar titleBar, TextView tvCurrentLocation,
      TextView tvEleStation, TextView tvFood, TextView tvNavi, TextView tvOilStation,
      TextView tvPoiInfo, TextView tvPoiName, TextView tvResultCount, TextView tvSearchLabel,
      TextView tvSwitchList, View vShadow, View vToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLocation = cardLocation;
    this.cardShowList = cardShowList;
    this.flBottom = flBottom;
    this.flBottomDetail = flBottomDetail;
    this.flBottomMenu = flBottomMenu;
    this.ivLocation = ivLocation;
    this.llFloat = llFloat;
    this.map = map;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvEleStation = tvEleStation;
    this.tvFood = tvFood;
    this.tvNavi = tvNavi;
    this.tvOilStation = tvOilStation;
    this.tvPoiInfo = tvPoiInfo;
    this.tvPoiName = tvPoiName;
    this.tvResultCount = tvResultCount;
    this.tvSearchLabel = tvSearchLabel;
    this.tvSwitchList = tvSwitchList;
    this.vShadow = vShadow;
    this.vToggle = vToggle;
  }

  public abstract void setHost(@Nullable MapActivity host);

  @Nullable
  public MapActivity getHost() {
    return mHost;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached: the caller adds getRoot() to its own container.
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, null, false, component);
  }

  public static ActivityMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of R.layout.activity_map.
    return (ActivityMapBinding)bind(component, view, R.layout.activity_map);
  }
}
