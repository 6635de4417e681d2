/*
 * Binds the promotion screen's RecyclerView to a PromotionViewModel's observable item list and
 * item binding. setViewModel and changes to that list mark bits in mDirtyFlags and request a
 * rebind. executeBindings clears the bits, sets a linear layout manager only on a full pass, and
 * rebuilds the adapter whenever any bit is set. Registration slot 0 follows the current list, so a
 * replaced model's list stops causing rebinds.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.viewModel.main.PromotionViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binds activity_promotion to a PromotionViewModel (variable 7): the list shows mItemViewModels
 * with itemView. Dirty bits: 0x1 the item list, 0x2 view model replaced, 0x4 full invalidation.
 */
public class ActivityPromotionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root and the list both carry bound expressions, so no id-only table is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private PromotionViewModel mViewModel;
    private long mDirtyFlags = -1;

    public ActivityPromotionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable slot, for the item list.
        super(bindingComponent, root, 1);
        // Two slots: root 0 and list 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[1];
        this.list.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // First pass: installs the layout manager and binds whatever list the model has by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks in executeBindings, so a full invalidation runs both
            // blocks.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 7 carries the view model; a value of another type fails the cast with
        // ClassCastException.
        if (7 == variableId) {
            setViewModel((PromotionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PromotionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 is inside 0x7 but not 0x4, so a new model rebuilds the adapter but keeps the
            // existing layout manager.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public PromotionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported for slot 0 with property id 0 counts; anything else returns false
        // and requests no rebind.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Marks the list change; it is handled by the 0x7 block on the next pass.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change during the pass sets new
            // bits and triggers another rebind.
            mDirtyFlags = 0;
        }
        ObservableList viewModelMItemViewModels = null;
        ItemBinding viewModelItemView = null;
        // Read once so the whole pass uses a single model even if it is replaced concurrently.
        PromotionViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x4L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.list, LayoutManagers.linear());
        }
        // 0x7 covers every bit. For example, a list change alone leaves 0x1, and 0x1 & 0x7 = 1, so
        // any pending change rebuilds the adapter.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // With a null model both values stay null, and the adapter is set with no list.
                viewModelMItemViewModels = viewModel.getMItemViewModels();
                viewModelItemView = viewModel.getItemView();
            }
            // Moves the slot 0 listener to the current list, or unregisters it when the list is
            // null.
            updateRegistration(0, viewModelMItemViewModels);
            BindingRecyclerViewAdapters.setAdapter(this.list, viewModelItemView, viewModelMItemViewModels, null, null, null);
        }
    }

    @NonNull
    public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_promotion under the optional root and creates this
        // binding.
        return DataBindingUtil.<ActivityPromotionBinding>inflate(inflater, R.layout.activity_promotion, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent; attaching the returned root is left to the caller.
        return bind(inflater.inflate(R.layout.activity_promotion, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPromotionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPromotionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root that does not carry the activity_promotion marker, throwing a
        // RuntimeException that includes the tag it found.
        if (!"layout/activity_promotion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPromotionBinding(bindingComponent, view);
    }
}
