/*
 * Exposes typed references to twelve views of the fargment_simulation layout, along with a
 * bindable SimulationFragment host. The views include a touch-intercepting frame, a lockable
 * nested scroll view and medium-bold text and edit fields. The static inflate overloads without a
 * component forward to their component-taking counterparts using DataBindingUtil's default
 * component, and those call ViewDataBinding's inflateInternal with the layout ID. The bind
 * overloads wrap a view already inflated from that layout. A subclass fills the view fields
 * through the protected constructor and implements setHost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.recharge.SimulationFragment;
import com.fenvonia.trucpal.widget.InterceptorTouchFrameLayout;
import com.fenvonia.trucpal.widget.LockableNestedScrollView;
import com.fenvonia.trucpal.widget.MediumBoldEditText;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FargmentSimulationBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once in the constructor, so they keep referring to the
   * same views for the binding's lifetime.
   */
  @NonNull
  public final FrameLayout blurArea;

  @NonNull
  public final MediumBoldEditText etAmount;

  @NonNull
  public final EditText etReceiveAccount;

  @NonNull
  public final EditText etReceiveName;

  @NonNull
  public final FrameLayout flAmount;

  @NonNull
  public final InterceptorTouchFrameLayout flDrawer;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LockableNestedScrollView scrollView;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvNetPoint;

  @NonNull
  public final TextView tvSelBank;

  @NonNull
  public final MediumBoldTextView tvSure;

  /**
   * Host fragment exposed to the layout as a bindable variable; getHost returns null until a
   * subclass's setHost stores one.
   */
  @Bindable
  protected SimulationFragment mHost;

  protected FargmentSimulationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout blurArea, MediumBoldEditText etAmount, EditText etReceiveAccount,
      EditText etReceiveName, FrameLayout flAmount, InterceptorTouchFrameLayout flDrawer,
      LinearLayout llParent, LockableNestedScrollView scrollView, TextView tvCity,
      TextView tvNetPoint, TextView tvSelBank, MediumBoldTextView tvSure) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurArea = blurArea;
    this.etAmount = etAmount;
    this.etReceiveAccount = etReceiveAccount;
    this.etReceiveName = etReceiveName;
    this.flAmount = flAmount;
    this.flDrawer = flDrawer;
    this.llParent = llParent;
    this.scrollView = scrollView;
    this.tvCity = tvCity;
    this.tvNetPoint = tvNetPoint;
    this.tvSelBank = tvSelBank;
    this.tvSure = tvSure;
  }

  /**
   * Abstract: the concrete subclass decides how a new host is stored and applied to the views.
   */
  public abstract void setHost(@Nullable SimulationFragment Host);

  @Nullable
  public SimulationFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FargmentSimulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FargmentSimulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FargmentSimulationBinding>inflateInternal(inflater, R.layout.fargment_simulation, root, attachToRoot, component);
  }

  @NonNull
  public static FargmentSimulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FargmentSimulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and returns the tree detached for the caller to place.
    return ViewDataBinding.<FargmentSimulationBinding>inflateInternal(inflater, R.layout.fargment_simulation, null, false, component);
  }

  public static FargmentSimulationBinding bind(@NonNull View view) {
    // The default component is used; the view must already have been inflated from
    // fargment_simulation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FargmentSimulationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects the binding class for the view, and the result is cast to this type.
    return (FargmentSimulationBinding)bind(component, view, R.layout.fargment_simulation);
  }
}
