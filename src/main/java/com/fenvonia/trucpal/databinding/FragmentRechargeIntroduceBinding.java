/*
 * Holds typed references to the views of the recharge introduction layout and to the
 * RechargeIntroduceFragment bound to it. Static factories inflate
 * R.layout.fragment_recharge_introduce or wrap a view that already holds it. The overloads without
 * a component pass DataBindingUtil's default component to their twins, so each path ends in one
 * ViewDataBinding call. The subclass finds the views, passes them to the constructor, and
 * implements setHost to wire clicks to the fragment.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.recharge.RechargeIntroduceFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;
import com.fenvonia.trucpal.widget.SpecialTextView;
import com.fenvonia.trucpal.widget.TitleBar;

import www.linwg.org.lib.LCardView;

public abstract class FragmentRechargeIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final LCardView cardOnlineRecharge;

  @NonNull
  public final LCardView cardPause;

  @NonNull
  public final LCardView cardView;

  @NonNull
  public final LinearLayout clOnline;

  @NonNull
  public final ConstraintLayout clTransfer;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final MediumBoldTextView tvFlag;

  @NonNull
  public final ImageView tvIntroduce;

  @NonNull
  public final MediumBoldTextView tvLabel;

  @NonNull
  public final SpecialTextView tvLabel2;

  @NonNull
  public final MediumBoldTextView tvLabel5;

  @NonNull
  public final SpecialTextView tvLabel6;

  @NonNull
  public final TextView tvLabel7;

  @NonNull
  public final MediumBoldTextView tvLabel8;

  @NonNull
  public final MediumBoldTextView tvLabel81;

  @NonNull
  public final MediumBoldTextView tvLabel82;

  @NonNull
  public final TextView tvLabel83;

  @NonNull
  public final SpecialTextView tvLabel9;

  @NonNull
  public final TextView tvOnlineRechargeDesc;

  @NonNull
  public final MediumBoldTextView tvRate;

  /**
   * The bound fragment. It is null until setHost runs, and getHost returns it unchanged.
   */
  @Bindable
  protected RechargeIntroduceFragment mHost;

  /**
   * Every view argument is kept in a public final field, so callers reach the layout's views
   * directly. Many arguments share a type, such as the MediumBoldTextView and SpecialTextView
   * labels. The order must match what the subclass passes, since a swapped pair would still
   * compile and silently point a field at the wrong view.
   */
  protected FragmentRechargeIntroduceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LCardView cardOnlineRecharge, LCardView cardPause, LCardView cardView,
      LinearLayout clOnline, ConstraintLayout clTransfer, LinearLayout llHint, TitleBar titleBar,
      MediumBoldTextView tvFlag, ImageView tvIntroduce, MediumBoldTextView tvLabel,
      SpecialTextView tvLabel2, MediumBoldTextView tvLabel5, SpecialTextView tvLabel6,
      TextView tvLabel7, MediumBoldTextView tvLabel8, MediumBoldTextView tvLabel81,
      MediumBoldTextView tvLabel82, TextView tvLabel83, SpecialTextView tvLabel9,
      TextView tvOnlineRechargeDesc, MediumBoldTextView tvRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOnlineRecharge = cardOnlineRecharge;
    this.cardPause = cardPause;
    this.cardView = cardView;
    this.clOnline = clOnline;
    this.clTransfer = clTransfer;
    this.llHint = llHint;
    this.titleBar = titleBar;
    this.tvFlag = tvFlag;
    this.tvIntroduce = tvIntroduce;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvLabel7 = tvLabel7;
    this.tvLabel8 = tvLabel8;
    this.tvLabel81 = tvLabel81;
    this.tvLabel82 = tvLabel82;
    this.tvLabel83 = tvLabel83;
    this.tvLabel9 = tvLabel9;
    this.tvOnlineRechargeDesc = tvOnlineRechargeDesc;
    this.tvRate = tvRate;
  }

  /**
   * The subclass stores the fragment, sets a dirty bit and requests a rebind. After that pass the
   * clickable views forward to the fragment's onClick.
   */
  public abstract void setHost(@Nullable RechargeIntroduceFragment host);

  @Nullable
  public RechargeIntroduceFragment getHost() {
    return mHost;
  }

  /**
   * When root is non-null it supplies the inflated view's layout parameters. attachToRoot true
   * also adds the view to root.
   */
  @NonNull
  public static FragmentRechargeIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, like the other overloads that take a component.
   */
  @NonNull
  @Deprecated
  public static FragmentRechargeIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRechargeIntroduceBinding>inflateInternal(inflater, R.layout.fragment_recharge_introduce, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static FragmentRechargeIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRechargeIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRechargeIntroduceBinding>inflateInternal(inflater, R.layout.fragment_recharge_introduce, null, false, component);
  }

  /**
   * Wraps a view inflated from R.layout.fragment_recharge_introduce instead of inflating a new
   * one. The two-argument form casts the result to this binding type, so a view from another
   * layout does not fit.
   */
  public static FragmentRechargeIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRechargeIntroduceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRechargeIntroduceBinding)bind(component, view, R.layout.fragment_recharge_introduce);
  }
}
