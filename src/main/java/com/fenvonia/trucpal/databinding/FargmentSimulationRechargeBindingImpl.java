/*
 * Concrete binding for the recharge-simulation layout that sends nine clickable views to methods
 * of a SimulationRechargeFragment host. The constructor fills 20 slots and keeps the two LCardView
 * views at slots 7 and 8 as private fields. It then creates nine generated OnClickListener
 * objects, each carrying a source id from 1 to 9 and pointing back to this binding.
 * executeBindings attaches these listeners on a full invalidation. Clicks return through
 * _internalCallbackOnClick, which reads mHost at click time and dispatches by source id. Because
 * the listeners never hold the host, changing the host needs no rewiring.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.core.BaseActivity;

public class FargmentSimulationRechargeBindingImpl extends FargmentSimulationRechargeBinding implements com.fenvonia.trucpal.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id go to slots 10 to 19. Slots 0 to 9 are the root and the views whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.tvLabel1, 11);
        sViewsWithIds.put(R.id.tvLabel2, 12);
        sViewsWithIds.put(R.id.tvBankTxt, 13);
        sViewsWithIds.put(R.id.card, 14);
        sViewsWithIds.put(R.id.tvName, 15);
        sViewsWithIds.put(R.id.ivTriangle, 16);
        sViewsWithIds.put(R.id.tvHint, 17);
        sViewsWithIds.put(R.id.tvAccount, 18);
        sViewsWithIds.put(R.id.card2, 19);
    }
    // views
    @NonNull
    private final www.linwg.org.lib.LCardView mboundView7;
    /**
     * Slots 7 and 8 have no field in the parent class, so they are kept here; slot 7 gets source
     * id 7 and slot 8 gets source id 8.
     */
    @NonNull
    private final www.linwg.org.lib.LCardView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback17;
    /**
     * A field's number is not its source id: each mCallbackN carries source id N minus 11. For
     * example, mCallback17 carries 6, which is copyNetPoint.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback18;

    public FargmentSimulationRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots, indexes 0 to 19, matching the highest index, 19 for card2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FargmentSimulationRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are tracked.
        super(bindingComponent, root, 0
            , (www.linwg.org.lib.LCardView) bindings[14]
            , (www.linwg.org.lib.LCardView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[10]
            );
        this.clParent.setTag(null);
        this.ivBack.setTag(null);
        // Assigned after super because the parent class does not take this view.
        this.mboundView7 = (www.linwg.org.lib.LCardView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (www.linwg.org.lib.LCardView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvContact.setTag(null);
        this.tvCopyAccount.setTag(null);
        this.tvCopyBank.setTag(null);
        this.tvCopyCity.setTag(null);
        this.tvCopyName.setTag(null);
        this.tvCopyNetPoint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 6);
        // All listeners are assigned before invalidateAll, so the first binding pass finds every
        // final listener field set.
        mCallback15 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 4);
        mCallback13 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 2);
        mCallback19 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 8);
        mCallback20 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 9);
        mCallback16 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 5);
        mCallback14 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 7);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, which is the one executeBindings checks.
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
        // Variable id 5 is host. Other ids return false.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings does not test, so a new host alone re-attaches
            // nothing. Clicks pick up the new host at dispatch instead.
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
            // Copies and clears the flags under the lock so that changes made during this pass
            // schedule a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment host = mHost;

        // Only bit 0x2 is checked. After construction the flags are 0x2, so listeners are
        // attached; after a setHost only 0x1 is set, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // Source ids: back 1, copy name 2, account 3, bank 4, city 5, net point 6, card slot 7
            // is 7, card slot 8 is 8, contact 9.
            this.ivBack.setOnClickListener(mCallback12);
            this.mboundView7.setOnClickListener(mCallback18);
            this.mboundView8.setOnClickListener(mCallback19);
            this.tvContact.setOnClickListener(mCallback20);
            this.tvCopyAccount.setOnClickListener(mCallback14);
            this.tvCopyBank.setOnClickListener(mCallback15);
            this.tvCopyCity.setOnClickListener(mCallback16);
            this.tvCopyName.setOnClickListener(mCallback13);
            this.tvCopyNetPoint.setOnClickListener(mCallback17);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id carried by the generated listener. An id outside 1 to 9 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // host != null
                boolean hostJavaLangObjectNull = false;
                // host
                com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment host = mHost;



                // mHost is copied into a local and checked once, so a click with no host set is
                // ignored.
                hostJavaLangObjectNull = (host) != (null);
                if (hostJavaLangObjectNull) {
                    // The back press runs only when both the host and its context are non-null.
                    BaseActivity hostMContext = host.getMContext();
                    if (hostMContext != null) {
                        hostMContext.onBackPressed();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // host
                com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment host = mHost;
                // host != null
                boolean hostJavaLangObjectNull = false;



                hostJavaLangObjectNull = (host) != (null);
                if (hostJavaLangObjectNull) {




                    // Copy name, from tvCopyName. Cases 3 to 6 follow the same pattern for
                    // account, bank, city and net point.
                    host.copyName();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // host
                com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment host = mHost;
                // host != null
                boolean hostJavaLangObjectNull = false;



                hostJavaLangObjectNull = (host) != (null);
                if (hostJavaLangObjectNull) {




                    host.copyAccount();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // host
                com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment host = mHost;
                // host != null
                boolean hostJavaLangObjectNull = false;



                hostJavaLangObjectNull = (host) != (null);
                if (hostJavaLangObjectNull) {




                    host.copyBank();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // host
                com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment host = mHost;
                // host != null
                boolean hostJavaLangObjectNull = false;



                hostJavaLangObjectNull = (host) != (null);
                if (hostJavaLangObjectNull) {




                    host.copyCity();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // host
                com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment host = mHost;
                // host != null
                boolean hostJavaLangObjectNull = false;



                hostJavaLangObjectNull = (host) != (null);
                if (hostJavaLangObjectNull) {




                    host.copyNetPoint();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // host
                com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment host = mHost;
                // host != null
                boolean hostJavaLangObjectNull = false;



                hostJavaLangObjectNull = (host) != (null);
                if (hostJavaLangObjectNull) {




                    // Called from the LCardView in slot 7.
                    host.toExperience();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // host
                com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment host = mHost;
                // host != null
                boolean hostJavaLangObjectNull = false;



                hostJavaLangObjectNull = (host) != (null);
                if (hostJavaLangObjectNull) {




                    // Called from the LCardView in slot 8.
                    host.toVisit();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // host
                com.fenvonia.trucpal.module.recharge.SimulationRechargeFragment host = mHost;
                // host != null
                boolean hostJavaLangObjectNull = false;



                hostJavaLangObjectNull = (host) != (null);
                if (hostJavaLangObjectNull) {




                    // Called from tvContact.
                    host.connect();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Host
        flag 1 (0x2L): null
    flag mapping end*/
}
