/*
 * Connects the car drawer layout to a CarDrawerFragment host so that clicks on seven views (the
 * user-info block and six option rows) reach the host's onClick. mapBindings fills a 16-slot
 * array, with the root in slot 0, tagged clickable views in slots 1–7 and id-only views in slots
 * 8–15, and the constructor passes these to the superclass. setHost and invalidateAll mark bits in
 * mDirtyFlags under synchronized(this) and request a rebind. executeBindings then takes and clears
 * the bits and, when either is set, attaches one shared listener, or null when no host is set.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentDrawerCarBindingImpl extends FragmentDrawerCarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These are views with ids but no binding expressions, in slots 8–15. Slots 1–7 hold the
        // clickable views that mapBindings finds through their binding tags.
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.clContent, 9);
        sViewsWithIds.put(R.id.ivHeader, 10);
        sViewsWithIds.put(R.id.tvUserName, 11);
        sViewsWithIds.put(R.id.tvFlag, 12);
        sViewsWithIds.put(R.id.tvOrgName, 13);
        sViewsWithIds.put(R.id.tvVerifyStatus, 14);
        sViewsWithIds.put(R.id.llOptions, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private OnClickListenerImpl hostClickListener;

    public FragmentDrawerCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 16 covers indexes 0 through 15, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentDrawerCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass parameters. For example, clContent comes first but
        // is read from slot 9, and clUserInfo from slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[11]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[14]
            );
        // Clears the binding tags left by mapBindings on the root and the seven clickable views,
        // freeing their tags for other uses.
        this.clUserInfo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddressManager.setTag(null);
        this.tvConnectServer.setTag(null);
        this.tvOrgManager.setTag(null);
        this.tvProtocolManager.setTag(null);
        this.tvSet.setTag(null);
        this.tvTaxManager.setTag(null);
        // Associates this binding with the root view so that later bind calls return it.
        setRootTag(root);
        // Marks the binding dirty so that the first pass attaches the listeners even if no host
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Discards the initial all-ones value in favour of bit 0x2. Under the 0x3 test in
                // executeBindings, that bit alone triggers the listener pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work pending from any setHost or invalidateAll until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 5, cast to CarDrawerFragment. A wrong type throws
        // ClassCastException, and any other id returns false.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.main.CarDrawerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.main.CarDrawerFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // OR keeps a pending 0x2 bit rather than replacing it.
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change callbacks about the host before asking for a rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock means a setHost made during
            // this pass sets new bits and schedules another pass.
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.main.CarDrawerFragment Host = mHost;
        OnClickListenerImpl hostOnClickViewAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The single listener instance is reused on every pass. When the host is null the
                // local stays null and all seven views lose their listeners.
                if (Host != null) {
                    // read host::onClick
                    hostOnClickViewAndroidViewViewOnClickListener = (((hostClickListener == null) ? (hostClickListener = new OnClickListenerImpl()) : hostClickListener).setValue(Host));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All seven views share one listener, so CarDrawerFragment.onClick must tell them
            // apart by the View it receives.
            this.clUserInfo.setOnClickListener(hostOnClickViewAndroidViewViewOnClickListener);
            this.tvAddressManager.setOnClickListener(hostOnClickViewAndroidViewViewOnClickListener);
            this.tvConnectServer.setOnClickListener(hostOnClickViewAndroidViewViewOnClickListener);
            this.tvOrgManager.setOnClickListener(hostOnClickViewAndroidViewViewOnClickListener);
            this.tvProtocolManager.setOnClickListener(hostOnClickViewAndroidViewViewOnClickListener);
            this.tvSet.setOnClickListener(hostOnClickViewAndroidViewViewOnClickListener);
            this.tvTaxManager.setOnClickListener(hostOnClickViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The host that every click on the bound views is forwarded to. It is reset on each pass
         * that has a host.
         */
        private com.fenvonia.trucpal.module.main.CarDrawerFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.main.CarDrawerFragment value) {
            this.value = value;
            // Yields null for a null host so the result can go directly to setOnClickListener to
            // clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the host's onClick.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): host
        flag 1 (0x2L): null
    flag mapping end*/
}
