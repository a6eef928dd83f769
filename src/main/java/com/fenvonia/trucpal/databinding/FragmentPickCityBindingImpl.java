/*
 * Wires a back action into a search layout. The search icon at slot 1 is the only view found by
 * tag, and the other five come by id at slots 2 to 6. Instead of a per-host listener, the
 * constructor builds one callback listener from this binding and source id 1, and executeBindings
 * installs it only on an invalidate-all pass. A click reads the current host at that moment, so
 * changing the host needs no rebind. When the host and its context are both non-null, the
 * context's onBackPressed runs.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentPickCityBindingImpl extends FragmentPickCityBinding implements com.fenvonia.trucpal.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five id-only views sit at slots 2 to 6. With the root at 0 and the tagged icon at 1,
        // mapBindings needs 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llFloat, 2);
        sViewsWithIds.put(R.id.etSearch, 3);
        sViewsWithIds.put(R.id.tvCity, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
        sViewsWithIds.put(R.id.letterView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentPickCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPickCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenvonia.trucpal.widget.AutoHideKeyboardEditText) bindings[3]
            , (com.fenvonia.trucpal.widget.LetterSelectView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSearchLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.map.PickCityFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.map.PickCityFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // Sets bit 0x1, but executeBindings acts only on 0x2, so a host change updates no
            // view. Clicks read mHost directly instead.
            mDirtyFlags |= 0x1L;
        }
        // Id 5 matches the host id that setVariable accepts.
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
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.map.PickCityFragment host = mHost;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // For example, after construction the flags are 0x2, so the listener is set. A later
            // setHost leaves only 0x1, which fails the 0x2 test and skips this step.
            this.tvSearchLabel.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // host
        com.fenvonia.trucpal.module.map.PickCityFragment host = mHost;
        // host != null
        boolean hostJavaLangObjectNull = false;
        // ((com.fenvonia.trucpal.core.BaseActivity)host.getMContext())
        com.fenvonia.trucpal.core.BaseActivity hostGetMContext = null;
        // ((com.fenvonia.trucpal.core.BaseActivity)host.getMContext()) != null
        boolean hostGetMContextJavaLangObjectNull = false;



        // Takes mHost into a local once, so a concurrent setHost cannot change it between the
        // check and the use. A null host makes the click do nothing.
        hostJavaLangObjectNull = (host) != (null);
        if (hostJavaLangObjectNull) {


            // getMContext() must return a BaseActivity or null. Any other type fails this cast
            // with a ClassCastException.
            hostGetMContext = ((com.fenvonia.trucpal.core.BaseActivity)host.getMContext());

            hostGetMContextJavaLangObjectNull = (hostGetMContext) != (null);
            if (hostGetMContextJavaLangObjectNull) {


                // Runs only when both the host and its context are non-null. sourceId is never
                // consulted, since this is the layout's only callback.
                hostGetMContext.onBackPressed();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): host
        flag 1 (0x2L): null
    flag mapping end*/
}
