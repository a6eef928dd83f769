/*
 * Holds typed references to the views of the fragment_about layout and an AboutFragment host
 * variable. The views are two FrameLayouts, a SwitchCompat, a TitleBar and six TextViews. Static
 * factories either inflate the layout or attach to a view already inflated from it. Overloads
 * without a component pass DataBindingUtil's default component to deprecated twins, which call
 * ViewDataBinding.inflateInternal or bind with the layout id. A concrete subclass fills the fields
 * through the protected constructor and implements setHost, which decides how the host reaches the
 * views.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.tabme.AboutFragment;
import com.fenvonia.trucpal.widget.TitleBar;

public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCHeckUpgrade;

  @NonNull
  public final FrameLayout flPush;

  @NonNull
  public final SwitchCompat pushFlag;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvNewVersionFlag;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvVersion;

  /**
   * Null until setHost is called; getHost returns it unchanged, so callers must expect null.
   */
  @Bindable
  protected AboutFragment mHost;

  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flCHeckUpgrade, FrameLayout flPush, SwitchCompat pushFlag, TitleBar titleBar,
      TextView tvAboutUs, TextView tvIntroduce, TextView tvNewVersionFlag, TextView tvPrivate,
      TextView tvProtocol, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCHeckUpgrade = flCHeckUpgrade;
    this.flPush = flPush;
    this.pushFlag = pushFlag;
    this.titleBar = titleBar;
    this.tvAboutUs = tvAboutUs;
    this.tvIntroduce = tvIntroduce;
    this.tvNewVersionFlag = tvNewVersionFlag;
    this.tvPrivate = tvPrivate;
    this.tvProtocol = tvProtocol;
    this.tvVersion = tvVersion;
  }

  /**
   * Implemented so that storing the host also refreshes the click listeners the layout takes from
   * it.
   */
  public abstract void setHost(@Nullable AboutFragment Host);

  @Nullable
  public AboutFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; root may be null, and then
    // nothing is attached.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller is responsible for adding the returned root to a
    // container.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_about, the layout id used to
    // select the binding.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
