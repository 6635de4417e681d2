/*
 * Wraps the empty-state exchange layout. It exposes the LinearLayout root as empty and a TextView
 * found by id as tvMessage, with no variables or observables, so a rebind only clears a single
 * pending bit. inflate and bind create it after checking the root's layout tag.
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
import android.widget.TextView;

import com.ixrolix.beehive.R;

public class ViewEmptyExchangeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 1 must stay below the array size of 2 passed to mapBindings; index 0 is the root.
        sViewsWithIds.put(R.id.tvMessage, 1);
    }
    @NonNull
    public final LinearLayout empty;
    @NonNull
    public final TextView tvMessage;
    /**
     * Starts with every bit set; invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ViewEmptyExchangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots are reserved, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.empty = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; tvMessage is found by id and keeps its own.
        this.empty.setTag(null);
        this.tvMessage = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only flag; it keeps hasPendingBindings true until executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    /**
     * Returns true for any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is registered, so every change report returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    /**
     * Clears the pending bit and touches no view; any text on tvMessage must be set through the
     * public field.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    @NonNull
    public static ViewEmptyExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewEmptyExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewEmptyExchangeBinding)DataBindingUtil.<ViewEmptyExchangeBinding>inflate(inflater, R.layout.view_empty_exchange, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewEmptyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewEmptyExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then bind checks the tag.
        return bind(inflater.inflate(R.layout.view_empty_exchange, null, false), bindingComponent);
    }
    @NonNull
    public static ViewEmptyExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewEmptyExchangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries the layout/view_empty_exchange_0 tag, so
        // a view from another layout never reaches the constructor.
        if (!"layout/view_empty_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewEmptyExchangeBinding(bindingComponent, view);
    }
}
