/*
 * Connects the create-person-entity layout to a CreatePersonEntityFragment host so that clicks on
 * six views (back, the three clear icons, complete and the error hint) reach the host's
 * onViewClicked. The constructor maps the inflated hierarchy into a 10-slot array, passes the
 * typed views to the superclass, clears their binding tags and schedules a first rebind. setHost
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and, when either bit is set, attaches one shared listener to all six views, or
 * null when there is no host. Every read or write of mDirtyFlags happens inside
 * synchronized(this).
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentCreatePersonEntityBindingImpl extends FragmentCreatePersonEntityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the views that carry ids but no binding expression are listed here, in slots 7–9.
        // mapBindings fills slots 0–6 from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etMobile, 7);
        sViewsWithIds.put(R.id.etUserName, 8);
        sViewsWithIds.put(R.id.etId, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootLayout;
    // variables
    @Nullable
    private OnClickListenerImpl hostClickListener;

    public FragmentCreatePersonEntityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers indexes 0 through 9, the highest slot used by either the
        // tags or sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCreatePersonEntityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, for example etId
        // from slot 9 first. A local field count of 0 means no observable fields are watched,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags that mapBindings used leaves each view's tag free for other code.
        this.ivBack.setTag(null);
        this.ivClearId.setTag(null);
        this.ivClearMobile.setTag(null);
        this.ivClearUserName.setTag(null);
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.tvComplete.setTag(null);
        this.tvErrorHint.setTag(null);
        // Registers this binding on the root view so that a later bind on the same view can find
        // it.
        setRootTag(root);
        // Sets a dirty bit so that the first executeBindings pass attaches the listeners even if
        // setHost is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with bit 0x2 alone. Because
                // executeBindings tests the mask 0x3, this bit on its own forces the listener
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setHost or invalidateAll until executeBindings copies and clears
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
        // Only variable id 5 is accepted, and it is cast to the fragment type. Any other id leaves
        // the binding unchanged and returns false so the caller knows it was not handled.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.createorg.CreatePersonEntityFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.createorg.CreatePersonEntityFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // OR keeps any 0x2 bit that is already pending instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that property 5 (the host) changed, and then
        // schedules the view update.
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
            // The flags are copied and cleared together under the lock. A setHost that runs during
            // binding then sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.createorg.CreatePersonEntityFragment Host = mHost;
        OnClickListenerImpl hostOnClickViewAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The listener object is created once and reused by later passes. With a null host
                // the local stays null, so every view loses its click listener.
                if (Host != null) {
                    // read host::onViewClicked
                    hostOnClickViewAndroidViewViewOnClickListener = (((hostClickListener == null) ? (hostClickListener = new OnClickListenerImpl()) : hostClickListener).setValue(Host));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All six views share one listener, so the host must tell them apart by the View
            // passed to onViewClicked.
            this.ivBack.setOnClickListener(hostOnClickViewAndroidViewViewOnClickListener);
            this.ivClearId.setOnClickListener(hostOnClickViewAndroidViewViewOnClickListener);
            this.ivClearMobile.setOnClickListener(hostOnClickViewAndroidViewViewOnClickListener);
            this.ivClearUserName.setOnClickListener(hostOnClickViewAndroidViewViewOnClickListener);
            this.tvComplete.setOnClickListener(hostOnClickViewAndroidViewViewOnClickListener);
            this.tvErrorHint.setOnClickListener(hostOnClickViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Receives every click handled by this listener. It is replaced on each binding pass that
         * has a host.
         */
        private com.fenvonia.trucpal.module.createorg.CreatePersonEntityFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.createorg.CreatePersonEntityFragment value) {
            this.value = value;
            // Returning null for a null host lets the caller pass the result straight to
            // setOnClickListener to remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the host.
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
