/*
 * Holds typed references to the views of the fargment_simulation_select_net_point layout and a
 * SimulationSelectNetPointFragment host variable. The views are a blur area, an editable text
 * field, a drawer frame, the parent LinearLayout and a RecyclerView. Static factories inflate the
 * layout or attach to a view already inflated from it. The overloads without a component delegate
 * to their deprecated twins with DataBindingUtil's default component, and those call
 * ViewDataBinding.inflateInternal or bind with the layout id. The concrete subclass supplies the
 * views through the protected constructor and implements setHost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.recharge.SimulationSelectNetPointFragment;
import com.fenvonia.trucpal.widget.InterceptorTouchFrameLayout;

public abstract class FargmentSimulationSelectNetPointBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout blurArea;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final InterceptorTouchFrameLayout flDrawer;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Null until setHost runs; code reading it through getHost must handle null.
   */
  @Bindable
  protected SimulationSelectNetPointFragment mHost;

  protected FargmentSimulationSelectNetPointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout blurArea, EditText etBankName,
      InterceptorTouchFrameLayout flDrawer, LinearLayout llParent, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurArea = blurArea;
    this.etBankName = etBankName;
    this.flDrawer = flDrawer;
    this.llParent = llParent;
    this.recyclerview = recyclerview;
  }

  /**
   * Subclasses decide whether assigning the host schedules a rebind; this class only stores and
   * returns it.
   */
  public abstract void setHost(@Nullable SimulationSelectNetPointFragment Host);

  @Nullable
  public SimulationSelectNetPointFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FargmentSimulationSelectNetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FargmentSimulationSelectNetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, if given, supplies the parent; the tree is added to it only when attachToRoot is true.
    return ViewDataBinding.<FargmentSimulationSelectNetPointBinding>inflateInternal(inflater, R.layout.fargment_simulation_select_net_point, root, attachToRoot, component);
  }

  @NonNull
  public static FargmentSimulationSelectNetPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FargmentSimulationSelectNetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the returned root has no parent layout params until the
    // caller adds it somewhere.
    return ViewDataBinding.<FargmentSimulationSelectNetPointBinding>inflateInternal(inflater, R.layout.fargment_simulation_select_net_point, null, false, component);
  }

  public static FargmentSimulationSelectNetPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FargmentSimulationSelectNetPointBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from fargment_simulation_select_net_point,
    // because bind selects the binding by that layout id.
    return (FargmentSimulationSelectNetPointBinding)bind(component, view, R.layout.fargment_simulation_select_net_point);
  }
}
