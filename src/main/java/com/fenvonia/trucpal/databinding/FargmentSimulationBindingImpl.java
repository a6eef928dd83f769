/*
 * Binds the simulation screen layout to a SimulationFragment host and wires its clicks. The
 * constructor has mapBindings collect the inflated views into 12 indexed slots and passes them to
 * the parent binding. On each binding pass, one shared click listener is attached to tvCity,
 * tvNetPoint, tvSelBank and tvSure. The only shared state is mDirtyFlags: setHost sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings takes a snapshot of the flags and clears them under the
 * object lock before it touches any view. The listener object is cached in a field and pointed at
 * the current host instead of being created again.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FargmentSimulationBindingImpl extends FargmentSimulationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id go to slots 5 to 11. Slots 0 to 4 hold the root and the four views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blurArea, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.etReceiveName, 7);
        sViewsWithIds.put(R.id.etReceiveAccount, 8);
        sViewsWithIds.put(R.id.flAmount, 9);
        sViewsWithIds.put(R.id.etAmount, 10);
        sViewsWithIds.put(R.id.flDrawer, 11);
    }
    /**
     * Created the first time executeBindings runs with a non-null host, then reused on later
     * passes; setValue moves it to the new host.
     */
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;

    public FargmentSimulationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, so valid indexes are 0 to 11, matching the highest index, 11 for
        // flDrawer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FargmentSimulationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (com.fenvonia.trucpal.widget.MediumBoldEditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (com.fenvonia.trucpal.widget.InterceptorTouchFrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenvonia.trucpal.widget.LockableNestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[4]
            );
        // These views were located by their layout tags during mapBindings; clearing the tags
        // frees them once the views are in fields.
        this.llParent.setTag(null);
        this.tvCity.setTag(null);
        this.tvNetPoint.setTag(null);
        this.tvSelBank.setTag(null);
        this.tvSure.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass attaches listeners. If no host is set yet, that pass
        // attaches a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit. That is harmless because 0x2 alone
                // passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether host or full invalidation, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id for host. Any other id returns false so the caller knows this
        // binding has no such variable.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.recharge.SimulationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.recharge.SimulationFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // Marks the host as dirty. notifyPropertyChanged(5) tells observers of the host
            // property, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setHost that arrives during this pass
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener hostOnViewClickedAndroidViewViewOnClickListener = null;
        com.fenvonia.trucpal.module.recharge.SimulationFragment host = mHost;

        // The mask 0x3 covers both bits. For example, after setHost(null) the flags are 0x1 and
        // host is null, so the listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (host != null) {
                    // read (Host)::onViewClicked
                    hostOnViewClickedAndroidViewViewOnClickListener = (((mHostOnViewClickedAndroidViewViewOnClickListener == null) ? (mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnViewClickedAndroidViewViewOnClickListener).setValue(host));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views share one listener, so SimulationFragment.onViewClicked receives the
            // clicked view. With a null listener, the four views get null as their click listener.
            this.tvCity.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvNetPoint.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvSelBank.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvSure.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.recharge.SimulationFragment value;
        /**
         * Stores the fragment and returns this, or null when the fragment is null, so a null host
         * gives the views a null listener.
         */
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.recharge.SimulationFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards every click to the stored fragment's onViewClicked with the clicked view.
            value.onViewClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Host
        flag 1 (0x2L): null
    flag mapping end*/
}
