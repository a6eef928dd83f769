/*
 * Abstract data binding for the fargment_simulation_select_bank layout. It exposes five views, a
 * bindable SimulationSelectBankFragment host, and static inflate and bind factories that go
 * through ViewDataBinding. Each factory without a component argument delegates to its overload
 * with DataBindingUtil.getDefaultComponent().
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
import com.fenvonia.trucpal.module.recharge.SimulationSelectBankFragment;
import com.fenvonia.trucpal.widget.InterceptorTouchFrameLayout;

public abstract class FargmentSimulationSelectBankBinding extends ViewDataBinding {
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
   * Set through the subclass's setHost and read by getHost. It is null until assigned.
   */
  @Bindable
  protected SimulationSelectBankFragment mHost;

  /**
   * Views arrive in parameter order. The subclass passes slot 1, 2, 4, 0, 3 in that order.
   */
  protected FargmentSimulationSelectBankBinding(Object _bindingComponent, View _root,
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
   * In the concrete subclass this only stores the value.
   */
  public abstract void setHost(@Nullable SimulationSelectBankFragment Host);

  @Nullable
  public SimulationSelectBankFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FargmentSimulationSelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FargmentSimulationSelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout by resource id, attaching to parent only when attachToParent is true.
    return ViewDataBinding.<FargmentSimulationSelectBankBinding>inflateInternal(inflater, R.layout.fargment_simulation_select_bank, parent, attachToParent, component);
  }

  @NonNull
  public static FargmentSimulationSelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FargmentSimulationSelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root is returned unattached.
    return ViewDataBinding.<FargmentSimulationSelectBankBinding>inflateInternal(inflater, R.layout.fargment_simulation_select_bank, null, false, component);
  }

  @NonNull
  public static FargmentSimulationSelectBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FargmentSimulationSelectBankBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding created for this layout id is of this type.
    return (FargmentSimulationSelectBankBinding)bind(component, view, R.layout.fargment_simulation_select_bank);
  }
}
