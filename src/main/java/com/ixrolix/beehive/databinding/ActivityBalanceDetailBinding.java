/*
 * Binds the balance-detail screen layout to a BalanceDetailViewModel. It wraps the root
 * ConstraintLayout, the RecyclerView and an included empty-state binding. Changes arrive in two
 * ways: setViewModel is called, or an observed isEmpty flag or item list reports through
 * onFieldChange. Each sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock. It refreshes only the parts they select: the list adapter
 * from the model's item list and item binding, and the empty view's visibility from isEmpty.
 */
package com.ixrolix.beehive.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.viewModel.main.personal.BalanceDetailViewModel;
import com.ixrolix.beehive.viewModel.main.personal.ItemBalanceDetailViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityBalanceDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) includes the empty-state layout, whose binding lands in slot 2 of
        // three; slot 1 is the RecyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"view_empty_shouzhi"}, new int[]{2}, new int[]{R.layout.view_empty_shouzhi});
        sViewsWithIds = null;
    }

    @NonNull
    public final RecyclerView list;
    private final ConstraintLayout mboundView0;
    @Nullable
    private final ViewEmptyShouzhiBinding mboundView01;
    /**
     * Bits used: 1 isEmpty changed, 2 item list changed, 4 view model replaced, 8 full
     * invalidation. The constructor's invalidateAll resets the all-ones start value to 8.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private BalanceDetailViewModel mViewModel;

    public ActivityBalanceDetailBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 2 is the count of observables this binding can listen to: local id 0 for isEmpty and
        // 1 for the item list.
        super(dataBindingComponent, view, 2);
        Object[] bindings = mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[1];
        this.list.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (ViewEmptyShouzhiBinding) bindings[2];
        // Links the included empty-state binding to this one as its container.
        setContainedBinding(this.mboundView01);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static ActivityBalanceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Only a root view carrying this layout's tag is accepted; any other tag, or none, throws.
        if ("layout/activity_balance_detail_0".equals(view.getTag())) {
            return new ActivityBalanceDetailBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return bind(layoutInflater.inflate(R.layout.activity_balance_detail, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        return (ActivityBalanceDetailBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_balance_detail, viewGroup, z, dataBindingComponent);
    }

    /**
     * Id 0 means the whole observable changed; only then is bit 1 set and true returned so a
     * rebind is scheduled. Other ids are ignored.
     */
    private boolean onChangeViewModelIsEmpty(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as for isEmpty, marking bit 2 so only the list adapter is refreshed.
     */
    private boolean onChangeViewModelMItemViewModels(ObservableList<ItemBalanceDetailViewModel> observableList, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long j;
        ItemBinding<ItemBalanceDetailViewModel> itemBinding;
        ObservableList<ItemBalanceDetailViewModel> observableList;
        int i = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // for another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BalanceDetailViewModel balanceDetailViewModel = this.mViewModel;
        // 15 is any bit; 13 (8|4|1) selects the empty-state part and 14 (8|4|2) the list part.
        // Example: after setViewModel alone j is 4, so both parts refresh, but the layout manager
        // (bit 8 only) is not reset.
        if ((15 & j) != 0) {
            if ((j & 13) != 0) {
                ObservableBoolean isEmpty = balanceDetailViewModel != null ? balanceDetailViewModel.isEmpty() : null;
                // Moves the listener at local id 0 to the current isEmpty observable; with a null
                // model nothing stays registered there.
                updateRegistration(0, isEmpty);
                boolean z = false;
                if (isEmpty != null) {
                    z = isEmpty.get();
                }
                if ((j & 13) != 0) {
                    j = z ? j | 32 : j | 16;
                }
                // The empty view is VISIBLE (0) when the list is empty and GONE (8) otherwise; a
                // null model or null flag counts as not empty.
                if (!z) {
                    i = 8;
                }
            }
            if ((14 & j) != 0) {
                if (balanceDetailViewModel != null) {
                    observableList = balanceDetailViewModel.getMItemViewModels();
                    itemBinding = balanceDetailViewModel.getItemView();
                } else {
                    itemBinding = null;
                    observableList = null;
                }
                // Listening to the list makes later item changes set bit 2.
                updateRegistration(1, observableList);
            } else {
                itemBinding = null;
                observableList = null;
            }
        } else {
            itemBinding = null;
            observableList = null;
        }
        if ((j & 8) != 0) {
            // Set only on full invalidation, so replacing the model keeps the existing linear
            // layout manager.
            BindingRecyclerViewAdapters.setLayoutManager(this.list, LayoutManagers.linear());
        }
        if ((14 & j) != 0) {
            // Passes no custom adapter, item ids or view-holder factory, only the model's item
            // binding and list.
            BindingRecyclerViewAdapters.setAdapter(this.list, itemBinding, observableList, null, null, null);
        }
        if ((j & 13) != 0) {
            this.mboundView01.getRoot().setVisibility(i);
        }
        // Runs the included binding's own pending work after its root visibility has been set.
        executeBindingsOn(this.mboundView01);
    }

    @Nullable
    public BalanceDetailViewModel getViewModel() {
        return this.mViewModel;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding also counts.
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 alone refreshes everything, because every mask tested in executeBindings contains
            // it.
            this.mDirtyFlags = 8;
        }
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModelIsEmpty((ObservableBoolean) obj, i2);
            case 1:
                return onChangeViewModelMItemViewModels((ObservableList) obj, i2);
            default:
                return false;
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 7 is handled; any other id returns false.
        if (7 != i) {
            return false;
        }
        setViewModel((BalanceDetailViewModel) obj);
        return true;
    }

    /**
     * Bit 4 refreshes both the empty view and the list on the next bind. notifyPropertyChanged(7)
     * tells listeners on this binding that the model was replaced.
     */
    public void setViewModel(@Nullable BalanceDetailViewModel balanceDetailViewModel) {
        this.mViewModel = balanceDetailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
