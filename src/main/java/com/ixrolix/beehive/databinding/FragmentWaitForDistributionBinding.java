/*
 * Gives typed access to the wait-for-distribution layout's root, an image view and a linear
 * layout, with no variables or observed values. Inflate and bind both reach the constructor, which
 * casts three slots from mapBindings into fields. The dirty-flag word is set on invalidation and
 * cleared by executeBindings, and nothing else is bound.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrolix.beehive.R;

public class FragmentWaitForDistributionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two ids take slots 1 and 2 of the mapped array, and slot 0 holds the root.
        sViewsWithIds.put(R.id.ll_person_car, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
    }
    // views
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout llPersonCar;
    // values
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentWaitForDistributionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the root plus the two mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView3 = (ImageView) bindings[2];
        this.llPersonCar = (LinearLayout) bindings[1];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been read into mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; executeBindings clears it without updating any view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until the rebind pass runs executeBindings and clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered (super received 0 slots), so there is no change to act
        // on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock makes hasPendingBindings report false after the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentWaitForDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWaitForDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and attach it to root when attachToRoot is true.
        return DataBindingUtil.<FragmentWaitForDistributionBinding>inflate(inflater, R.layout.fragment_wait_for_distribution, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWaitForDistributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWaitForDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_wait_for_distribution, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentWaitForDistributionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWaitForDistributionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws on any root not tagged with this layout's marker, so the casts in the constructor
        // never meet a foreign layout.
        if (!"layout/fragment_wait_for_distribution_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWaitForDistributionBinding(bindingComponent, view);
    }
}
