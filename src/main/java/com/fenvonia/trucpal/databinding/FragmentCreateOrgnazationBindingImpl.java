/*
 * Connects the organization-selection screen, rooted in a NestedScrollView, to a SelectOrgFragment
 * host. Clicks on ivBack, llCompany, llPerson and tvApplyRecord all go to the host's
 * onViewClicked. The constructor maps nine views and queues a first pass. setHost marks bit 0x1
 * and requests a rebind, and executeBindings consumes the flags under the lock and sets or clears
 * the one shared listener on those four views.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentCreateOrgnazationBindingImpl extends FragmentCreateOrgnazationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found only by id and take slots 5 to 8. Slots 0 to 4 are the root
        // and the four clickable views.
        sViewsWithIds.put(R.id.tvApplyHint, 5);
        sViewsWithIds.put(R.id.tvTitleLabel, 6);
        sViewsWithIds.put(R.id.cardPerson, 7);
        sViewsWithIds.put(R.id.cardCompany, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // variables
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;

    public FragmentCreateOrgnazationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in all, matching the highest index used, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCreateOrgnazationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in field order: bindings[8] becomes cardCompany and bindings[7] becomes
        // cardPerson. Swapping them would bind the wrong cards without any error.
        super(bindingComponent, root, 0
            , (www.linwg.org.lib.LCardView) bindings[8]
            , (www.linwg.org.lib.LCardView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[2]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[6]
            );
        // Only views that receive a listener, plus the root, have their tags cleared.
        this.ivBack.setTag(null);
        this.llCompany.setTag(null);
        this.llPerson.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvApplyRecord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2 so that the next pass rewires all four listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted. A value for it that is not a SelectOrgFragment fails at the cast.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.createorg.SelectOrgFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.createorg.SelectOrgFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // ORing keeps an invalidate bit that may already be pending.
            mDirtyFlags |= 0x1L;
        }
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
            // Taking and clearing the flags in one locked step means a concurrent setHost triggers
            // another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.createorg.SelectOrgFragment host = mHost;
        android.view.View.OnClickListener hostOnViewClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null host leaves the listener null, so the four views lose their click
                // handling.
                if (host != null) {
                    // read host::onViewClicked(View)
                    if (mHostOnViewClickedAndroidViewViewOnClickListener == null) {
                        mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    hostOnViewClickedAndroidViewViewOnClickListener = mHostOnViewClickedAndroidViewViewOnClickListener.setValue(host);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener serves all four views; the host tells them apart by the View passed to
            // onViewClicked.
            this.ivBack.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.llCompany.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.llPerson.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvApplyRecord.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.createorg.SelectOrgFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.createorg.SelectOrgFragment value) {
            this.value = value;
            // Returns null for a null host so no listener that would fail is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // There is no null check here, because the listener is installed only when value is
            // non-null.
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
