/*
 * Holds typed references to the views of the fargment_simulation_select_city layout, plus a
 * SimulationSelectCityFragment host variable. It also offers static factories that either inflate
 * that layout or attach to a view already inflated from it. Each overload without a component
 * passes DataBindingUtil's default component to its deprecated twin. That twin hands the layout id
 * to ViewDataBinding.inflateInternal, or to ViewDataBinding.bind. A concrete subclass fills the
 * view fields through the protected constructor and decides what setHost does.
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
import com.fenvonia.trucpal.module.recharge.SimulationSelectCityFragment;
import com.fenvonia.trucpal.widget.InterceptorTouchFrameLayout;

public abstract class FargmentSimulationSelectCityBinding extends ViewDataBinding {
  @NonNull
  public final TextView etBankName;

  @NonNull
  public final InterceptorTouchFrameLayout flDrawer;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Stays null until setHost stores a fragment, which is why getHost is marked nullable.
   */
  @Bindable
  protected SimulationSelectCityFragment mHost;

  protected FargmentSimulationSelectCityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView etBankName, InterceptorTouchFrameLayout flDrawer,
      LinearLayout llParent, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBankName = etBankName;
    this.flDrawer = flDrawer;
    this.llParent = llParent;
    this.recyclerview = recyclerview;
  }

  /**
   * Subclasses choose whether storing the host also marks bindings dirty; getHost only reads the
   * field back.
   */
  public abstract void setHost(@Nullable SimulationSelectCityFragment Host);

  @Nullable
  public SimulationSelectCityFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FargmentSimulationSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FargmentSimulationSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; root may be null, in which
    // case nothing is attached.
    return ViewDataBinding.<FargmentSimulationSelectCityBinding>inflateInternal(inflater, R.layout.fargment_simulation_select_city, root, attachToRoot, component);
  }

  @NonNull
  public static FargmentSimulationSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FargmentSimulationSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the caller must add the
    // root view itself.
    return ViewDataBinding.<FargmentSimulationSelectCityBinding>inflateInternal(inflater, R.layout.fargment_simulation_select_city, null, false, component);
  }

  public static FargmentSimulationSelectCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FargmentSimulationSelectCityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from fargment_simulation_select_city; bind
    // looks the layout up by that id.
    return (FargmentSimulationSelectCityBinding)bind(component, view, R.layout.fargment_simulation_select_city);
  }
}
