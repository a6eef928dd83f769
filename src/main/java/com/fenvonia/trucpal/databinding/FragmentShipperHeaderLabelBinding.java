/*
 * Holds typed references to the views of the fragment_shipper_header_label layout (the clickable
 * label frame, a LoadingFramework, four label texts and four count texts) plus the bindable host
 * of type ShipperHeaderLabelFragment. Static inflate and bind factories build an instance from the
 * layout resource or from an existing view. They use DataBindingUtil's default component unless
 * one is passed. The subclass supplies setHost, and the host it receives handles clicks on the
 * label frame. Callers inflate or bind first and set the host afterwards.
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
import com.fenvonia.trucpal.module.tabhome.ShipperHeaderLabelFragment;
import com.fenvonia.trucpal.widget.LoadingFramework;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentShipperHeaderLabelBinding extends ViewDataBinding {
  /**
   * The root frame of the layout, and the only view here that takes clicks from the host.
   */
  @NonNull
  public final FrameLayout flLabel;

  @NonNull
  public final LoadingFramework loadingFramework;

  /**
   * Label texts; each count field below is a separate MediumBoldTextView, so label text and count
   * text can be set independently.
   */
  @NonNull
  public final TextView tvCarRentalVolumeLabel;

  @NonNull
  public final MediumBoldTextView tvCompleteCount;

  @NonNull
  public final TextView tvFreightReleaseVolumeLabel;

  @NonNull
  public final MediumBoldTextView tvHandleCount;

  @NonNull
  public final TextView tvHandleLabel;

  @NonNull
  public final TextView tvOtherReleaseVolumeLabel;

  @NonNull
  public final MediumBoldTextView tvWaitPayCount;

  @NonNull
  public final MediumBoldTextView tvWaitTakeCount;

  /**
   * Current host. getHost returns it, and it is null until setHost is called.
   */
  @Bindable
  protected ShipperHeaderLabelFragment mHost;

  /**
   * Stores each view passed in; none is looked up here. Arguments are positional, so the subclass
   * must pass them in this exact order.
   */
  protected FragmentShipperHeaderLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flLabel, LoadingFramework loadingFramework,
      TextView tvCarRentalVolumeLabel, MediumBoldTextView tvCompleteCount,
      TextView tvFreightReleaseVolumeLabel, MediumBoldTextView tvHandleCount, TextView tvHandleLabel,
      TextView tvOtherReleaseVolumeLabel, MediumBoldTextView tvWaitPayCount,
      MediumBoldTextView tvWaitTakeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLabel = flLabel;
    this.loadingFramework = loadingFramework;
    this.tvCarRentalVolumeLabel = tvCarRentalVolumeLabel;
    this.tvCompleteCount = tvCompleteCount;
    this.tvFreightReleaseVolumeLabel = tvFreightReleaseVolumeLabel;
    this.tvHandleCount = tvHandleCount;
    this.tvHandleLabel = tvHandleLabel;
    this.tvOtherReleaseVolumeLabel = tvOtherReleaseVolumeLabel;
    this.tvWaitPayCount = tvWaitPayCount;
    this.tvWaitTakeCount = tvWaitTakeCount;
  }

  public abstract void setHost(@Nullable ShipperHeaderLabelFragment host);

  @Nullable
  public ShipperHeaderLabelFragment getHost() {
    return mHost;
  }

  /**
   * With attachToRoot true, the new view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentShipperHeaderLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component as Object. Every inflate path ends in
   * inflateInternal with the fragment_shipper_header_label id.
   */
  @Deprecated
  @NonNull
  public static FragmentShipperHeaderLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShipperHeaderLabelBinding>inflateInternal(inflater, R.layout.fragment_shipper_header_label, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentShipperHeaderLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShipperHeaderLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShipperHeaderLabelBinding>inflateInternal(inflater, R.layout.fragment_shipper_header_label, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating new views.
   */
  @NonNull
  public static FragmentShipperHeaderLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the base class can select the binding that matches this layout.
   */
  @Deprecated
  @NonNull
  public static FragmentShipperHeaderLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentShipperHeaderLabelBinding)bind(component, view, R.layout.fragment_shipper_header_label);
  }
}
