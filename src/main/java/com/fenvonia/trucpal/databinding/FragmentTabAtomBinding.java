/*
 * Declares the abstract data-binding class for the fragment_tab_atom layout. It holds final
 * references to the layout's views, including a Banner, a RecyclerView, a SwipeRefreshLayout and
 * five FrameLayout entries, plus two bindable variables: the host fragment and a TabAtomViewModel.
 * Static inflate and bind factories hand the layout resource to ViewDataBinding, which creates the
 * concrete subclass. setHost and setVm are abstract for that subclass to implement, while getHost
 * and getVm return whatever was stored.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.tabatom.TabAtomFragment;
import com.fenvonia.trucpal.module.tabatom.TabAtomViewModel;
import com.fenvonia.trucpal.widget.MediumBoldTextView;
import com.fenvonia.trucpal.widget.SmartIndicatorView;
import com.youth.banner.Banner;

import www.linwg.org.lib.LCardView;

public abstract class FragmentTabAtomBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final LCardView cardAtomCard;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clAtomCard;

  @NonNull
  public final ConstraintLayout clFleetInfo;

  @NonNull
  public final ConstraintLayout clRecommend;

  @NonNull
  public final FrameLayout flEtcApply;

  @NonNull
  public final FrameLayout flLucky;

  @NonNull
  public final FrameLayout flOilCardApply;

  @NonNull
  public final FrameLayout flStation;

  @NonNull
  public final FrameLayout flTransInvoice;

  @NonNull
  public final ImageView ivCloseNotice;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView recyclerViewFleet;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SmartIndicatorView siv;

  @NonNull
  public final MediumBoldTextView tvApply;

  @NonNull
  public final MediumBoldTextView tvAtomCardFleetName;

  @NonNull
  public final MediumBoldTextView tvFleetHint;

  @NonNull
  public final TextView tvFleetLocation;

  @NonNull
  public final MediumBoldTextView tvFleetName;

  @NonNull
  public final TextView tvFleetNo;

  @NonNull
  public final TextView tvFleetNotification;

  @NonNull
  public final TextView tvFleetRange;

  @NonNull
  public final MediumBoldTextView tvPlateNo;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvViewAllCard;

  @NonNull
  public final TextView tvViewAllFleet;

  /**
   * Bindable host for the layout's expressions. It stays null until setHost stores a fragment, and
   * getHost only returns this reference.
   */
  @Bindable
  protected TabAtomFragment mHost;

  /**
   * Second bindable variable, stored separately from mHost. It is null until setVm assigns it, and
   * getVm only returns this reference.
   */
  @Bindable
  protected TabAtomViewModel mVm;

  /**
   * Takes 28 view references ordered by field name. A subclass must pass them in exactly this
   * order, since many share a type and a swap would still compile.
   */
  protected FragmentTabAtomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, LCardView cardAtomCard, CardView cardView, ConstraintLayout clAtomCard,
      ConstraintLayout clFleetInfo, ConstraintLayout clRecommend, FrameLayout flEtcApply,
      FrameLayout flLucky, FrameLayout flOilCardApply, FrameLayout flStation,
      FrameLayout flTransInvoice, ImageView ivCloseNotice, ImageView ivMore,
      RecyclerView recyclerViewFleet, SwipeRefreshLayout refreshLayout, SmartIndicatorView siv,
      MediumBoldTextView tvApply, MediumBoldTextView tvAtomCardFleetName,
      MediumBoldTextView tvFleetHint, TextView tvFleetLocation, MediumBoldTextView tvFleetName,
      TextView tvFleetNo, TextView tvFleetNotification, TextView tvFleetRange,
      MediumBoldTextView tvPlateNo, MediumBoldTextView tvTitle, TextView tvViewAllCard,
      TextView tvViewAllFleet) {
    // The local field count sizes the base class's tracking of observable fields read by bound
    // expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.cardAtomCard = cardAtomCard;
    this.cardView = cardView;
    this.clAtomCard = clAtomCard;
    this.clFleetInfo = clFleetInfo;
    this.clRecommend = clRecommend;
    this.flEtcApply = flEtcApply;
    this.flLucky = flLucky;
    this.flOilCardApply = flOilCardApply;
    this.flStation = flStation;
    this.flTransInvoice = flTransInvoice;
    this.ivCloseNotice = ivCloseNotice;
    this.ivMore = ivMore;
    this.recyclerViewFleet = recyclerViewFleet;
    this.refreshLayout = refreshLayout;
    this.siv = siv;
    this.tvApply = tvApply;
    this.tvAtomCardFleetName = tvAtomCardFleetName;
    this.tvFleetHint = tvFleetHint;
    this.tvFleetLocation = tvFleetLocation;
    this.tvFleetName = tvFleetName;
    this.tvFleetNo = tvFleetNo;
    this.tvFleetNotification = tvFleetNotification;
    this.tvFleetRange = tvFleetRange;
    this.tvPlateNo = tvPlateNo;
    this.tvTitle = tvTitle;
    this.tvViewAllCard = tvViewAllCard;
    this.tvViewAllFleet = tvViewAllFleet;
  }

  /**
   * The subclass implementation decides when the views pick up a new host. This class only exposes
   * the stored value.
   */
  public abstract void setHost(@Nullable TabAtomFragment host);

  @Nullable
  public TabAtomFragment getHost() {
    return mHost;
  }

  /**
   * Implemented by the subclass. This class only stores nothing here and reads back through getVm.
   */
  public abstract void setVm(@Nullable TabAtomViewModel vm);

  @Nullable
  public TabAtomViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentTabAtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component from DataBindingUtil, which is null unless the
    // app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabAtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_tab_atom by resource id and builds its binding. With attachToRoot false,
    // root only supplies layout params.
    return ViewDataBinding.<FragmentTabAtomBinding>inflateInternal(inflater, R.layout.fragment_tab_atom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabAtomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabAtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the new root stays unattached with the params written in the layout.
    return ViewDataBinding.<FragmentTabAtomBinding>inflateInternal(inflater, R.layout.fragment_tab_atom, null, false, component);
  }

  @NonNull
  public static FragmentTabAtomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabAtomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the view should be the root of a
    // fragment_tab_atom hierarchy.
    return (FragmentTabAtomBinding)bind(component, view, R.layout.fragment_tab_atom);
  }
}
