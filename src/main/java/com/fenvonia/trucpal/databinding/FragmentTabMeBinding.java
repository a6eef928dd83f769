/*
 * Holds typed references to the views of the fragment_tab_me layout, plus the two variables bound
 * to it: a TabMeViewModel and a TabMeFragment host. Callers get an instance through inflate or
 * bind, which pass the layout id to the ViewDataBinding machinery. The concrete subclass finds the
 * views and passes each one into the protected constructor. The two setters are abstract, so the
 * subclass decides which changes schedule a rebind, while the getters read the shared protected
 * fields directly.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.tabme.TabMeFragment;
import com.fenvonia.trucpal.module.tabme.TabMeViewModel;
import com.fenvonia.trucpal.widget.LoadingFramework;
import com.fenvonia.trucpal.widget.LockableNestedScrollView;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

import www.linwg.org.lib.LCardView;

/**
 * Abstract, so callers depend on the view fields and factories here, while
 * FragmentTabMeBindingImpl keeps the dirty-flag state and wires the click listeners.
 */
public abstract class FragmentTabMeBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once, in the constructor, from the views the subclass
   * found in the inflated layout.
   */
  @NonNull
  public final LCardView cardAtom;

  @NonNull
  public final LCardView cardBind;

  @NonNull
  public final LCardView cardEmb;

  @NonNull
  public final LCardView cardHasOpenAccount;

  @NonNull
  public final LCardView cardOpenAccount;

  @NonNull
  public final LCardView cardTool;

  @NonNull
  public final LCardView cardVipCard;

  @NonNull
  public final LCardView cardWallet;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivGoodLuck;

  @NonNull
  public final ImageView ivInvoiceMgr;

  @NonNull
  public final ImageView ivMyBill;

  /**
   * ivOne, ivTwo and ivThree are declared as TextView, so code using them gets text methods, not
   * ImageView ones.
   */
  @NonNull
  public final TextView ivOne;

  @NonNull
  public final TextView ivThree;

  @NonNull
  public final TextView ivTwo;

  @NonNull
  public final ImageView ivYunli;

  @NonNull
  public final LinearLayout llBindCard;

  @NonNull
  public final LinearLayout llTools;

  /**
   * Three distinct LoadingFramework views, held in separate fields so code can address each one on
   * its own.
   */
  @NonNull
  public final LoadingFramework loadingFramework;

  @NonNull
  public final LoadingFramework loadingFramework2;

  @NonNull
  public final LoadingFramework loadingFramework3;

  @NonNull
  public final RecyclerView recyclerViewMoney;

  /**
   * Root of the layout; the subclass passes slot 0 of its lookup array here.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LockableNestedScrollView scrollView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final MediumBoldTextView tvAmount;

  @NonNull
  public final MediumBoldTextView tvAtomCount;

  @NonNull
  public final TextView tvAtomDesc;

  @NonNull
  public final MediumBoldTextView tvAtomLabel;

  @NonNull
  public final MediumBoldTextView tvEmbCount;

  @NonNull
  public final TextView tvEmbDesc;

  @NonNull
  public final MediumBoldTextView tvEmbLabel;

  @NonNull
  public final TextView tvEmptyAtom;

  @NonNull
  public final TextView tvGoodLuck;

  @NonNull
  public final TextView tvInvoiceMgr;

  @NonNull
  public final TextView tvMyBill;

  @NonNull
  public final MediumBoldTextView tvUnit;

  @NonNull
  public final MediumBoldTextView tvUnit0;

  @NonNull
  public final MediumBoldTextView tvUnit2;

  @NonNull
  public final TextView tvViewAtom;

  @NonNull
  public final TextView tvViewEmb;

  @NonNull
  public final TextView tvYunli;

  @Bindable
  protected TabMeViewModel mVm;

  /**
   * Receives view clicks: when bindings run, the subclass wraps this host in the click listener it
   * sets on each clickable view.
   */
  @Bindable
  protected TabMeFragment mHost;

  /**
   * Parameters arrive in the same order as the fields. The subclass must pass each view in its
   * matching position, because several neighbours share a type and a swap would still compile.
   */
  protected FragmentTabMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LCardView cardAtom, LCardView cardBind, LCardView cardEmb, LCardView cardHasOpenAccount,
      LCardView cardOpenAccount, LCardView cardTool, LCardView cardVipCard, LCardView cardWallet,
      ConstraintLayout clButtons, ImageView ivArrow, ImageView ivGoodLuck, ImageView ivInvoiceMgr,
      ImageView ivMyBill, TextView ivOne, TextView ivThree, TextView ivTwo, ImageView ivYunli,
      LinearLayout llBindCard, LinearLayout llTools, LoadingFramework loadingFramework,
      LoadingFramework loadingFramework2, LoadingFramework loadingFramework3,
      RecyclerView recyclerViewMoney, SwipeRefreshLayout refreshLayout,
      LockableNestedScrollView scrollView, Space space, TextView tvAll,
      MediumBoldTextView tvAmount, MediumBoldTextView tvAtomCount, TextView tvAtomDesc,
      MediumBoldTextView tvAtomLabel, MediumBoldTextView tvEmbCount, TextView tvEmbDesc,
      MediumBoldTextView tvEmbLabel, TextView tvEmptyAtom, TextView tvGoodLuck, TextView tvInvoiceMgr,
      TextView tvMyBill, MediumBoldTextView tvUnit, MediumBoldTextView tvUnit0,
      MediumBoldTextView tvUnit2, TextView tvViewAtom, TextView tvViewEmb, TextView tvYunli) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAtom = cardAtom;
    this.cardBind = cardBind;
    this.cardEmb = cardEmb;
    this.cardHasOpenAccount = cardHasOpenAccount;
    this.cardOpenAccount = cardOpenAccount;
    this.cardTool = cardTool;
    this.cardVipCard = cardVipCard;
    this.cardWallet = cardWallet;
    this.clButtons = clButtons;
    this.ivArrow = ivArrow;
    this.ivGoodLuck = ivGoodLuck;
    this.ivInvoiceMgr = ivInvoiceMgr;
    this.ivMyBill = ivMyBill;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.ivYunli = ivYunli;
    this.llBindCard = llBindCard;
    this.llTools = llTools;
    this.loadingFramework = loadingFramework;
    this.loadingFramework2 = loadingFramework2;
    this.loadingFramework3 = loadingFramework3;
    this.recyclerViewMoney = recyclerViewMoney;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.space = space;
    this.tvAll = tvAll;
    this.tvAmount = tvAmount;
    this.tvAtomCount = tvAtomCount;
    this.tvAtomDesc = tvAtomDesc;
    this.tvAtomLabel = tvAtomLabel;
    this.tvEmbCount = tvEmbCount;
    this.tvEmbDesc = tvEmbDesc;
    this.tvEmbLabel = tvEmbLabel;
    this.tvEmptyAtom = tvEmptyAtom;
    this.tvGoodLuck = tvGoodLuck;
    this.tvInvoiceMgr = tvInvoiceMgr;
    this.tvMyBill = tvMyBill;
    this.tvUnit = tvUnit;
    this.tvUnit0 = tvUnit0;
    this.tvUnit2 = tvUnit2;
    this.tvViewAtom = tvViewAtom;
    this.tvViewEmb = tvViewEmb;
    this.tvYunli = tvYunli;
  }

  /**
   * Implemented in the subclass, where it only stores the model, without marking anything dirty or
   * scheduling a rebind.
   */
  public abstract void setVm(@Nullable TabMeViewModel vm);

  @Nullable
  public TabMeViewModel getVm() {
    return mVm;
  }

  /**
   * Implemented in the subclass, where a new host marks the click listeners dirty and requests a
   * rebind.
   */
  public abstract void setHost(@Nullable TabMeFragment host);

  @Nullable
  public TabMeFragment getHost() {
    return mHost;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true the inflated tree is added to
   * root; otherwise root only supplies layout params.
   */
  @NonNull
  public static FragmentTabMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component; inflateInternal inflates fragment_tab_me and
   * returns its binding.
   */
  @NonNull
  @Deprecated
  public static FragmentTabMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabMeBinding>inflateInternal(inflater, R.layout.fragment_tab_me, root, attachToRoot, component);
  }

  /**
   * No parent: inflates detached, as the overload below does with a null root and attachToRoot
   * false.
   */
  @NonNull
  public static FragmentTabMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabMeBinding>inflateInternal(inflater, R.layout.fragment_tab_me, null, false, component);
  }

  /**
   * For a view that is already inflated; the view must come from fragment_tab_me, because that
   * layout id is passed to the lookup.
   */
  public static FragmentTabMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
   */
  @Deprecated
  public static FragmentTabMeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTabMeBinding)bind(component, view, R.layout.fragment_tab_me);
  }
}
