/*
 * Declares the binding type for the fragment_splash layout. It holds six views as public final
 * fields and a bindable SplashFragment host. A subclass fills the fields through the protected
 * constructor and implements setHost. The static inflate and bind overloads create or attach the
 * binding, and the non-deprecated ones pass the default component to the deprecated ones.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.common.SplashFragment;
import com.fenvonia.trucpal.widget.CloudView;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRocket;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final MediumBoldTextView tvUse;

  @NonNull
  public final CloudView vCloud;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The host is set only through the subclass's setHost and returned by getHost. It is null until
   * set.
   */
  @Bindable
  protected SplashFragment mHost;

  /**
   * Each view argument is stored in its field in the order given, so the subclass must match this
   * parameter order.
   */
  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRocket, TextView tvOne, TextView tvTwo, MediumBoldTextView tvUse,
      CloudView vCloud, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRocket = ivRocket;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.tvUse = tvUse;
    this.vCloud = vCloud;
    this.viewPager = viewPager;
  }

  /**
   * Implementations choose whether storing the host also schedules a rebind.
   */
  public abstract void setHost(@Nullable SplashFragment host);

  @Nullable
  public SplashFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated against root. When attachToRoot is true, the new view is also added
    // to root.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and not attached, so no parent layout params are
    // applied.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }

  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_splash. The result is cast to this type.
    return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
  }
}
