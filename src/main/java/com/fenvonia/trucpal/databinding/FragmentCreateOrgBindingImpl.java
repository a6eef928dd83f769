/*
 * Routes clicks on seven views of a linear-layout screen to a CreateOrgFragment host's
 * onViewClicked method. The constructor collects the inflated views into a 14-slot array and hands
 * them to the parent. It then calls invalidateAll so that a first binding pass runs. setHost and
 * setVariable set a dirty bit and request a rebind, and executeBindings later reads and clears
 * those bits under the object's lock and attaches or removes one shared listener. mDirtyFlags is
 * the state these calls share, always guarded by synchronized(this).
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentCreateOrgBindingImpl extends FragmentCreateOrgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slots 8 to 13 hold views
        // reached only by id, so each index here must match the cast position passed to the parent
        // constructor, e.g. slot 11 becomes etCreditCode.
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(R.id.tvName, 9);
        sViewsWithIds.put(R.id.rl_mobile, 10);
        sViewsWithIds.put(R.id.etCreditCode, 11);
        sViewsWithIds.put(R.id.tvCreditExist, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;

    public FragmentCreateOrgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-element array from the views under root; sIncludes is null
        // because the layout includes no other bound layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCreateOrgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The argument order must follow the parent
        // constructor, e.g. bindings[4] becomes ivClearCredit and bindings[1] becomes tvTip.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.FrameLayout) bindings[10]
            , (com.fenvonia.trucpal.widget.TitleBar) bindings[8]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[2]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[9]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[1]
            );
        // Clears the tag on each view that receives a listener, along with the root layout; views
        // reached only by id keep theirs.
        this.ivClearCredit.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCompany.setTag(null);
        this.tvCreate.setTag(null);
        this.tvLocation.setTag(null);
        this.tvPersonal.setTag(null);
        this.tvTaxType.setTag(null);
        this.tvTip.setTag(null);
        setRootTag(root);
        // Queues the first pass so that listeners are set, or cleared, even if no host is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by bit 1 (0x2).
                // Because executeBindings tests mask 0x3, this bit alone is enough to redo every
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a bit from setHost (0x1) or invalidateAll (0x2) has not yet
            // been used up by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id this binding uses for its host variable. Any other id returns false, telling
        // the caller the variable is not part of this layout. A non-CreateOrgFragment value for id
        // 5 fails at the cast.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.createorg.CreateOrgFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.createorg.CreateOrgFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // ORing keeps a pending invalidate bit, so the next pass sees 0x1 and possibly 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setHost that lands during this
            // pass therefore sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.createorg.CreateOrgFragment host = mHost;
        android.view.View.OnClickListener hostOnViewClickedAndroidViewViewOnClickListener = null;

        // With a null host the local listener stays null, and every listener below is cleared.
        // With a host, the one cached OnClickListenerImpl is reused and pointed at it.
        if ((dirtyFlags & 0x3L) != 0) {
                if (host != null) {
                    // read host::onViewClicked(View)
                    if (mHostOnViewClickedAndroidViewViewOnClickListener == null) {
                        mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    hostOnViewClickedAndroidViewViewOnClickListener = mHostOnViewClickedAndroidViewViewOnClickListener.setValue(host);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All seven views share one listener, so the host's onViewClicked has to tell them
            // apart by the View it receives.
            this.ivClearCredit.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvCompany.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvCreate.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvLocation.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvPersonal.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvTaxType.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvTip.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.createorg.CreateOrgFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.createorg.CreateOrgFragment value) {
            this.value = value;
            // Returns null for a null host, so the caller installs no listener instead of one that
            // would fail in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // There is no null check here. The listener only reaches a view when setValue returned
            // this, which requires a non-null value.
            this.value.onViewClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): host
        flag 1 (0x2L): null
    flag mapping end*/
}
