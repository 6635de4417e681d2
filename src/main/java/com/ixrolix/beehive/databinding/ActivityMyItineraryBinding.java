/*
 * Binds the itinerary screen to a MyItineraryViewModel: a swipe-refresh container, a RecyclerView
 * fed from the view-model's item list, and an included empty-state layout shown when the view
 * model reports empty. Three observables are watched in slots 0–2 (isEmpty, the item list,
 * isRefreshing). A change in one sets a bit in mDirtyFlags, and executeBindings reads only the
 * values those bits cover before updating views. The included ViewEmptyXcBinding is a child
 * binding: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * through to it.
 */
package com.ixrolix.beehive.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.recyclerview.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.viewModel.main.personal.ItineraryItemViewModel;
import com.ixrolix.beehive.viewModel.main.personal.MyItineraryViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityMyItineraryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView actList;
    @NonNull
    public final SwipeRefreshLayout actSwipeSrl;
    @Nullable
    private final ViewEmptyXcBinding mboundView01;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private MyItineraryViewModel mViewModel;
    /**
     * Dirty bits: 1 isEmpty, 2 item list, 4 isRefreshing, 8 view model replaced, 16 full
     * invalidation.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Declares one include on root slot 0: tag "view_empty_xc", bound into slot 3, inflated
        // from R.layout.view_empty_xc. IncludedLayouts(4) is sized to the four binding slots.
        int[] iArr = new int[1];
        iArr[0] = 3;
        String[] strArr = new String[1];
        strArr[0] = "view_empty_xc";
        int[] iArr2 = new int[1];
        iArr2[0] = R.layout.view_empty_xc;
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, strArr, iArr, iArr2);
    }

    public ActivityMyItineraryBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // 3 observable slots, matching the cases in onFieldChange; mapBindings fills four slots,
        // 0–3.
        super(component, view, 3);
        Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.actList = (RecyclerView) bindings[2];
        this.actList.setTag(null);
        this.actSwipeSrl = (SwipeRefreshLayout) bindings[1];
        this.actSwipeSrl.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child of this one.
        this.mboundView01 = (ViewEmptyXcBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings (24, 25, 26, 28) contains 16, so a full invalidation
            // reaches every branch.
            this.mDirtyFlags = 16;
        }
        // The child is invalidated as well, so its views are also fully rebound.
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if either this binding or the included one has dirty bits.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 7, the view model, is accepted; any other id returns false.
        if (7 == variableId) {
            setViewModel((MyItineraryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 8 appears in every mask except the bare 16 check, so a swap re-reads everything but does
     * not reset the layout manager.
     */
    public void setViewModel(@Nullable MyItineraryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public MyItineraryViewModel getViewModel() {
        return this.mViewModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to the included empty-view binding.
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId matches the updateRegistration slots: 0 isEmpty, 1 item list, 2 isRefreshing. A
     * fieldId other than 0 is ignored by each handler.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsEmpty((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelMItemViewModels((ObservableList) object, fieldId);
            case 2:
                return onChangeViewModelIsRefreshing((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsEmpty(ObservableBoolean ViewModelIsEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelMItemViewModels(ObservableList<ItineraryItemViewModel> ViewModelMItemViewModels, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelIsRefreshing(ObservableField<Boolean> ViewModelIsRefreshing, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Snapshots and clears the flags under the lock, then reads the view model before touching any
     * views.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Command<Void> viewModelOnRefreshCommand = null;
        Command<Integer> viewModelOnLoadMoreCommand = null;
        boolean viewModelIsRefreshingGet = false;
        int viewModelIsEmptyViewVISIBLEViewGONE = 0;
        ItemBinding viewModelItemView = null;
        ObservableList viewModelMItemViewModels = null;
        ObservableBoolean viewModelIsEmpty = null;
        boolean viewModelIsEmptyGet = false;
        ObservableField<Boolean> viewModelIsRefreshing = null;
        MyItineraryViewModel viewModel = this.mViewModel;
        // 31 covers all five bits. For example, a list change sets bit 2: 2 & 26 rebuilds the
        // adapter, while 2 & 24 is zero, so the refresh and load-more commands stay attached.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 24) != 0) {
                if (viewModel != null) {
                    viewModelOnLoadMoreCommand = viewModel.getOnLoadMoreCommand();
                    viewModelOnRefreshCommand = viewModel.getOnRefreshCommand();
                }
            }
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    viewModelIsEmpty = viewModel.isEmpty();
                }
                updateRegistration(0, viewModelIsEmpty);
                viewModelIsEmptyGet = viewModelIsEmpty != null ? viewModelIsEmpty.get() : false;
                if ((dirtyFlags & 25) != 0) {
                    if (viewModelIsEmptyGet) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // VISIBLE when empty and GONE otherwise; a null observable counts as not empty.
                viewModelIsEmptyViewVISIBLEViewGONE = viewModelIsEmptyGet ? 0 : 8;
            }
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    viewModelMItemViewModels = viewModel.getMItemViewModels();
                    // The item layout binding is fetched together with the list, so setAdapter
                    // always receives a matching pair.
                    viewModelItemView = viewModel.getItemView();
                }
                updateRegistration(1, viewModelMItemViewModels);
            }
            if ((dirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }
                updateRegistration(2, viewModelIsRefreshing);
                // safeUnbox turns a null Boolean, or a missing field, into false.
                viewModelIsRefreshingGet = ViewDataBinding.safeUnbox(viewModelIsRefreshing != null ? viewModelIsRefreshing.get() : null);
            }
        }
        if ((dirtyFlags & 16) != 0) {
            // The linear layout manager is set only on full invalidation.
            BindingRecyclerViewAdapters.setLayoutManager(this.actList, LayoutManagers.linear());
        }
        if ((dirtyFlags & 24) != 0) {
            ViewBindingAdapter.onLoadMoreCommand(this.actList, viewModelOnLoadMoreCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.swiperefresh.ViewBindingAdapter.onRefreshCommand(this.actSwipeSrl, viewModelOnRefreshCommand);
        }
        if ((dirtyFlags & 26) != 0) {
            // The three trailing nulls leave the optional adapter, id and view-holder factories
            // unset.
            BindingRecyclerViewAdapters.setAdapter(this.actList, viewModelItemView, viewModelMItemViewModels, null, null, null);
        }
        if ((dirtyFlags & 28) != 0) {
            this.actSwipeSrl.setRefreshing(viewModelIsRefreshingGet);
        }
        if ((dirtyFlags & 25) != 0) {
            // Toggles the included layout's root, not a view inside it.
            this.mboundView01.getRoot().setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending updates after this binding's own.
        executeBindingsOn(this.mboundView01);
    }

    @NonNull
    public static ActivityMyItineraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and inflates the activity_my_itinerary layout
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyItineraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyItineraryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_itinerary, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyItineraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyItineraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_my_itinerary, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyItineraryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyItineraryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag throws a RuntimeException that
        // quotes it.
        if ("layout/activity_my_itinerary_0".equals(view.getTag())) {
            return new ActivityMyItineraryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
