/*
 * Declares the binding type for the fragment_shipper_wait_pay_data layout. It holds eight views as
 * public final fields and a bindable ShipperWaitPayDataFragment host. A subclass fills the view
 * fields through the protected constructor and implements setHost. The static inflate and bind
 * factories create or attach the binding; the shorter overloads pass the default component to the
 * deprecated overloads that take one.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.tabhome.ShipperWaitPayDataFragment;
import com.fenvonia.trucpal.widget.LoadingFramework;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentShipperWaitPayDataBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLabel;

  @NonNull
  public final LoadingFramework loadingFramework;

  @NonNull
  public final TextView tvCarRentalVolumeLabel;

  @NonNull
  public final MediumBoldTextView tvCompleteCount;

  @NonNull
  public final MediumBoldTextView tvConfirmCount;

  @NonNull
  public final TextView tvFreightReleaseVolumeLabel;

  @NonNull
  public final TextView tvOtherReleaseVolumeLabel;

  @NonNull
  public final MediumBoldTextView tvWaitPayCount;

  /**
   * The host is written by the subclass's setHost and returned by getHost. It stays null until a
   * host is set.
   */
  @Bindable
  protected ShipperWaitPayDataFragment mHost;

  /**
   * The view arguments are stored in the order received, so the subclass must pass each view in
   * the parameter position of its field.
   */
  protected FragmentShipperWaitPayDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLabel, LoadingFramework loadingFramework, TextView tvCarRentalVolumeLabel,
      MediumBoldTextView tvCompleteCount, MediumBoldTextView tvConfirmCount,
      TextView tvFreightReleaseVolumeLabel, TextView tvOtherReleaseVolumeLabel,
      MediumBoldTextView tvWaitPayCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLabel = flLabel;
    this.loadingFramework = loadingFramework;
    this.tvCarRentalVolumeLabel = tvCarRentalVolumeLabel;
    this.tvCompleteCount = tvCompleteCount;
    this.tvConfirmCount = tvConfirmCount;
    this.tvFreightReleaseVolumeLabel = tvFreightReleaseVolumeLabel;
    this.tvOtherReleaseVolumeLabel = tvOtherReleaseVolumeLabel;
    this.tvWaitPayCount = tvWaitPayCount;
  }

  /**
   * Implementations decide whether setting the host also marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setHost(@Nullable ShipperWaitPayDataFragment host);

  @Nullable
  public ShipperWaitPayDataFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FragmentShipperWaitPayDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShipperWaitPayDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated against root. When attachToRoot is true, the new view is also added
    // to root.
    return ViewDataBinding.<FragmentShipperWaitPayDataBinding>inflateInternal(inflater, R.layout.fragment_shipper_wait_pay_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShipperWaitPayDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShipperWaitPayDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and never attached, so layout params that would come
    // from a parent are not applied to its root.
    return ViewDataBinding.<FragmentShipperWaitPayDataBinding>inflateInternal(inflater, R.layout.fragment_shipper_wait_pay_data, null, false, component);
  }

  public static FragmentShipperWaitPayDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShipperWaitPayDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_shipper_wait_pay_data. The result is cast to this
    // type.
    return (FragmentShipperWaitPayDataBinding)bind(component, view, R.layout.fragment_shipper_wait_pay_data);
  }
}
