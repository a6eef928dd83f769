/*
 * Holds typed references to the views of the fragment_shipper_home layout: a SwipeRefreshLayout
 * and a NestedScrollView, cards built from LCardView and ConstraintLayout, a data-content
 * FrameLayout, and icon-and-text pairs for each home entry. It declares two bindable variables, a
 * ShipperHomeFragment host and a MainViewModel, and leaves their setters to a subclass that
 * decides how they drive the views. Static inflate and bind factories produce an instance from the
 * layout resource or from an existing view, using DataBindingUtil's default component unless one
 * is passed. Callers obtain the binding first, then set host and main.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.main.MainViewModel;
import com.fenvonia.trucpal.module.tabhome.ShipperHomeFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

import www.linwg.org.lib.LCardView;

public abstract class FragmentShipperHomeBinding extends ViewDataBinding {
  /**
   * Card containers come from two classes: ConstraintLayout for atomCard and serviceCard, and
   * LCardView for the rest. LCardView belongs to an outside card library, so that library must be
   * on the classpath.
   */
  @NonNull
  public final ConstraintLayout atomCard;

  @NonNull
  public final LCardView cardFirst;

  @NonNull
  public final LCardView cardSecond;

  @NonNull
  public final LCardView cardThird;

  @NonNull
  public final LCardView cardViewCollect;

  /**
   * Only the frame itself is referenced; nothing in this class adds children to it.
   */
  @NonNull
  public final FrameLayout flDataContent;

  /**
   * Icon views. Most have a text field with the same suffix, such as ivPay with tvPay or ivTrade
   * with tvTrade, so one entry's icon and label can be updated together.
   */
  @NonNull
  public final ImageView ivBlank;

  @NonNull
  public final ImageView ivCarOrder;

  @NonNull
  public final ImageView ivCoOwner;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivGoodsOrder;

  @NonNull
  public final ImageView ivMyPay;

  @NonNull
  public final ImageView ivOtherOrder;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ImageView ivRechargeCardMgr;

  @NonNull
  public final ImageView ivSafeCardMgr;

  @NonNull
  public final ImageView ivTrade;

  @NonNull
  public final ImageView ivUseSource;

  /**
   * The refresh and scroll containers are exposed as fields, so callers reach them without a view
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout serviceCard;

  /**
   * Entry labels. Most use MediumBoldTextView, but tvRechargeCardMgr and tvSafeCardMgr are plain
   * TextView even though their icons match the other entries.
   */
  @NonNull
  public final MediumBoldTextView tvBlank;

  @NonNull
  public final MediumBoldTextView tvCarOrder;

  @NonNull
  public final MediumBoldTextView tvCoOwner;

  @NonNull
  public final MediumBoldTextView tvComment;

  @NonNull
  public final MediumBoldTextView tvGoodsOrder;

  @NonNull
  public final MediumBoldTextView tvLabelAtom;

  @NonNull
  public final MediumBoldTextView tvLabelCollect;

  @NonNull
  public final TextView tvLabelCollectRight;

  @NonNull
  public final MediumBoldTextView tvLabelData;

  /**
   * Declared as a plain View even though the name starts with tv, so only View methods are
   * available without a cast. tvLabelRunMid is declared the same way.
   */
  @NonNull
  public final View tvLabelMid;

  @NonNull
  public final MediumBoldTextView tvLabelRun;

  @NonNull
  public final View tvLabelRunMid;

  @NonNull
  public final TextView tvLabelRunRight;

  @NonNull
  public final MediumBoldTextView tvMyPay;

  @NonNull
  public final MediumBoldTextView tvOrder;

  @NonNull
  public final MediumBoldTextView tvOtherOrder;

  @NonNull
  public final MediumBoldTextView tvPay;

  /**
   * A plain TextView placed beside the pay entry fields; its content is set outside this class.
   */
  @NonNull
  public final TextView tvPayFlag;

  @NonNull
  public final MediumBoldTextView tvPayOrder;

  @NonNull
  public final TextView tvRechargeCardMgr;

  @NonNull
  public final TextView tvSafeCardMgr;

  @NonNull
  public final MediumBoldTextView tvTrade;

  @NonNull
  public final MediumBoldTextView tvUseSource;

  /**
   * Host fragment. It is null until setHost runs in the subclass, and getHost returns the last
   * value set.
   */
  @Bindable
  protected ShipperHomeFragment mHost;

  /**
   * Second bindable variable. getMain returns the last value passed to setMain, or null before any
   * call.
   */
  @Bindable
  protected MainViewModel mMain;

  /**
   * Takes all forty-four views in declaration order and stores each once. The arguments are
   * positional, so a caller must keep this exact order or views land in the wrong fields.
   */
  protected FragmentShipperHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout atomCard, LCardView cardFirst, LCardView cardSecond, LCardView cardThird,
      LCardView cardViewCollect, FrameLayout flDataContent, ImageView ivBlank, ImageView ivCarOrder,
      ImageView ivCoOwner, ImageView ivComment, ImageView ivGoodsOrder, ImageView ivMyPay,
      ImageView ivOtherOrder, ImageView ivPay, ImageView ivRechargeCardMgr,
      ImageView ivSafeCardMgr, ImageView ivTrade, ImageView ivUseSource,
      SwipeRefreshLayout refreshLayout, NestedScrollView scrollView, ConstraintLayout serviceCard,
      MediumBoldTextView tvBlank, MediumBoldTextView tvCarOrder, MediumBoldTextView tvCoOwner,
      MediumBoldTextView tvComment, MediumBoldTextView tvGoodsOrder,
      MediumBoldTextView tvLabelAtom, MediumBoldTextView tvLabelCollect,
      TextView tvLabelCollectRight, MediumBoldTextView tvLabelData, View tvLabelMid,
      MediumBoldTextView tvLabelRun, View tvLabelRunMid, TextView tvLabelRunRight,
      MediumBoldTextView tvMyPay, MediumBoldTextView tvOrder, MediumBoldTextView tvOtherOrder,
      MediumBoldTextView tvPay, TextView tvPayFlag, MediumBoldTextView tvPayOrder,
      TextView tvRechargeCardMgr, TextView tvSafeCardMgr, MediumBoldTextView tvTrade,
      MediumBoldTextView tvUseSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atomCard = atomCard;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.cardViewCollect = cardViewCollect;
    this.flDataContent = flDataContent;
    this.ivBlank = ivBlank;
    this.ivCarOrder = ivCarOrder;
    this.ivCoOwner = ivCoOwner;
    this.ivComment = ivComment;
    this.ivGoodsOrder = ivGoodsOrder;
    this.ivMyPay = ivMyPay;
    this.ivOtherOrder = ivOtherOrder;
    this.ivPay = ivPay;
    this.ivRechargeCardMgr = ivRechargeCardMgr;
    this.ivSafeCardMgr = ivSafeCardMgr;
    this.ivTrade = ivTrade;
    this.ivUseSource = ivUseSource;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.serviceCard = serviceCard;
    this.tvBlank = tvBlank;
    this.tvCarOrder = tvCarOrder;
    this.tvCoOwner = tvCoOwner;
    this.tvComment = tvComment;
    this.tvGoodsOrder = tvGoodsOrder;
    this.tvLabelAtom = tvLabelAtom;
    this.tvLabelCollect = tvLabelCollect;
    this.tvLabelCollectRight = tvLabelCollectRight;
    this.tvLabelData = tvLabelData;
    this.tvLabelMid = tvLabelMid;
    this.tvLabelRun = tvLabelRun;
    this.tvLabelRunMid = tvLabelRunMid;
    this.tvLabelRunRight = tvLabelRunRight;
    this.tvMyPay = tvMyPay;
    this.tvOrder = tvOrder;
    this.tvOtherOrder = tvOtherOrder;
    this.tvPay = tvPay;
    this.tvPayFlag = tvPayFlag;
    this.tvPayOrder = tvPayOrder;
    this.tvRechargeCardMgr = tvRechargeCardMgr;
    this.tvSafeCardMgr = tvSafeCardMgr;
    this.tvTrade = tvTrade;
    this.tvUseSource = tvUseSource;
  }

  /**
   * Abstract, so what setting host does to the views depends on the concrete subclass; this class
   * only keeps the field.
   */
  public abstract void setHost(@Nullable ShipperHomeFragment host);

  @Nullable
  public ShipperHomeFragment getHost() {
    return mHost;
  }

  /**
   * Also abstract; like setHost, its effect on the views is defined by the subclass.
   */
  public abstract void setMain(@Nullable MainViewModel main);

  @Nullable
  public MainViewModel getMain() {
    return mMain;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentShipperHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component as Object. It passes the component to
   * inflateInternal along with the fragment_shipper_home id.
   */
  @Deprecated
  @NonNull
  public static FragmentShipperHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShipperHomeBinding>inflateInternal(inflater, R.layout.fragment_shipper_home, root, attachToRoot, component);
  }

  /**
   * Parentless inflate: the root element's layout_ attributes have no parent to apply them until
   * the view is added somewhere.
   */
  @NonNull
  public static FragmentShipperHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component. It passes null and false so nothing
   * is attached.
   */
  @Deprecated
  @NonNull
  public static FragmentShipperHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShipperHomeBinding>inflateInternal(inflater, R.layout.fragment_shipper_home, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_shipper_home instead of creating new views.
   */
  @NonNull
  public static FragmentShipperHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the base class can select the binding for this layout before the cast.
   */
  @Deprecated
  @NonNull
  public static FragmentShipperHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShipperHomeBinding)bind(component, view, R.layout.fragment_shipper_home);
  }
}
