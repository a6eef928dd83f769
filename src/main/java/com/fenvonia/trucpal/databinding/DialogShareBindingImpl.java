/*
 * Concrete binding for dialog_share: it collects seven views of the layout into an array, hands
 * six of them to the base class, and routes clicks on four text views to the host fragment.
 * Setting the host raises a dirty bit and asks for a rebind. executeBindings later reads and
 * clears the bits under the object lock. When the host bit or the initial-pass bit is set, it
 * installs one shared listener, or removes the listeners when the host is null.
 * OnClickListenerImpl keeps the host and forwards each click to its onClick.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.widget.dialog.ShareDialogFragment;

public class DialogShareBindingImpl extends DialogShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an ID but no binding expression are registered with their array slots: the
        // title at 5 and the item container at 6, while slots 0 to 4 hold the root and the four
        // clickable text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.llItem, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;

    public DialogShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot per tracked view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConversation.setTag(null);
        this.tvCopyLink.setTag(null);
        this.tvMoment.setTag(null);
        // setRootTag marks the root with this binding so a later bind on the same view can find
        // it.
        setRootTag(root);
        // The first pass is scheduled here so listeners are applied even if no host has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: earlier bits are replaced by 0x2, the initial-pass
                // bit, which still matches the 0x3 mask in executeBindings.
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
        // Only ID 5, the same ID setHost notifies with, is accepted; any other ID returns false so
        // the caller knows this binding has no such variable.
        if (5 == variableId) {
            setHost((ShareDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable ShareDialogFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 5 are notified before the rebind is queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observable fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock so that a setHost racing with this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareDialogFragment Host = mHost;
        OnClickListenerImpl HostOnClickAndroidViewViewOnClickListener = null;

        // 0x3 covers the host bit and the initial-pass bit; for example, after setHost alone
        // dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the listeners are rewired.
        if ((dirtyFlags & 0x3L) != 0) {

            if (Host != null) {
                if (mHostOnClickAndroidViewViewOnClickListener == null) {
                    mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // The host was checked non-null here, so setValue returns the cached listener
                // itself, and that one object is reused across passes.
                HostOnClickAndroidViewViewOnClickListener = mHostOnClickAndroidViewViewOnClickListener.setValue(Host);
            }
            // With a null host the listener stays null, which removes click handling from all four
            // views.
            this.tvCancel.setOnClickListener(HostOnClickAndroidViewViewOnClickListener);
            this.tvConversation.setOnClickListener(HostOnClickAndroidViewViewOnClickListener);
            this.tvCopyLink.setOnClickListener(HostOnClickAndroidViewViewOnClickListener);
            this.tvMoment.setOnClickListener(HostOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Host
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ShareDialogFragment value;
        public OnClickListenerImpl setValue(ShareDialogFragment value) {
            this.value = value;
            // Returns null for a null host, so the result can go straight to setOnClickListener
            // and clear the handler.
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on, so one host method serves all four views.
            this.value.onClick(arg0); 
        }
    }
}
