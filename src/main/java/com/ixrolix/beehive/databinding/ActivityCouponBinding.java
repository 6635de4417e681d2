/*
 * Binds the coupon screen to a CouponViewModel: an activate button with a click command and
 * enabled state, a code field with a change command, a container whose visibility follows a flag,
 * and a RecyclerView listing ItemCouponViewModel entries. Three observables are tracked in
 * listener slots 0–2, and their changes, setViewModel and invalidateAll each set their own bit in
 * mDirtyFlags. executeBindings reads and clears the bits and uses masks to redo only the affected
 * bindings. The layout manager is applied only on a full rebind. The inflate and bind factories
 * reach the constructor after bind checks the root tag.
 */
package com.ixrolix.beehive.databinding;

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
import android.widget.EditText;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.viewModel.main.personal.CouponViewModel;
import com.ixrolix.beehive.viewModel.main.personal.ItemCouponViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ActivityCouponBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The hint text has no binding tag and is reached only by its id, in slot 5; slots 0–4
        // come from tags.
        sViewsWithIds.put(R.id.add_coupon_hint, 5);
    }

    @NonNull
    public final TextView activate;
    @NonNull
    public final TextView addCouponHint;
    @NonNull
    public final EditText couponCode;
    @NonNull
    public final RecyclerView couponList;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    /**
     * Bits: 1 isShowAdd, 2 the item list, 4 isActivateEnable, 8 a new view model, 16 a full
     * rebind. The initial -1 is replaced with 16 in the constructor.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private CouponViewModel mViewModel;

    public ActivityCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves three listener slots, matching updateRegistration ids 0, 1 and 2 and the cases
        // in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activate = (TextView) bindings[3];
        this.activate.setTag(null);
        this.addCouponHint = (TextView) bindings[5];
        this.couponCode = (EditText) bindings[2];
        this.couponCode.setTag(null);
        this.couponList = (RecyclerView) bindings[4];
        this.couponList.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 passes every mask tested in executeBindings (31, 25, 26, 24, 28 and 16). It is
            // the only value that reaches the layout-manager step.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            this.setViewModel((CouponViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CouponViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 falls in masks 24–31, so a new view model re-reads every command and
            // observable but leaves the layout manager alone.
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public CouponViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here must match the ids given to updateRegistration: 0 isShowAdd, 1 the
        // item list, 2 isActivateEnable.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsShowAdd((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelMItemViewModels((ObservableList<ItemCouponViewModel>) object, fieldId);
            case 2:
                return onChangeViewModelIsActivateEnable((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsShowAdd(ObservableBoolean ViewModelIsShowAdd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMItemViewModels(ObservableList<ItemCouponViewModel> ViewModelMItemViewModels, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsActivateEnable(ObservableBoolean ViewModelIsActivateEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelIsShowAddViewVISIBLEViewGONE = 0;
        Command ViewModelActivateCommand = null;
        OnItemBind<ItemCouponViewModel> ViewModelI = null;
        Command ViewModelActivateCodeChangeCommand = null;
        ObservableList<ItemCouponViewModel> viewModelMItemViewModels = null;
        boolean viewModelIsActivateEnableGet = false;
        ObservableBoolean viewModelIsShowAdd = null;
        ObservableBoolean viewModelIsActivateEnable = null;
        // Reads and resets the flags in one locked step, so changes during the pass produce a
        // later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CouponViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 31L) != 0) {
            // 25 is 16|8|1. Example: when only isShowAdd changes, the flags are 1, so 1&25 is
            // non-zero and visibility is recomputed, while 1&26 and 1&28 are 0, so the list and
            // the enabled state are left alone.
            if ((dirtyFlags & 25L) != 0) {
                viewModelIsShowAdd = ((viewModel != null) ? viewModel.isShowAdd() : null);
                this.updateRegistration(0, viewModelIsShowAdd);

                boolean viewModelIsShowAddGet = (viewModelIsShowAdd != null) ? viewModelIsShowAdd.get() : false;
                if ((dirtyFlags & 25L) != 0) {
                    if(viewModelIsShowAddGet) {
                        dirtyFlags |= 64L;
                    }
                    else {
                        dirtyFlags |= 32L;
                    }
                }


                // GONE removes the container from the layout rather than just hiding it. A null
                // view model or null observable gives false and therefore GONE.
                viewModelIsShowAddViewVISIBLEViewGONE = viewModelIsShowAddGet ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 26L) != 0) {
                if(viewModel != null) {
                    viewModelMItemViewModels = viewModel.getMItemViewModels();
                    ViewModelI = viewModel.getI();
                }
                // The list is registered in slot 1, so list change notifications set bit 2 and
                // rerun setAdapter under mask 26.
                this.updateRegistration(1, viewModelMItemViewModels);
            }
            if ((dirtyFlags & 24L) != 0) {
                if(viewModel != null) {
                    ViewModelActivateCommand = viewModel.getActivateCommand();
                    ViewModelActivateCodeChangeCommand = viewModel.getActivateCodeChangeCommand();
                }

            }
            // 28 is 16|8|4, so toggling isActivateEnable refreshes only the button's enabled
            // state. It falls back to false when the value is missing.
            if ((dirtyFlags & 28L) != 0) {
                viewModelIsActivateEnable = ((viewModel != null) ? viewModel.isActivateEnable() : null);
                this.updateRegistration(2, viewModelIsActivateEnable);


                viewModelIsActivateEnableGet = (viewModelIsActivateEnable != null) ? viewModelIsActivateEnable.get() : false;
            }
        }
        if ((dirtyFlags & 24L) != 0) {
            ViewBindingAdapter.clickCommand(this.activate, ViewModelActivateCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.couponCode, (Command) null, (Command) null, ViewModelActivateCodeChangeCommand);
        }
        if ((dirtyFlags & 16L) != 0) {
            // Tested against bit 16 alone, so the linear layout manager is set on full rebinds
            // such as the first pass, not on a view model change.
            BindingRecyclerViewAdapters.setLayoutManager(this.couponList, LayoutManagers.linear());
        }
        if ((dirtyFlags & 26L) != 0) {
            // The item binding is built from getI() and paired with the current list; both are
            // null when the view model is null. The three trailing nulls leave the adapter, item
            // ids and view holder factory unspecified.
            BindingRecyclerViewAdapters.setAdapter(this.couponList, BindingCollectionAdapters.toItemBinding(ViewModelI), viewModelMItemViewModels, (BindingRecyclerViewAdapter<ItemCouponViewModel>) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }

        if ((dirtyFlags & 28L) != 0) {
            this.activate.setEnabled(viewModelIsActivateEnableGet);
        }
        if ((dirtyFlags & 25L) != 0) {
            // mboundView1 is the container at tag slot 1, shown or removed according to isShowAdd.
            this.mboundView1.setVisibility(viewModelIsShowAddViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCouponBinding) DataBindingUtil.<ActivityCouponBinding>inflate(inflater, R.layout.activity_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_coupon, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, or a RuntimeException reports the tag that was
        // found instead.
        if (!"layout/activity_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCouponBinding(bindingComponent, view);
    }
}
