/*
 * Maps the views of the licence authentication content layout and binds nothing else. It has no
 * variables and no observables, so a rebind pass only clears the pending bits. The ViewPager is
 * found by id and exposed as a public field, and the frame root is the only view whose binding
 * marker is cleared. Instances come from the tag-checked bind or from the inflate overloads.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixrolix.beehive.R;

/**
 * Binding for the content of the licence authentication screen (bound inside the title shell); no
 * variables, it exposes the pager that holds the licence and identity pages.
 */
public class ActivityLicenseAuthenticationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The pager has an id but no expressions, so mapBindings places it at index 1 by id.
        sViewsWithIds.put(R.id.license_vp, 1);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ViewPager licenseVp;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public ActivityLicenseAuthenticationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, so onFieldChange never has anything to handle; mapBindings fills
        // a 2-view array.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.licenseVp = (ViewPager) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests one pass, and that pass does nothing but clear the 0x1 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Becomes false once executeBindings has run and cleared the bits.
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
        // Nothing is registered, so there is never a field to react to and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot is taken and discarded; clearing the field is what ends the pending
            // state that hasPendingBindings reports.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ActivityLicenseAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLicenseAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLicenseAuthenticationBinding>inflate(inflater, R.layout.activity_license_authentication, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLicenseAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLicenseAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_license_authentication, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLicenseAuthenticationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLicenseAuthenticationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact root tag makes bind throw.
        if (!"layout/activity_license_authentication_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLicenseAuthenticationBinding(bindingComponent, view);
    }
}
