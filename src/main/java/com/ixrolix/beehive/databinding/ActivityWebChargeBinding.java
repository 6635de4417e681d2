/*
 * Binds the web charge layout, a root LinearLayout holding a CustomWebView, and keeps a
 * WebChargeActivity under variable id 7 as its view model. No values flow into the views:
 * executeBindings only clears the dirty bits and onFieldChange ignores every change. The binding
 * therefore serves to locate cwvCharge and to check and wrap an inflated root. Instances come from
 * the static inflate and bind methods, which verify the root tag.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvetra.chuxing.R;
import com.ixrolix.beehive.ui.charge.CustomWebView;
import com.ixrolix.beehive.ui.charge.WebChargeActivity;

public class ActivityWebChargeBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the web view is looked up by id, into slot 1 of the two-slot bindings array; slot 0
        // is the tagged root.
        sViewsWithIds.put(R.id.cwv_charge, 1);
    }
    // views
    @NonNull
    public final CustomWebView cwvCharge;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private WebChargeActivity mViewModel;

    /**
     * Bit 0 marks the view model and bit 1 a full refresh; the constructor's invalidateAll leaves
     * it at 0x2.
     */
    private long mDirtyFlags = -1;
    public ActivityWebChargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable slots, as nothing in this layout is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cwvCharge = (CustomWebView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Id 7 accepts a WebChargeActivity or null. Other ids return false, and a value of another
        // type for id 7 throws a ClassCastException.
        if (7 == variableId) {
            setViewModel((WebChargeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable WebChargeActivity ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings writes nothing to views in any case.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public WebChargeActivity getViewModel() {
        return mViewModel;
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
    }

    @NonNull
    public static ActivityWebChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWebChargeBinding) DataBindingUtil.inflate(inflater, com.ixrolix.beehive.R.layout.activity_web_charge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebChargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixrolix.beehive.R.layout.activity_web_charge, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWebChargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebChargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not the web charge layout's tag is rejected with a RuntimeException
        // showing the tag it had.
        if (!"layout/activity_web_charge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebChargeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
