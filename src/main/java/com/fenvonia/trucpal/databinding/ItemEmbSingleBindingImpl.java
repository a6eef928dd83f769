/*
 * Keeps one Emoeba entry on screen in an item_emb_single row: its name in one text view and a "¥
 * "-prefixed balance in the other. A tap on the root LinearLayout is forwarded to the EmbAdapter
 * together with the current entry. setAdapter and setEmb record a dirty bit and request a rebind.
 * executeBindings then consumes the bits and refreshes only what they mark, and a full refresh
 * also installs the click listener.
 */
package com.fenvonia.trucpal.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemEmbSingleBindingImpl extends ItemEmbSingleBinding implements com.fenvonia.trucpal.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * 0x1 is set by setAdapter, 0x2 by setEmb and 0x4 by invalidateAll; all changes after
     * construction happen under synchronized(this).
     */
    private long mDirtyFlags;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemEmbSingleBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three views are gathered: slot 0 is the root LinearLayout, slot 1 the name view, slot 2
        // the amount view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemEmbSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                     android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
        this.mDirtyFlags = 0xffffffffffffffffL;

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.tvEmbAmount.setTag(null);
        this.tvEmbName.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 1);
        // Leaves only the 0x4 bit set, so the first executeBindings fills both text views (0x4 is
        // inside 0x6) and sets the click listener.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 means the adapter and 3 the entry. Returning false for other ids tells the
        // caller this layout has no such variable.
        if (1 == variableId) {
            setAdapter((com.fenvonia.trucpal.adapter.EmbAdapter) variable);
        }
        else if (3 == variableId) {
            setEmb((com.fenvonia.trucpal.entity.Emoeba) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.fenvonia.trucpal.adapter.EmbAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The adapter affects only click handling, which reads mAdapter when the tap happens.
            // No view update in executeBindings depends on this bit alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setEmb(@Nullable com.fenvonia.trucpal.entity.Emoeba Emb) {
        this.mEmb = Emb;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // Copying and zeroing the bits under one lock lets a setter called during this pass
            // queue another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.entity.Emoeba emb = mEmb;
        java.lang.String embBalanceAmount = null;
        java.lang.String emBaName = null;
        // field adapter
        com.fenvonia.trucpal.adapter.EmbAdapter adapter = mAdapter;

        // Runs on a new entry or a full refresh. With a null entry the name becomes null and the
        // amount "¥ 0.00"; a balance of "7.00" becomes "¥ 7.00".
        if ((dirtyFlags & 0x6L) != 0) {



                if (emb != null) {
                    // read emb.balanceAmount
                    embBalanceAmount = emb.getBalanceAmount();
                    // read emb.EMBaName
                    emBaName = emb.getEMBaName();
                }


                // read (emb.balanceAmount) == (null)
                boolean embBalanceAmountNull = (embBalanceAmount) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(embBalanceAmountNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (emb.balanceAmount) == (null) ? "0.00" : emb.balanceAmount
                embBalanceAmount = embBalanceAmountNull ? "0.00" : embBalanceAmount;


                // read ("¥ ") + ((emb.balanceAmount) == (null) ? "0.00" : emb.balanceAmount)
                embBalanceAmount = ("¥ ") + (embBalanceAmount);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Done only on a full refresh, since mCallback1 is created once in the constructor and
            // never replaced.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmbAmount, embBalanceAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmbName, emBaName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.fenvonia.trucpal.adapter.EmbAdapter adapter = mAdapter;
        // currentEmb
        com.fenvonia.trucpal.entity.Emoeba currentEmb = mEmb;



        // Adapter and entry are read at tap time, so the newest values set through the setters are
        // used even before a rebind. Without an adapter the tap does nothing.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onClick(currentEmb);
        }
    }
}
