/*
 * Concrete binding for fragment_recharge_success that sends clicks on tvComplete and tvViewProcess
 * to the host fragment. The constructor maps the inflated tree into a 15-slot array, hands the
 * slots to the abstract parent, and marks everything stale so that the first rebind runs. setHost
 * stores the fragment, sets a dirty bit and schedules a rebind. executeBindings later takes and
 * clears the bits under the instance lock and installs one shared listener on both views, which
 * forwards each click with the clicked view to the host's onClick.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.recharge.RechargeSuccessFragment;

public class FragmentRechargeSuccessBindingImpl extends FragmentRechargeSuccessBinding {

    /**
     * No included layouts, so mapBindings has nothing to resolve outside this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the bindings array. Slots 0 to 2 (the root, tvViewProcess
     * and tvComplete) are not listed here; mapBindings fills them from those views' binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.tvRechargeAmount, 4);
        sViewsWithIds.put(R.id.tvServiceFeeScale, 5);
        sViewsWithIds.put(R.id.tvServiceFee, 6);
        sViewsWithIds.put(R.id.tvTotalFee, 7);
        sViewsWithIds.put(R.id.ivOne, 8);
        sViewsWithIds.put(R.id.tvDescription, 9);
        sViewsWithIds.put(R.id.vLineTop, 10);
        sViewsWithIds.put(R.id.vLineBottom, 11);
        sViewsWithIds.put(R.id.vBallBottom, 12);
        sViewsWithIds.put(R.id.tvDescription2, 13);
        sViewsWithIds.put(R.id.tvDescription3, 14);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    @Nullable
    private OnClickListenerImpl mHostOnClickListener;
    // Stale state flags for binding expressions
    private long mDirtyFlags = -1L;

    public FragmentRechargeSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Example: the view with R.id.tvRechargeAmount lands in slot 4, and the private
        // constructor passes bindings[4] as the tvRechargeAmount argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentRechargeSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (com.fenvonia.trucpal.widget.TitleBar) bindings[3]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.fenvonia.trucpal.widget.SpecialTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[4]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[7]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[1]
            , (www.linwg.org.lib.LCardView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            );
        // The parent declares no field for the root layout, so it is kept only in this class.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags on these three views were only markers for mapBindings; clearing them leaves
        // each view's tag free.
        this.rootLayout.setTag(null);
        this.tvComplete.setTag(null);
        this.tvViewProcess.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Forces the first executeBindings to run even if setHost is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale, and bit 0x1 means the host changed. Assigning
                // instead of OR-ing drops 0x1, but executeBindings tests both bits with the mask
                // 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, whether set by setHost or by invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the same id that setHost passes to notifyPropertyChanged. A value of another class
        // fails the cast with a ClassCastException.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.recharge.RechargeSuccessFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHost(@Nullable RechargeSuccessFragment Host) {
        // The field is written before the dirty bit is set, so the scheduled rebind reads the new
        // host.
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // requestRebind schedules executeBindings instead of running it at once, so several
        // setHost calls before the next frame lead to a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no outside change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means that a setHost during this pass
            // sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.recharge.RechargeSuccessFragment host = mHost;
        OnClickListenerImpl hostOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null host the listener stays null, so both views get a null click
                // listener and clicks are not forwarded.
                if (host != null) {
                    // read host::onClick
                    hostOnClickListener = mHostOnClickListener;
                    if (mHostOnClickListener == null) {
                        hostOnClickListener = new OnClickListenerImpl();
                       mHostOnClickListener = hostOnClickListener;
                    }
                    // The one cached listener is reused on every pass; setValue points it at the
                    // current host.
                    hostOnClickListener = hostOnClickListener.setValue(host);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvComplete.setOnClickListener(hostOnClickListener);
            this.tvViewProcess.setOnClickListener(hostOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RechargeSuccessFragment value;
        public OnClickListenerImpl setValue(RechargeSuccessFragment value) {
            this.value = value;
            // Null in gives null out, so no view is given a listener whose onClick would
            // dereference a null host.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so one handler serves every view that shares this
            // listener.
            this.value.onClick(arg0); 
        }
    }
}
