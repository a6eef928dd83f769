/*
 * Declares the view holder for the fragment_car_home layout. It keeps references to the home
 * screen's cards, icons, labels, refresh and scroll containers, pager and indicator as public
 * final fields. It also holds two bindable variables, a CarHomeFragment host and a MainViewModel.
 * The protected constructor lets the parent record the root and local field count, then copies
 * each passed view into its field. Subclasses decide which views receive bindings and implement
 * setHost and setMain. The static inflate and bind helpers go through ViewDataBinding with the
 * fragment_car_home layout id, using DataBindingUtil's default component when none is given.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.fenvonia.trucpal.module.main.MainViewModel;
import com.fenvonia.trucpal.module.tabhome.CarHomeFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;
import com.fenvonia.trucpal.widget.VPIndicatorView;

import www.linwg.org.lib.LCardView;

public abstract class FragmentCarHomeBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setHost. Null until a host is assigned.
     */
    @Bindable
    protected CarHomeFragment mHost;
    /**
     * Second bindable variable, independent of mHost. A subclass may refresh views from it
     * separately when it changes.
     */
    @Bindable
    protected MainViewModel mMain;
    /**
     * Every view field is final and set exactly once in the constructor, so callers can read them
     * without null checks once the binding exists.
     */
    public final ConstraintLayout assetsCard;
    public final ConstraintLayout atomCard;
    /**
     * These card fields use the LCardView type from the imported card library, so only that
     * library's API is available on them without a cast.
     */
    public final LCardView cardFirst;
    public final LCardView cardViewAssets;
    public final LCardView cardViewAtom;
    public final LCardView cardViewCollect;
    public final LCardView cardViewRun;
    public final FrameLayout flContent;
    public final ImageView ivAtom;
    public final ImageView ivBlank;
    public final ImageView ivBlank2;
    public final ImageView ivCarMgr;
    public final ImageView ivEtcCardMgr;
    public final ImageView ivGoodsSource;
    public final ImageView ivMoreAiMsg;
    public final ImageView ivOilCardMgr;
    public final ImageView ivRechargeCardMgr;
    public final ImageView ivSafeCardMgr;
    public final ImageView ivServiceOrder;
    public final ImageView ivTax;
    public final ImageView ivTax2;
    public final ImageView ivTrade;
    public final ImageView ivTransOrder;
    public final ImageView ivYunli;
    public final ImageView ivYunli2;
    public final LinearLayout llEmptyAiMsg;
    /**
     * The refresh container and the scroll view are exposed directly, so the fragment wires
     * refresh handling and scrolling in its own code.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final NestedScrollView scrollView;
    public final ConstraintLayout serviceCard;
    public final MediumBoldTextView tvAtom;
    public final MediumBoldTextView tvCarMgr;
    public final MediumBoldTextView tvEtcCardMgr;
    public final MediumBoldTextView tvGoodsSource;
    public final MediumBoldTextView tvLabelAssets;
    public final MediumBoldTextView tvLabelAtom;
    public final MediumBoldTextView tvLabelCollect;
    public final TextView tvLabelCollectRight;
    /**
     * Declared as plain View, like tvLabelRunMid, so only View methods can be called without a
     * cast.
     */
    public final View tvLabelMid;
    public final MediumBoldTextView tvLabelRun;
    public final View tvLabelRunMid;
    public final TextView tvLabelRunRight;
    public final MediumBoldTextView tvOilCardMgr;
    public final TextView tvPayFlag;
    public final TextView tvRechargeCardMgr;
    public final TextView tvSafeCardMgr;
    public final MediumBoldTextView tvServiceOrder;
    public final MediumBoldTextView tvTax;
    public final TextView tvTaxFlag;
    public final MediumBoldTextView tvTrade;
    public final MediumBoldTextView tvTransOrder;
    public final MediumBoldTextView tvYunli;
    /**
     * The indicator and the pager are separate fields, so code that pages the ViewPager has to
     * keep the indicator in step itself.
     */
    public final VPIndicatorView vIndicator;
    public final ViewPager viewPager;

    protected FragmentCarHomeBinding(Object bindingComponent, View root, int localFieldCount
    , ConstraintLayout assetsCard
    , ConstraintLayout atomCard
    , LCardView cardFirst
    , LCardView cardViewAssets
    , LCardView cardViewAtom
    , LCardView cardViewCollect
    , LCardView cardViewRun
    , FrameLayout flContent
    , ImageView ivAtom
    , ImageView ivBlank
    , ImageView ivBlank2
    , ImageView ivCarMgr
    , ImageView ivEtcCardMgr
    , ImageView ivGoodsSource
    , ImageView ivMoreAiMsg
    , ImageView ivOilCardMgr
    , ImageView ivRechargeCardMgr
    , ImageView ivSafeCardMgr
    , ImageView ivServiceOrder
    , ImageView ivTax
    , ImageView ivTax2
    , ImageView ivTrade
    , ImageView ivTransOrder
    , ImageView ivYunli
    , ImageView ivYunli2
    , LinearLayout llEmptyAiMsg
    , SwipeRefreshLayout refreshLayout
    , NestedScrollView scrollView
    , ConstraintLayout serviceCard
    , MediumBoldTextView tvAtom
    , MediumBoldTextView tvCarMgr
    , MediumBoldTextView tvEtcCardMgr
    , MediumBoldTextView tvGoodsSource
    , MediumBoldTextView tvLabelAssets
    , MediumBoldTextView tvLabelAtom
    , MediumBoldTextView tvLabelCollect
    , TextView tvLabelCollectRight
    , View tvLabelMid
    , MediumBoldTextView tvLabelRun
    , View tvLabelRunMid
    , TextView tvLabelRunRight
    , MediumBoldTextView tvOilCardMgr
    , TextView tvPayFlag
    , TextView tvRechargeCardMgr
    , TextView tvSafeCardMgr
    , MediumBoldTextView tvServiceOrder
    , MediumBoldTextView tvTax
    , TextView tvTaxFlag
    , MediumBoldTextView tvTrade
    , MediumBoldTextView tvTransOrder
    , MediumBoldTextView tvYunli
    , VPIndicatorView vIndicator
    , ViewPager viewPager
    ) {
        // The parent must be initialised before the fields are assigned, as Java requires super
        // first.
        super(bindingComponent, root, localFieldCount);
        // Fields are assigned in parameter order. A subclass must pass views in exactly this
        // order, because many parameters share a type (for example, the run of ImageViews), so a
        // swap compiles but puts the wrong view in a field.
        this.assetsCard = assetsCard;
        this.atomCard = atomCard;
        this.cardFirst = cardFirst;
        this.cardViewAssets = cardViewAssets;
        this.cardViewAtom = cardViewAtom;
        this.cardViewCollect = cardViewCollect;
        this.cardViewRun = cardViewRun;
        this.flContent = flContent;
        this.ivAtom = ivAtom;
        this.ivBlank = ivBlank;
        this.ivBlank2 = ivBlank2;
        this.ivCarMgr = ivCarMgr;
        this.ivEtcCardMgr = ivEtcCardMgr;
        this.ivGoodsSource = ivGoodsSource;
        this.ivMoreAiMsg = ivMoreAiMsg;
        this.ivOilCardMgr = ivOilCardMgr;
        this.ivRechargeCardMgr = ivRechargeCardMgr;
        this.ivSafeCardMgr = ivSafeCardMgr;
        this.ivServiceOrder = ivServiceOrder;
        this.ivTax = ivTax;
        this.ivTax2 = ivTax2;
        this.ivTrade = ivTrade;
        this.ivTransOrder = ivTransOrder;
        this.ivYunli = ivYunli;
        this.ivYunli2 = ivYunli2;
        this.llEmptyAiMsg = llEmptyAiMsg;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.serviceCard = serviceCard;
        this.tvAtom = tvAtom;
        this.tvCarMgr = tvCarMgr;
        this.tvEtcCardMgr = tvEtcCardMgr;
        this.tvGoodsSource = tvGoodsSource;
        this.tvLabelAssets = tvLabelAssets;
        this.tvLabelAtom = tvLabelAtom;
        this.tvLabelCollect = tvLabelCollect;
        this.tvLabelCollectRight = tvLabelCollectRight;
        this.tvLabelMid = tvLabelMid;
        this.tvLabelRun = tvLabelRun;
        this.tvLabelRunMid = tvLabelRunMid;
        this.tvLabelRunRight = tvLabelRunRight;
        this.tvOilCardMgr = tvOilCardMgr;
        this.tvPayFlag = tvPayFlag;
        this.tvRechargeCardMgr = tvRechargeCardMgr;
        this.tvSafeCardMgr = tvSafeCardMgr;
        this.tvServiceOrder = tvServiceOrder;
        this.tvTax = tvTax;
        this.tvTaxFlag = tvTaxFlag;
        this.tvTrade = tvTrade;
        this.tvTransOrder = tvTransOrder;
        this.tvYunli = tvYunli;
        this.vIndicator = vIndicator;
        this.viewPager = viewPager;
    }
    /**
     * Implementations store the host into mHost and schedule a rebind.
     */
    public abstract void setHost(@Nullable CarHomeFragment Host);
    @Nullable
    public CarHomeFragment getHost() {
        // Returns the last host set, or null if setHost was never called.
        return mHost;
    }
    /**
     * Implementations store the model into mMain and schedule a rebind.
     */
    public abstract void setMain(@Nullable MainViewModel Main);
    @Nullable
    public MainViewModel getMain() {
        // Returns the last model set, or null if none was assigned.
        return mMain;
    }

    @NonNull
    public static FragmentCarHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. With attachToRoot true the view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCarHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast matches the type that inflateInternal produces for the fragment_car_home layout
        // id.
        return (FragmentCarHomeBinding)ViewDataBinding.<FragmentCarHomeBinding>inflateInternal(inflater, com.fenvonia.trucpal.R.layout.fragment_car_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCarHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, which always produces a detached view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCarHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes root null and attachToRoot false, so the caller must place the returned root in a
        // container.
        return (FragmentCarHomeBinding)ViewDataBinding.<FragmentCarHomeBinding>inflateInternal(inflater, com.fenvonia.trucpal.R.layout.fragment_car_home, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentCarHomeBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCarHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a fragment_car_home layout. A view from another layout does
        // not give this type, and the cast fails.
        return (FragmentCarHomeBinding)bind(bindingComponent, view, com.fenvonia.trucpal.R.layout.fragment_car_home);
    }
}
