/*
 * Exposes the views of the fragment_main layout as typed final fields and carries one nullable
 * MainFragment host variable. Callers get an instance from one of the inflate or bind factories,
 * which pass the fixed layout id to ViewDataBinding. The concrete subclass then locates every view
 * and fills these fields through the protected constructor. setHost is left abstract: the subclass
 * stores the host in mHost and uses it to wire click handling, while getHost only reads mHost
 * back.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.main.MainFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;
import com.fenvonia.trucpal.widget.NavigationTabView;

import www.linwg.org.lib.LCardView;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final LCardView cardSwapping;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flDrawer;

  @NonNull
  public final ConstraintLayout flMain;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivMainHeaderFloat;

  @NonNull
  public final ImageView ivRoleIcon;

  @NonNull
  public final NavigationTabView navigationTab;

  @NonNull
  public final ImageView tvCarMgn;

  @NonNull
  public final MediumBoldTextView tvOrgName;

  @NonNull
  public final ImageView tvOtherHeader;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vHint;

  @NonNull
  public final View vShader;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected MainFragment mHost;

  /**
   * Receives the views already located by the subclass and keeps them as final fields, while the
   * three leading arguments go unchanged to ViewDataBinding. The view arguments are positional and
   * several share a type (four ImageViews, two ConstraintLayouts), so a reordering at the call
   * site would still compile but wire fields to the wrong views.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LCardView cardSwapping, ConstraintLayout clHeader, DrawerLayout drawerLayout,
      FrameLayout flDrawer, ConstraintLayout flMain, ImageView ivHeader,
      ImageView ivMainHeaderFloat, ImageView ivRoleIcon, NavigationTabView navigationTab,
      ImageView tvCarMgn, MediumBoldTextView tvOrgName, ImageView tvOtherHeader,
      TextView tvSwitch, TextView tvUserName, View vHint, View vShader, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSwapping = cardSwapping;
    this.clHeader = clHeader;
    this.drawerLayout = drawerLayout;
    this.flDrawer = flDrawer;
    this.flMain = flMain;
    this.ivHeader = ivHeader;
    this.ivMainHeaderFloat = ivMainHeaderFloat;
    this.ivRoleIcon = ivRoleIcon;
    this.navigationTab = navigationTab;
    this.tvCarMgn = tvCarMgn;
    this.tvOrgName = tvOrgName;
    this.tvOtherHeader = tvOtherHeader;
    this.tvSwitch = tvSwitch;
    this.tvUserName = tvUserName;
    this.vHint = vHint;
    this.vShader = vShader;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the subclass, which stores the host in mHost, marks it dirty and requests a
   * rebind so the new host's click handler reaches the views.
   */
  public abstract void setHost(@Nullable MainFragment host);

  @Nullable
  public MainFragment getHost() {
    return mHost;
  }

  /**
   * Inflates fragment_main with the default binding component; with a non-null root and
   * attachToRoot false, the parent supplies layout params without the view being added to it.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed fragment_main layout and returns the binding tied to its
    // root view.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  /**
   * Parentless variant: the root view is inflated detached, as with a null root and attachToRoot
   * false.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating one; the view is expected to be the root
   * of fragment_main.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view under the fragment_main layout id and casts it
    // to this type.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
