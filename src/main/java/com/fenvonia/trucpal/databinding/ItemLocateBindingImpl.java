/*
 * Binds one LocateArea to a single text row. The row shows the province name and marks the view
 * selected according to the area's check value, and a click hands both the clicked view and the
 * area to a LocatePopAdapter. The root view is itself the text view, so bindings holds one slot.
 * Each setter ORs a bit into mDirtyFlags (adapter 0x1, data 0x2) and requests a rebind.
 * executeBindings copies and clears the bits under the lock, refreshes the text and selection when
 * the data bit or the invalidation bit is set, and attaches the click listener only on a full
 * invalidation.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemLocateBindingImpl extends ItemLocateBinding implements com.fenvonia.trucpal.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ItemLocateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the MediumBoldTextView is both the root and the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemLocateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[0]
            );
        this.tvLocateArea.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4. Because 0x4 is also inside the 0x6 mask,
        // the first rebind writes the text, the selection and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 goes to the adapter and id 2 to data. Other ids return false, and a value of the
        // wrong type fails the cast.
        if (1 == variableId) {
            setAdapter((com.fenvonia.trucpal.adapter.LocatePopAdapter) variable);
        }
        else if (2 == variableId) {
            setData((com.fenvonia.trucpal.entity.LocateArea) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.fenvonia.trucpal.adapter.LocatePopAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // No mask in executeBindings includes bit 0x1, so changing the adapter alters nothing
            // on screen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setData(@Nullable com.fenvonia.trucpal.entity.LocateArea Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 marks data and falls inside the 0x6 mask, so the next rebind rewrites the
            // text and the selection.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs meanwhile sets a fresh bit and
            // gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String dataProvinceName = null;
        boolean dataCheck = false;
        com.fenvonia.trucpal.entity.LocateArea data = mData;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null data leaves the name null and check false, so the text is set to null and
                // setSelected receives false.
                if (data != null) {
                    // read data.provinceName
                    dataProvinceName = data.getProvinceName();
                    // read data.check
                    dataCheck = data.getCheck();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocateArea, dataProvinceName);
            // Called on every data change with the current check value, including when it is
            // false.
            com.fenvonia.trucpal.ext.BindingAdaptersKt.setSelected(this.tvLocateArea, dataCheck);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The same mCallback9 instance is attached again on each full invalidation.
            this.tvLocateArea.setOnClickListener(mCallback9);
        }
    }
    // callback: 1
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // adapter
        com.fenvonia.trucpal.adapter.LocatePopAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // data
        com.fenvonia.trucpal.entity.LocateArea data = mData;


        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {



            // Unlike the fleet bindings, this one passes the clicked view along with data. data
            // may be null, and a null adapter drops the click.
            adapter.onClick(callbackArg_0, data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
