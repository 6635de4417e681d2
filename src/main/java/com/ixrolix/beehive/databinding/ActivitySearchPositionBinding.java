/*
 * Binds the search-position layout, mapping its root RelativeLayout and its SearchView into fields
 * and holding a SearchPositionViewModel reference. No expression in the layout reads the view
 * model, so there are no observable slots, onFieldChange always returns false, and executeBindings
 * only clears the dirty mask. Instances come from the static inflate or bind methods, and bind
 * checks the root's layout tag.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.viewModel.main.SearchPositionViewModel;

public class ActivitySearchPositionBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // searchView is found by id in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.search_view, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.ixrolix.beehive.util.searchview.SearchView searchView;
    // variables
    @Nullable
    private SearchPositionViewModel mViewModel;
    // Dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySearchPositionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots, because this layout watches no view-model fields.
        super(bindingComponent, root, 0);
        // 2 is the size of the bindings array, covering slot 0 (the root) and slot 1 (searchView).
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchView = (com.ixrolix.beehive.util.searchview.SearchView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag bit here; it keeps hasPendingBindings true until
                // executeBindings clears it.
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
        // 7 is the id of the viewModel variable
        if (7 == variableId) {
            setViewModel((SearchPositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it sets no flag, requests no rebind and sends no notification,
     * because no view depends on the value; getViewModel returns it unchanged.
     */
    public void setViewModel(@Nullable SearchPositionViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public SearchPositionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is applied to the views; taking and clearing the mask is what ends the pending
        // state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySearchPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySearchPositionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_search_position, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_search_position, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySearchPositionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchPositionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Like the return screen's bind, this rejects a view without this layout's root tag and
        // reports the tag it found.
        if (!"layout/activity_search_position_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchPositionBinding(bindingComponent, view);
    }
}
