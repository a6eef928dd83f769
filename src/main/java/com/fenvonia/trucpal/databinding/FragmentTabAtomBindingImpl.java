/*
 * Binds a tab screen's views to a TabAtomViewModel and a TabAtomFragment host, and tracks what
 * changed as bits in one dirty mask. The setters and the observed cooperate-fleet LiveData only
 * set bits and request a rebind. executeBindings later takes and clears the mask, copies the fleet
 * entity and its atom card into five text views, and gives twelve views one shared click listener
 * that forwards to the host's onClick. A separate numbered callback on the ImageView at slot 1
 * sends a back press to the host's context, and all access to the mask synchronizes on this
 * binding.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.generated.callback.OnClickListener;

public class FragmentTabAtomBindingImpl extends FragmentTabAtomBinding implements OnClickListener.Listener {

    /**
     * Stays null because the layout has no included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 19 to 29 of the bindings array; the lower slots that the private
     * constructor reads are filled by mapBindings itself.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root view at slot 0; it is kept only so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * ImageView at slot 1, whose only binding is mCallback4.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Built with this binding as its Listener and with id 1; _internalCallbackOnClick, the
     * Listener method here, does not look at the id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Cached, so each host change reuses one listener object and only swaps its target.
     */
    private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 means the cooperate-fleet LiveData changed, 0x2 vm set, 0x4 host set, 0x8 full
     * invalidation. The field starts as all ones until the constructor's invalidateAll narrows it
     * to 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 19);
        sViewsWithIds.put(R.id.clFleetInfo, 20);
        sViewsWithIds.put(R.id.tvFleetHint, 21);
        sViewsWithIds.put(R.id.tvFleetRange, 22);
        sViewsWithIds.put(R.id.tvFleetNotification, 23);
        sViewsWithIds.put(R.id.clAtomCard, 24);
        sViewsWithIds.put(R.id.cardAtomCard, 25);
        sViewsWithIds.put(R.id.cardView, 26);
        sViewsWithIds.put(R.id.banner, 27);
        sViewsWithIds.put(R.id.clRecommend, 28);
        sViewsWithIds.put(R.id.recyclerViewFleet, 29);
    }

    public FragmentTabAtomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the size of the bindings array, one slot for each index 0 to 29 that the private
        // constructor uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private FragmentTabAtomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields and matches the single LiveData
        // registered as local field 0 in executeBindings; the slot index in each cast must agree
        // with sViewsWithIds and the layout.
        super(bindingComponent, root, 1
                , (com.youth.banner.Banner) bindings[27]
                , (www.linwg.org.lib.LCardView) bindings[25]
                , (androidx.cardview.widget.CardView) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[29]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[19]
                , (com.fenvonia.trucpal.widget.SmartIndicatorView) bindings[3]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[7]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[15]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[21]
                , (android.widget.TextView) bindings[6]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[5]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[22]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[16]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[18]
        );
        // The tags are cleared once each view has been taken out of the bindings array.
        this.flEtcApply.setTag(null);
        this.flLucky.setTag(null);
        this.flOilCardApply.setTag(null);
        this.flStation.setTag(null);
        this.flTransInvoice.setTag(null);
        this.ivCloseNotice.setTag(null);
        this.ivMore.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.siv.setTag(null);
        this.tvApply.setTag(null);
        this.tvAtomCardFleetName.setTag(null);
        this.tvFleetLocation.setTag(null);
        this.tvFleetName.setTag(null);
        this.tvFleetNo.setTag(null);
        this.tvPlateNo.setTag(null);
        this.tvTitle.setTag(null);
        this.tvViewAllCard.setTag(null);
        this.tvViewAllFleet.setTag(null);
        // Links the root back to this binding, so that later lookups on the same root find it.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Forces a first full pass that sets every text and every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone satisfies every mask that
                // executeBindings tests (0xb, 0xc and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id that setVm reports through notifyPropertyChanged and 5 is the id setHost
        // reports; any other id returns false. An object of the wrong type for a known id fails at
        // the cast.
        if (8 == variableId) {
            setVm((com.fenvonia.trucpal.module.tabatom.TabAtomViewModel) variable);
        }
        else if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.tabatom.TabAtomFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fenvonia.trucpal.module.tabatom.TabAtomViewModel Vm) {
        // Bit 0x2 makes the next pass re-read the fleet and re-register the LiveData; the host
        // listeners stay as they are because 0x2 is outside mask 0xc.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.tabatom.TabAtomFragment Host) {
        // Bit 0x4 rebinds only the listeners: with only 0x4 set, 0x4 & 0xb is 0 so the texts are
        // skipped, while 0x4 & 0xc is 4.
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the cooperate-fleet LiveData and no other local id exists, so every
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCooperateFleet((androidx.lifecycle.MutableLiveData<com.fenvonia.trucpal.entity.FleetSimpleEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCooperateFleet(androidx.lifecycle.MutableLiveData<com.fenvonia.trucpal.entity.FleetSimpleEntity> VmCooperateFleet, int fieldId) {
        // Only field id 0 sets 0x1, which marks the fleet text dirty; returning true asks the base
        // class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.fenvonia.trucpal.entity.FleetSimpleEntity> vmCooperateFleet = null;
        com.fenvonia.trucpal.module.tabatom.TabAtomViewModel vm = mVm;
        java.lang.String vmCooperateFleetShortName = null;
        java.lang.String vmCooperateFleetAtomCardAtomCode = null;
        java.lang.String vmCooperateFleetAtomCardShortName = null;
        java.lang.String vmCooperateFleetAtomCardPlateNo = null;
        java.lang.String vmCooperateFleetArea2 = null;
        java.lang.String vmCooperateFleetArea = null;
        com.fenvonia.trucpal.module.tabatom.TabAtomFragment host = mHost;
        com.fenvonia.trucpal.entity.AtomCard vmCooperateFleetAtomCard = null;
        com.fenvonia.trucpal.entity.FleetSimpleEntity vmCooperateFleetValue = null;
        OnClickListenerImpl hostOnClickAndroidViewViewOnClickListener = null;

        // 0xb covers a LiveData change, a new vm and a full invalidation; each of these means the
        // fleet text must be recomputed.
        if ((dirtyFlags & 0xbL) != 0) {

                if (vm != null) {
                    // read vm.cooperateFleet
                    vmCooperateFleet = vm.getCooperateFleet();
                }
                // This runs even when vm is null, which points local field 0 at null so that an
                // earlier LiveData no longer reaches onFieldChange.
                updateLiveDataRegistration(0, vmCooperateFleet);

                if (vmCooperateFleet != null) {
                    // read vm.cooperateFleet.getValue()
                    vmCooperateFleetValue = vmCooperateFleet.getValue();
                }

                // Each link of the chain is null-checked, so a null vm, LiveData, value or atom
                // card leaves the strings that depend on it null.
                if (vmCooperateFleetValue != null) {
                    // read vm.cooperateFleet.getValue().area
                    vmCooperateFleetArea2 = vmCooperateFleetValue.getArea();
                    // read vm.cooperateFleet.getValue().shortName
                    vmCooperateFleetShortName = vmCooperateFleetValue.getShortName();
                    // read vm.cooperateFleet.getValue().atomCard
                    vmCooperateFleetAtomCard = vmCooperateFleetValue.getAtomCard();
                }

                // read ("所在地区：") + (vm.cooperateFleet.getValue().area)
                vmCooperateFleetArea = ("所在地区：") + (vmCooperateFleetArea2);

                if (vmCooperateFleetAtomCard != null) {
                    // read vm.cooperateFleet.getValue().atomCard.atomCode
                    vmCooperateFleetAtomCardAtomCode = vmCooperateFleetAtomCard.getAtomCode();
                    // read vm.cooperateFleet.getValue().atomCard.shortName
                    vmCooperateFleetAtomCardShortName = vmCooperateFleetAtomCard.getShortName();
                    // read vm.cooperateFleet.getValue().atomCard.plateNo
                    vmCooperateFleetAtomCardPlateNo = vmCooperateFleetAtomCard.getPlateNo();
                }
        }
        // 0xc means either a host was set or the binding was fully invalidated.
        if ((dirtyFlags & 0xcL) != 0) {

                if (host != null) {
                    // read host::onClick
                    if (mHostOnClickAndroidViewViewOnClickListener == null) {
                        mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns null only for a null host, so a non-null host gets the
                    // cached impl; when host is null the local stays null and the views below get
                    // a null listener.
                    hostOnClickAndroidViewViewOnClickListener = mHostOnClickAndroidViewViewOnClickListener.setValue(host);
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // One listener serves all twelve views, so the host's onClick gets the clicked View
            // and has to tell the views apart.
            this.flEtcApply.setOnClickListener(((android.view.View.OnClickListener) hostOnClickAndroidViewViewOnClickListener));
            this.flLucky.setOnClickListener(((android.view.View.OnClickListener) hostOnClickAndroidViewViewOnClickListener));
            this.flOilCardApply.setOnClickListener(((android.view.View.OnClickListener) hostOnClickAndroidViewViewOnClickListener));
            this.flStation.setOnClickListener(((android.view.View.OnClickListener) hostOnClickAndroidViewViewOnClickListener));
            this.flTransInvoice.setOnClickListener(((android.view.View.OnClickListener) hostOnClickAndroidViewViewOnClickListener));
            this.ivCloseNotice.setOnClickListener(((android.view.View.OnClickListener) hostOnClickAndroidViewViewOnClickListener));
            this.ivMore.setOnClickListener(((android.view.View.OnClickListener) hostOnClickAndroidViewViewOnClickListener));
            this.siv.setOnClickListener(((android.view.View.OnClickListener) hostOnClickAndroidViewViewOnClickListener));
            this.tvApply.setOnClickListener(((android.view.View.OnClickListener) hostOnClickAndroidViewViewOnClickListener));
            this.tvTitle.setOnClickListener(((android.view.View.OnClickListener) hostOnClickAndroidViewViewOnClickListener));
            this.tvViewAllCard.setOnClickListener(((android.view.View.OnClickListener) hostOnClickAndroidViewViewOnClickListener));
            this.tvViewAllFleet.setOnClickListener(((android.view.View.OnClickListener) hostOnClickAndroidViewViewOnClickListener));
        }
        // mCallback4 never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback4);
        }
        // These calls use the five strings computed in the 0xb block above, passing null strings
        // on unchanged.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAtomCardFleetName, vmCooperateFleetAtomCardShortName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFleetLocation, vmCooperateFleetArea);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFleetName, vmCooperateFleetShortName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFleetNo, vmCooperateFleetAtomCardAtomCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlateNo, vmCooperateFleetAtomCardPlateNo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // host != null
        boolean hostJavaLangObjectNull = false;
        // host.mContext
        com.fenvonia.trucpal.core.BaseActivity hostMContext = null;
        // host.mContext != null
        boolean hostMContextJavaLangObjectNull = false;
        // host
        com.fenvonia.trucpal.module.tabatom.TabAtomFragment host = mHost;

        // The host and its context are read and null-checked again on each click; if either is
        // null the click does nothing.
        hostJavaLangObjectNull = (host) != (null);
        if (hostJavaLangObjectNull) {

            hostMContext = host.getMContext();

            hostMContextJavaLangObjectNull = (hostMContext) != (null);
            if (hostMContextJavaLangObjectNull) {

                hostMContext.onBackPressed();
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The fragment that onClick forwards to; it is replaced through setValue.
         */
        private com.fenvonia.trucpal.module.tabatom.TabAtomFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.tabatom.TabAtomFragment value) {
            this.value = value;
            // Returning null for a null host lets the caller pass the result straight to
            // setOnClickListener and so clear the view's listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the view that was clicked, to the host's onClick.
            this.value.onClick(arg0);
        }
    }
}
