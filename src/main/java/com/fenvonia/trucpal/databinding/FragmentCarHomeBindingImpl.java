/*
 * Connects the car home screen's layout to its host fragment so that taps on its cards, icons and
 * labels reach that fragment. The public constructor collects the layout's views into a 57-slot
 * array, and the private constructor hands each slot to the base class or keeps it privately. It
 * then clears the views' tags and schedules a first binding pass. setHost and invalidateAll set
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings later reads and clears
 * those bits and installs one shared click listener on every clickable view. That listener
 * forwards each click to the host's onViewClicked.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public class FragmentCarHomeBindingImpl extends FragmentCarHomeBinding {

    /**
     * No included sub-layouts exist, so mapBindings receives null and fills only this layout's own
     * slots.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array for views that mapBindings must find by id
     * rather than by tag; the slots used here run from 35 to 56.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 34 are left for views that mapBindings finds through their binding tags; the
        // constructor later clears those tags with setTag(null).
        sViewsWithIds.put(R.id.scrollView, 35);
        sViewsWithIds.put(R.id.flContent, 36);
        sViewsWithIds.put(R.id.viewPager, 37);
        sViewsWithIds.put(R.id.llEmptyAiMsg, 38);
        sViewsWithIds.put(R.id.vIndicator, 39);
        sViewsWithIds.put(R.id.cardViewCollect, 40);
        sViewsWithIds.put(R.id.tvLabelCollect, 41);
        sViewsWithIds.put(R.id.tvLabelMid, 42);
        sViewsWithIds.put(R.id.tvLabelCollectRight, 43);
        sViewsWithIds.put(R.id.cardViewRun, 44);
        sViewsWithIds.put(R.id.serviceCard, 45);
        sViewsWithIds.put(R.id.tvLabelRun, 46);
        sViewsWithIds.put(R.id.tvLabelRunMid, 47);
        sViewsWithIds.put(R.id.tvLabelRunRight, 48);
        sViewsWithIds.put(R.id.tvPayFlag, 49);
        sViewsWithIds.put(R.id.cardViewAtom, 50);
        sViewsWithIds.put(R.id.atomCard, 51);
        sViewsWithIds.put(R.id.tvLabelAtom, 52);
        sViewsWithIds.put(R.id.tvTaxFlag, 53);
        sViewsWithIds.put(R.id.cardViewAssets, 54);
        sViewsWithIds.put(R.id.assetsCard, 55);
        sViewsWithIds.put(R.id.tvLabelAssets, 56);
    }
    // views
    @NonNull
    private final MediumBoldTextView mboundView26;
    @NonNull
    private final MediumBoldTextView mboundView32;
    @NonNull
    private final MediumBoldTextView mboundView33;
    @NonNull
    private final MediumBoldTextView mboundView34;
    /**
     * Created on first need in executeBindings and then reused, so later passes re-point the same
     * instance at the current host instead of allocating a new one.
     */
    @Nullable
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the host changed and 0x4 means a full rebind. Starting at -1 sets every bit,
     * so hasPendingBindings reports true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * The array size 57 must exceed the highest slot used anywhere, which is 56, or the casts
     * below would index past its end.
     */
    public FragmentCarHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }

    /**
     * The casts pick slots in the exact order of the base-class constructor's parameters. If a
     * view moves to another slot in the layout, both this list and sViewsWithIds must change
     * together.
     */
    private FragmentCarHomeBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local fields means no observable objects are watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
                , (www.linwg.org.lib.LCardView) bindings[1]
                , (www.linwg.org.lib.LCardView) bindings[54]
                , (www.linwg.org.lib.LCardView) bindings[50]
                , (www.linwg.org.lib.LCardView) bindings[40]
                , (www.linwg.org.lib.LCardView) bindings[44]
                , (android.widget.FrameLayout) bindings[36]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.LinearLayout) bindings[38]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (androidx.core.widget.NestedScrollView) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[24]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[31]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[8]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[15]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[56]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[52]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[41]
                , (android.widget.TextView) bindings[43]
                , (android.view.View) bindings[42]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[46]
                , (android.view.View) bindings[47]
                , (android.widget.TextView) bindings[48]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[7]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[16]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[25]
                , (android.widget.TextView) bindings[53]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[18]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[17]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[23]
                , (com.fenvonia.trucpal.widget.VPIndicatorView) bindings[39]
                , (androidx.viewpager.widget.ViewPager) bindings[37]
                );
        // Clears the binding tags that mapBindings relied on, so those views no longer carry them
        // once they are bound.
        this.cardFirst.setTag(null);
        this.ivAtom.setTag(null);
        this.ivBlank.setTag(null);
        this.ivBlank2.setTag(null);
        this.ivCarMgr.setTag(null);
        this.ivEtcCardMgr.setTag(null);
        this.ivGoodsSource.setTag(null);
        this.ivMoreAiMsg.setTag(null);
        this.ivOilCardMgr.setTag(null);
        this.ivRechargeCardMgr.setTag(null);
        this.ivSafeCardMgr.setTag(null);
        this.ivServiceOrder.setTag(null);
        this.ivTax.setTag(null);
        this.ivTax2.setTag(null);
        this.ivTrade.setTag(null);
        this.ivTransOrder.setTag(null);
        this.ivYunli.setTag(null);
        this.ivYunli2.setTag(null);
        // Each private view is cast from its slot before its tag is cleared. Reordering these
        // lines would call setTag on a null field.
        this.mboundView26 = (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView32 = (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[34];
        this.mboundView34.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvAtom.setTag(null);
        this.tvCarMgr.setTag(null);
        this.tvEtcCardMgr.setTag(null);
        this.tvGoodsSource.setTag(null);
        this.tvOilCardMgr.setTag(null);
        this.tvRechargeCardMgr.setTag(null);
        this.tvSafeCardMgr.setTag(null);
        this.tvServiceOrder.setTag(null);
        this.tvTax.setTag(null);
        this.tvTrade.setTag(null);
        this.tvTransOrder.setTag(null);
        this.tvYunli.setTag(null);
        // Ties the root view to this binding so the library can look the binding up from the root
        // later.
        setRootTag(root);
        // Runs last because it schedules executeBindings, which reads the view fields assigned
        // above.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing into them, because bit 0x4 alone falls inside the
     * 0x5 mask and so already forces every listener to be reapplied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit remains. executeBindings resets the flags to 0, so
     * this turns false after a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 5 goes to setHost and 6 to setMain, and any other id returns false. An object of
     * the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.tabhome.CarHomeFragment) variable);
        }
        else if (6 == variableId) {
            setMain((com.fenvonia.trucpal.module.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the host before marking bit 0x1 and requesting a rebind, so the scheduled pass sees
     * the new value. Passing null is allowed and leads the next pass to remove every click
     * listener.
     */
    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.tabhome.CarHomeFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the view model. It sets no dirty bit and requests no rebind, and executeBindings
     * never reads mMain, so the views do not change when it is called.
     */
    @Override
    public void setMain(@Nullable com.fenvonia.trucpal.module.main.MainViewModel Main) {
        this.mMain = Main;
    }

    /**
     * No observable fields are registered, so no field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock so that a setHost arriving mid-pass sets a fresh
     * bit and schedules another pass. For example, after the constructor the flags are 0x4, and
     * setHost(fragment) makes them 0x5. This pass then reads 0x5, and 0x5 & 0x5 is non-zero, so
     * the listener is built and applied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null unless a non-null host is present, so a null host yields null listeners
        // below.
        android.view.View.OnClickListener hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost = null;
        com.fenvonia.trucpal.module.tabhome.CarHomeFragment host = mHost;
        // The 0x5 mask combines the host bit 0x1 with the full-rebind bit 0x4, so either change
        // rebuilds the listener.
        if ((dirtyFlags & 0x5L) != 0) {


            // Skipped for a null host. setValue also returns null for null, so both paths end in
            // no listener.
            if (host != null) {
                    // reuse one click listener that forwards to host.onViewClicked
                    hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost = (((mHostOnViewClickedAndroidViewViewOnClickListener == null) ? (mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnViewClickedAndroidViewViewOnClickListener).setValue(host));
            }
        }
        // Gives all 34 views the same listener instance; the host's onViewClicked must tell them
        // apart by the View it receives.
        if ((dirtyFlags & 0x5L) != 0) {

            this.cardFirst.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivAtom.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivBlank.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivBlank2.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivCarMgr.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivEtcCardMgr.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivGoodsSource.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivMoreAiMsg.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivOilCardMgr.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivRechargeCardMgr.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivSafeCardMgr.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivServiceOrder.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivTax.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivTax2.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivTrade.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivTransOrder.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivYunli.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivYunli2.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.mboundView26.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.mboundView32.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.mboundView33.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.mboundView34.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvAtom.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvCarMgr.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvEtcCardMgr.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvGoodsSource.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvOilCardMgr.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvRechargeCardMgr.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvSafeCardMgr.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvServiceOrder.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvTax.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvTrade.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvTransOrder.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvYunli.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The host that clicks are forwarded to; it is replaced on every binding pass that touches
         * the listener.
         */
        private com.fenvonia.trucpal.module.tabhome.CarHomeFragment value;
        /**
         * Returns null for a null host so the caller installs no listener; otherwise it returns
         * this same instance for chaining.
         */
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.tabhome.CarHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Dereferences value without a check. The binding installs this listener only after
            // setValue with a non-null host.
            this.value.onViewClicked(arg0);
        }
    }
}
