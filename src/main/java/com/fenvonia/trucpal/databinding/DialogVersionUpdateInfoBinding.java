/*
 * Holds typed references to the views of dialog_version_update_info, including a
 * NumberProgressBar, plus two bindable values: the upgrade dialog acting as click host and an
 * UpdateInfo supplying the shown data. Static inflate overloads without a component forward to
 * their component-taking counterparts with DataBindingUtil's default component, and those call
 * ViewDataBinding's inflateInternal with the layout ID. The bind overloads wrap a view already
 * inflated from that layout. The concrete subclass assigns the view fields through the protected
 * constructor and implements setHost and setData, each of which schedules a rebind.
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

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.entity.UpdateInfo;
import com.fenvonia.trucpal.module.upgrade.UpgradeDialog;

public abstract class DialogVersionUpdateInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNormalUpdate;

  @NonNull
  public final NumberProgressBar pbProgress;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvIgnoreUpdate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateNow;

  /**
   * Click host for the dialog's buttons; while it is null, a rebind leaves those buttons without a
   * listener.
   */
  @Bindable
  protected UpgradeDialog mHost;

  /**
   * Source of the version name, description and mode; when it is null, the subclass shows its
   * fallback texts and treats the mode as not "2".
   */
  @Bindable
  protected UpdateInfo mData;

  protected DialogVersionUpdateInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNormalUpdate, NumberProgressBar pbProgress,
      TextView tvDescription, TextView tvIgnoreUpdate, TextView tvTitle, TextView tvUpdate,
      TextView tvUpdateNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNormalUpdate = llNormalUpdate;
    this.pbProgress = pbProgress;
    this.tvDescription = tvDescription;
    this.tvIgnoreUpdate = tvIgnoreUpdate;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvUpdateNow = tvUpdateNow;
  }

  public abstract void setHost(@Nullable UpgradeDialog Host);

  @Nullable
  public UpgradeDialog getHost() {
    return mHost;
  }

  /**
   * The subclass stores the value and marks the data dirty bit, so the next pass recomputes the
   * texts and visibility.
   */
  public abstract void setData(@Nullable UpdateInfo Data);

  @Nullable
  public UpdateInfo getData() {
    return mData;
  }

  @NonNull
  public static DialogVersionUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVersionUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogVersionUpdateInfoBinding>inflateInternal(inflater, R.layout.dialog_version_update_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVersionUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVersionUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the result detached for the caller to place, for example
    // as a dialog's content.
    return ViewDataBinding.<DialogVersionUpdateInfoBinding>inflateInternal(inflater, R.layout.dialog_version_update_info, null, false, component);
  }

  public static DialogVersionUpdateInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVersionUpdateInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID selects which binding class wraps the given view.
    return (DialogVersionUpdateInfoBinding)bind(component, view, R.layout.dialog_version_update_info);
  }
}
