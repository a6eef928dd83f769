/*
 * Concrete binding for fragment_recharge_surrogate that sends clicks on four views (ivDel, tvAli,
 * tvSure and tvWx) to the host fragment's onClick. The constructor maps the tree into a 23-slot
 * array, passes the slots to the abstract parent, and marks the whole binding stale. setHost
 * records the fragment, sets a dirty bit and schedules a rebind. executeBindings then takes and
 * clears the bits under the instance lock and assigns one shared listener to the four views; the
 * texts and the amount field receive no values from this class.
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
import com.fenvonia.trucpal.module.recharge.RechargeSurrogateFragment;

public class FragmentRechargeSurrogateBindingImpl extends FragmentRechargeSurrogateBinding {

    /**
     * No included layouts, so mapBindings has nothing to resolve outside this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 22 are found by view id. Slots 0 to 4 (the root, tvWx, tvAli, ivDel and tvSure)
     * are filled by mapBindings from those views' binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.tvLabel, 6);
        sViewsWithIds.put(R.id.tvLabel2, 7);
        sViewsWithIds.put(R.id.tvUnit, 8);
        sViewsWithIds.put(R.id.etAmount, 9);
        sViewsWithIds.put(R.id.vLine, 10);
        sViewsWithIds.put(R.id.cardSettle, 11);
        sViewsWithIds.put(R.id.tvLabelX, 12);
        sViewsWithIds.put(R.id.tvScale, 13);
        sViewsWithIds.put(R.id.vMid2, 14);
        sViewsWithIds.put(R.id.tvLabel3, 15);
        sViewsWithIds.put(R.id.tvLabel5, 16);
        sViewsWithIds.put(R.id.tvServiceFee, 17);
        sViewsWithIds.put(R.id.vMid, 18);
        sViewsWithIds.put(R.id.tvLabel4, 19);
        sViewsWithIds.put(R.id.tvLabel6, 20);
        sViewsWithIds.put(R.id.tvTotalFee, 21);
        sViewsWithIds.put(R.id.tvHint, 22);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    @Nullable
    private OnClickListenerImpl mHostOnClickListener;
    // Stale state flags for binding expressions
    private long mDirtyFlags = -1L;

    public FragmentRechargeSurrogateBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 23 gives one slot for each of indices 0 through 22. Example: etAmount's id maps to slot
        // 9, and bindings[9] is the etAmount argument in the parent call below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentRechargeSurrogateBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 0 is the count of observable fields, which matches onFieldChange ignoring every
        // change.
        super(bindingComponent, root, 0
            , (www.linwg.org.lib.LCardView) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (com.fenvonia.trucpal.widget.TitleBar) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[13]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[17]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[4]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[21]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[14]
            );
        // Clears the marker tags that mapBindings used on the five tagged views, so each view's
        // tag is free again.
        this.ivDel.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAli.setTag(null);
        this.tvSure.setTag(null);
        this.tvWx.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Ensures the first pass runs and installs listeners, even before any host is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the all-stale bit, instead of OR-ing. A pending host bit 0x1 is
                // lost, but 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, for example right after construction, when the value is
            // 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is also the id that setHost passes to notifyPropertyChanged. Any other id returns
        // false, and a value for 5 that is not a RechargeSurrogateFragment throws a
        // ClassCastException.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.recharge.RechargeSurrogateFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHost(@Nullable RechargeSurrogateFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // Bit 0x1 marks a host change; it is OR-ed in so that a pending 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // requestRebind only schedules a pass, so repeated calls before the next frame lead to a
        // single executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with a local field count of 0 there are no observed fields to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock means that a setHost during this pass sets a new
            // bit and causes another pass.
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.recharge.RechargeSurrogateFragment host = mHost;
        OnClickListenerImpl hostOnClickListener = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is 2. With a host
        // set, the listener is built and installed; with flags at 0, nothing changes.
        if ((dirtyFlags & 0x3L) != 0) {
                if (host != null) {
                    // read host::onClick
                    hostOnClickListener = mHostOnClickListener;
                    // The listener is created once per binding and reused, so replacing the host
                    // does not allocate a new one.
                    if (mHostOnClickListener == null) {
                        hostOnClickListener = new OnClickListenerImpl();
                       mHostOnClickListener = hostOnClickListener;
                    }
                    hostOnClickListener = hostOnClickListener.setValue(host);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The host's onClick receives the clicked view and must tell the four apart by it.
            // When host is null the listener here is null, so none of the four forwards clicks.
            this.ivDel.setOnClickListener(hostOnClickListener);
            this.tvAli.setOnClickListener(hostOnClickListener);
            this.tvSure.setOnClickListener(hostOnClickListener);
            this.tvWx.setOnClickListener(hostOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RechargeSurrogateFragment value;
        public OnClickListenerImpl setValue(RechargeSurrogateFragment value) {
            this.value = value;
            // Null in gives null out, so no view is given a listener whose target is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so one handler serves all four views.
            this.value.onClick(arg0); 
        }
    }
}
