/*
 * Holds the views of the dialog_nav layout: a root linear layout and two text rows that are found
 * by view id. The layout binds no variables and observes nothing, so the dirty flag only serves
 * the binding lifecycle. invalidateAll sets bit 0x1, and executeBindings clears it without
 * touching any view. Callers inflate or bind the layout and attach their own listeners to the
 * public rows.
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

/**
 * Binding for the dialog_nav bottom sheet with no variables; it exposes the two navigation rows
 * that showNavDialog wires with click listeners.
 */
public class DialogNavBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_baidu_nav, 1);
        sViewsWithIds.put(R.id.tv_gaode_nav, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvBaiduNav;
    @NonNull
    public final TextView tvGaodeNav;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public DialogNavBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, because no expression in this layout watches a field.
        super(bindingComponent, root, 0);
        // The id table places the two rows at indexes 1 and 2 of the three-element array; index 0
        // is the tagged root.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root carries a binding tag to clear; the rows are found by id, so their tags
        // are left as they are.
        this.mboundView0.setTag(null);
        this.tvBaiduNav = (TextView) bindings[1];
        this.tvGaodeNav = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 stands for a full pass; this binding has no other bits.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables: every id is accepted and ignored, as in the other variable-less bindings.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the bits is the whole pass, and it makes hasPendingBindings report false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static DialogNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogNavBinding>inflate(inflater, R.layout.dialog_nav, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent and attach set to false gives a detached root, which bind then
        // checks and wraps.
        return bind(inflater.inflate(R.layout.dialog_nav, null, false), bindingComponent);
    }

    @NonNull
    public static DialogNavBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNavBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from dialog_nav, because the array indexes above would
        // then point at the wrong views.
        if (!"layout/dialog_nav_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogNavBinding(bindingComponent, view);
    }
}
