/*
 * Connects a list layout to its host fragment. The constructor maps eight views and queues a first
 * pass: tag-located ones at slots 1 to 4 and id-only ones at slots 5 to 7. Setting the host raises
 * bit 0x1 and requests a rebind. executeBindings then wraps the host in a reusable
 * OnClickListenerImpl and installs it on the back image and the three action texts, so each of
 * them calls the host's onViewClicked. A null host yields a null listener, which removes those
 * click handlers.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentOperateEntityListBindingImpl extends FragmentOperateEntityListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views located by id only, at slots 5 to 7. Slots 1 to 4 come from layout tags and slot 0
        // is the root, which gives the array size of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHint, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;

    public FragmentOperateEntityListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOperateEntityListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[2]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[3]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Tag-located views have their tags cleared once mapped. The id-only views are left
        // untouched.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvApplyRecord.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvCreateOrJoin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.selectorg.OperateEntityListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.selectorg.OperateEntityListFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // Bit 0x1 marks the host as changed. executeBindings reacts to either this bit or the
            // 0x2 bit from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Id 5 matches the id accepted by setVariable, so observers of the host property are told
        // about the change.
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
            // Because the flags are taken and zeroed under the lock, a setHost arriving during the
            // pass sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // Reads mHost once into a local, so the null check and the listener see the same host.
        com.fenvonia.trucpal.module.selectorg.OperateEntityListFragment host = mHost;
        android.view.View.OnClickListener hostOnViewClickedAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits. For example, a host set before the first pass gives 0x3
        // (0x2|0x1) and a later host change gives 0x1. Either is nonzero, so the listeners are
        // rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null host the listener stays null, so the four views below lose their
                // click handlers.
                if (host != null) {
                    // read host::onViewClicked
                    hostOnViewClickedAndroidViewViewOnClickListener = (((mHostOnViewClickedAndroidViewViewOnClickListener == null) ? (mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnViewClickedAndroidViewViewOnClickListener).setValue(host));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener instance goes on all four views, and each click passes the clicked
            // view on to onViewClicked.
            this.ivBack.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvApplyRecord.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvConfirm.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvCreateOrJoin.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.selectorg.OperateEntityListFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.selectorg.OperateEntityListFragment value) {
            this.value = value;
            // Returning null for a null host lets the caller hand the result straight to
            // setOnClickListener, which clears the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings installs a listener only after
            // setValue with a non-null host.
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
