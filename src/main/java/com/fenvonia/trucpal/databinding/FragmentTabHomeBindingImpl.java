/*
 * Concrete binding for the home tab layout; it wires tvNewUser to the host's onViewClicked.
 * setHost sets a dirty bit and requests a rebind, and executeBindings then takes the mask, points
 * a cached listener at the host and installs it on tvNewUser. setMain only stores the view model:
 * it sets no bit, requests no rebind, and executeBindings never reads it. No observable field is
 * registered, so onFieldChange never asks for a rebind.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentTabHomeBindingImpl extends FragmentTabHomeBinding {

    /**
     * Null because the layout includes no sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Cached, so a new host only retargets the same listener object.
     */
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;
    /**
     * 0x1 marks a host change and 0x4 a full invalidation; bit 0x2 is not used in this class. The
     * field starts as all ones until invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flParent, 2);
    }

    public FragmentTabHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, tvNewUser and flParent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentTabHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing observable is tracked.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNewUser.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies mask 0x5, so a full invalidation rebinds the click listener.
                mDirtyFlags = 0x4L;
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
        // 5 matches the id setHost passes to notifyPropertyChanged, and 6 goes to setMain; any
        // other id returns false.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.tabhome.TabHomeFragment) variable);
        }
        else if (6 == variableId) {
            setMain((com.fenvonia.trucpal.module.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.tabhome.TabHomeFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setMain(@Nullable com.fenvonia.trucpal.module.main.MainViewModel Main) {
        // This sets no dirty bit, sends no notification and requests no rebind, so changing main
        // alone leaves the views as they are.
        this.mMain = Main;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask under the lock keeps host changes that arrive during
            // the pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl hostOnViewClickedAndroidViewViewOnClickListener = null;
        com.fenvonia.trucpal.module.tabhome.TabHomeFragment host = mHost;

        // 0x5 means a host was set or the binding was invalidated; for example, setHost alone
        // leaves the mask at 0x1, and 0x1 & 0x5 is 1.
        if ((dirtyFlags & 0x5L) != 0) {

                if (host != null) {
                    // read host::onViewClicked
                    if (mHostOnViewClickedAndroidViewViewOnClickListener == null) {
                        mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // When the host is null the local stays null, so tvNewUser gets a null
                    // listener.
                    hostOnViewClickedAndroidViewViewOnClickListener = mHostOnViewClickedAndroidViewViewOnClickListener.setValue(host);
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.tvNewUser.setOnClickListener(((android.view.View.OnClickListener) hostOnViewClickedAndroidViewViewOnClickListener));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.fenvonia.trucpal.module.tabhome.TabHomeFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.tabhome.TabHomeFragment value) {
            this.value = value;
            // Returning null for a null host lets the caller clear the view's listener directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with its view, to the host's onViewClicked.
            this.value.onViewClicked(arg0);
        }
    }
}
