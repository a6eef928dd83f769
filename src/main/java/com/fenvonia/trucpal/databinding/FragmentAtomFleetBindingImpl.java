/*
 * Connects the atom fleet screen to an AtomFleetFragment host by installing one click listener on
 * its seven clickable views. The constructor resolves sixteen views into an array, hands them to
 * the parent binding, clears their tags and schedules a first bind. setHost stores the host, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the dirty bits, wraps
 * the host in a single reused OnClickListenerImpl and sets it on every clickable view. The
 * dirty-flag long is the state shared by these methods, and every method accesses it inside
 * synchronized(this).
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentAtomFleetBindingImpl extends FragmentAtomFleetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps id-only views to their slots in the bindings array, here slots 8 to 15. Slots 0 to
        // 7 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(R.id.tvFleetName, 9);
        sViewsWithIds.put(R.id.tvFleetHint, 10);
        sViewsWithIds.put(R.id.tvFleetLocation, 11);
        sViewsWithIds.put(R.id.tvFleetRange, 12);
        sViewsWithIds.put(R.id.tvFleetNotification, 13);
        sViewsWithIds.put(R.id.cardView, 14);
        sViewsWithIds.put(R.id.banner, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;

    public FragmentAtomFleetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the bindings array size: eight tagged views in slots 0 to 7, plus the eight
        // id-mapped views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAtomFleetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked, which is why
        // onFieldChange returns false. Each cast must match the view type found at that slot in
        // the layout, otherwise construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.fenvonia.trucpal.widget.TitleBar) bindings[8]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[1]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // The tags were only needed by mapBindings to place these views in the array. Clearing
        // them frees the tag slot of each view.
        this.flEtcApply.setTag(null);
        this.flLucky.setTag(null);
        this.flOilCardApply.setTag(null);
        this.flStation.setTag(null);
        this.flTransInvoice.setTag(null);
        this.ivCloseNotice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvApply.setTag(null);
        // Attaches this binding to the root view, so a later lookup on the same root finds this
        // instance.
        setRootTag(root);
        // Forces a first executeBindings even if setHost is never called; in that case the host is
        // null and all listeners are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because bit 0x2 alone already passes the 0x3
                // mask in executeBindings and forces the listeners to be reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a change was recorded but executeBindings has not yet consumed
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted and routed to setHost. Any other id returns false so the
        // caller knows it was ignored. A value of the wrong type for id 5 throws
        // ClassCastException.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.tabatom.AtomFleetFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.tabatom.AtomFleetFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // OR keeps any bit that invalidateAll already set, so a pending full rebind is not
            // lost.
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
        // Takes the flags and zeroes them under the same lock used by the setters. A setHost
        // during the rest of this pass then sets a fresh bit and triggers another bind instead of
        // being swallowed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.tabatom.AtomFleetFragment host = mHost;
        android.view.View.OnClickListener hostOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the host bit and the invalidate bit. For example, after setHost
        // dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null host the local listener stays null, which later clears the click
                // listener on all seven views. The cached OnClickListenerImpl is created once and
                // only has its target swapped.
                if (host != null) {
                    // read host::onClick
                    hostOnClickAndroidViewViewOnClickListener = (((mHostOnClickAndroidViewViewOnClickListener == null) ? (mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnClickAndroidViewViewOnClickListener).setValue(host));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener instance goes to every view, so the fragment's onClick has to tell
            // the sources apart by the View it receives.
            this.flEtcApply.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.flLucky.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.flOilCardApply.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.flStation.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.flTransInvoice.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.ivCloseNotice.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvApply.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.tabatom.AtomFleetFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.tabatom.AtomFleetFragment value) {
            this.value = value;
            // Returning null for a null target lets the caller pass the result straight to
            // setOnClickListener to remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the host fragment.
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
