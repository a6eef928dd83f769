/*
 * Exposes the twenty-seven views of fragment_my_wallet as typed final fields and carries a
 * nullable MyWalletFragment host. The static inflate and bind factories pass the fixed layout id
 * to ViewDataBinding. The concrete subclass then locates every view and hands them to the
 * protected constructor. setHost is abstract and its implementation wires the host into click
 * handling, while getHost returns whatever was last stored in mHost.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.tabme.MyWalletFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

import www.linwg.org.lib.LCardView;

public abstract class FragmentMyWalletBinding extends ViewDataBinding {
  @NonNull
  public final LCardView cardRecharge;

  @NonNull
  public final LCardView cardWithdraw;

  @NonNull
  public final ConstraintLayout clBankCardList;

  @NonNull
  public final ConstraintLayout clNotOpen;

  @NonNull
  public final ConstraintLayout clOpen;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmbDesc;

  @NonNull
  public final LinearLayout llCardContent;

  @NonNull
  public final RecyclerView recyclerViewEmb;

  @NonNull
  public final MediumBoldTextView tvAccountId;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBankCardSize;

  @NonNull
  public final TextView tvBill;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEmbLabel;

  @NonNull
  public final TextView tvEntityName;

  @NonNull
  public final TextView tvGotoBind;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvViewAllEmb;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vMid;

  @NonNull
  public final View vStatusBar;

  @Bindable
  protected MyWalletFragment mHost;

  /**
   * Stores the views located by the subclass. The arguments are positional and many share a type
   * (eleven TextViews, five plain Views), so a reordering would still compile but bind fields to
   * the wrong views.
   */
  protected FragmentMyWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LCardView cardRecharge, LCardView cardWithdraw, ConstraintLayout clBankCardList,
      ConstraintLayout clNotOpen, ConstraintLayout clOpen, ImageView ivArrow, ImageView ivBack,
      ImageView ivEmbDesc, LinearLayout llCardContent, RecyclerView recyclerViewEmb,
      MediumBoldTextView tvAccountId, TextView tvBalance, TextView tvBankCardSize, TextView tvBill,
      TextView tvDetail, TextView tvEmbLabel, TextView tvEntityName, TextView tvGotoBind,
      TextView tvRecharge, TextView tvUnit, TextView tvViewAllEmb, TextView tvWithdraw, View vLine1,
      View vLine2, View vLine3, View vMid, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRecharge = cardRecharge;
    this.cardWithdraw = cardWithdraw;
    this.clBankCardList = clBankCardList;
    this.clNotOpen = clNotOpen;
    this.clOpen = clOpen;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivEmbDesc = ivEmbDesc;
    this.llCardContent = llCardContent;
    this.recyclerViewEmb = recyclerViewEmb;
    this.tvAccountId = tvAccountId;
    this.tvBalance = tvBalance;
    this.tvBankCardSize = tvBankCardSize;
    this.tvBill = tvBill;
    this.tvDetail = tvDetail;
    this.tvEmbLabel = tvEmbLabel;
    this.tvEntityName = tvEntityName;
    this.tvGotoBind = tvGotoBind;
    this.tvRecharge = tvRecharge;
    this.tvUnit = tvUnit;
    this.tvViewAllEmb = tvViewAllEmb;
    this.tvWithdraw = tvWithdraw;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vMid = vMid;
    this.vStatusBar = vStatusBar;
  }

  /**
   * The subclass stores the host, sets its dirty bit and requests a rebind so the click listeners
   * follow the new host.
   */
  public abstract void setHost(@Nullable MyWalletFragment host);

  @Nullable
  public MyWalletFragment getHost() {
    return mHost;
  }

  /**
   * Inflates with the default component under an optional parent; attachToRoot decides whether the
   * root is added to that parent.
   */
  @NonNull
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed fragment_my_wallet layout and returns the binding for its root.
    return ViewDataBinding.<FragmentMyWalletBinding>inflateInternal(inflater, R.layout.fragment_my_wallet, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is not attached to any view group.
   */
  @NonNull
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parented form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentMyWalletBinding>inflateInternal(inflater, R.layout.fragment_my_wallet, null, false, component);
  }

  /**
   * Binds an existing root of fragment_my_wallet instead of inflating a new one.
   */
  public static FragmentMyWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for the view under this layout id and casts it to this type.
    return (FragmentMyWalletBinding)bind(component, view, R.layout.fragment_my_wallet);
  }
}
