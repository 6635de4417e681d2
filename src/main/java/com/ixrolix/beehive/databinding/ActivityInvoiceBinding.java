/*
 * Connects the invoice screen layout to an InvoiceViewModel. The constructor pulls seven views out
 * of the inflated tree. Any change to the view model, or to one of its four observables, sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock, reads only the view-model values whose bits are set, moves its listeners onto
 * the observables it read, and pushes the values to the list, the total text, the select-all row
 * and checkbox, and the next button. The static inflate and bind methods create the binding, and
 * bind rejects a root whose tag does not name this layout.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.viewModel.main.personal.InvoiceViewModel;
import com.ixrolix.beehive.viewModel.main.personal.ItemInvoiceViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ActivityInvoiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final LinearLayout total;
    @Nullable
    private InvoiceViewModel mViewModel;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final CheckBox mboundView4;
    @NonNull
    private final Button mboundView5;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces that with 32.
     * All reads and writes happen inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public ActivityInvoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observable slots that onFieldChange handles, 0 to 3.
        super(bindingComponent, root, 4);
        // 7 slots, so the bindings array holds indices 0 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[1];
        // Each view captured by slot has its tag cleared here, but total (slot 6), found through
        // sViewsWithIds, is left as it is.
        this.list.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (CheckBox) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.total = (LinearLayout) bindings[6];
        this.setRootTag(root);
        // Schedules the first full bind; without it nothing would be written to the views until a
        // field changed.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 32 alone is the initial-bind bit. Every mask in executeBindings (48, 49, 50, 52, 56)
            // includes 32, so one pass after this writes every view and resets the layout manager.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the 32.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false, so the caller can tell it
        // was not taken.
        if (7 == variableId) {
            this.setViewModel((InvoiceViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Setting null is allowed: the next bind clears the total text, unchecks the box, disables the
     * next button and passes null commands.
     */
    public void setViewModel(@Nullable InvoiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        // Tells observers of this binding that variable 7 changed before the rebind runs.
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public InvoiceViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 isSelectedAll, 1
     * totalInfo, 2 mItemViewModels, 3 isNextEnable. A true return means a dirty bit was set.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelIsSelectedAll((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeViewModelTotalInfo((ObservableField) object, fieldId);
            case 2:
                return this.onChangeViewModelMItemViewModels((ObservableList) object, fieldId);
            case 3:
                return this.onChangeViewModelIsNextEnable((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsSelectedAll(ObservableBoolean ViewModelIsSelectedAll, int fieldId) {
        // Only fieldId 0 sets the bit; any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelTotalInfo(ObservableField<String> ViewModelTotalInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelMItemViewModels(ObservableList<ItemInvoiceViewModel> ViewModelMItemViewModels, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelIsNextEnable(ObservableBoolean ViewModelIsNextEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bits 0-3 track the observable fields, bit 4 the view model, bit 5 the initial bind.
        InvoiceViewModel viewModel = this.mViewModel;
        Command<Void> nextCommandViewModelSelectAllCommand0 = null;
        OnItemBind<ItemInvoiceViewModel> ViewModelItemView = null;
        ObservableList<ItemInvoiceViewModel> ViewModelMItemViewModels = null;
        String javaLangStringViewModelTotalInfoGet = null;
        Command<Void> nextCommandViewModelNextCommand = null;
        boolean viewModelIsNextEnableGet = false;
        boolean viewModelIsSelectedAllGet1 = false;
        ObservableBoolean ViewModelIsSelectedAll;
        ObservableField<String> ViewModelTotalInfo;
        ObservableBoolean ViewModelIsNextEnable;

        // 63 covers bits 0 to 5; with none set, nothing is read.
        if ((63 & dirtyFlags) != 0) {
            // 48 is 32 | 16. The two commands are not observables, so they are re-read only on the
            // initial bind or when the view model is replaced.
            if ((dirtyFlags & 48) != 0) {
                if (viewModel != null) {
                    nextCommandViewModelSelectAllCommand0 = viewModel.getSelectAllCommand();
                    nextCommandViewModelNextCommand = viewModel.getNextCommand();
                } else {
                    nextCommandViewModelSelectAllCommand0 = null;
                    nextCommandViewModelNextCommand = null;
                }
            } else {
                nextCommandViewModelSelectAllCommand0 = null;
                nextCommandViewModelNextCommand = null;
            }

            // 49 is 48 | 1. Example: isSelectedAll flips, dirtyFlags becomes 1, and only this
            // block and the setChecked call below run.
            if ((dirtyFlags & 49) != 0) {
                if (viewModel != null) {
                    ViewModelIsSelectedAll = viewModel.isSelectedAll();
                } else {
                    ViewModelIsSelectedAll = null;
                }

                // Moves the listener in slot 0 to the current observable, or drops it when that is
                // null, so an old view model's observable stops marking this binding dirty.
                this.updateRegistration(0, ViewModelIsSelectedAll);
                if (ViewModelIsSelectedAll != null) {
                    viewModelIsSelectedAllGet1 = ViewModelIsSelectedAll.get();
                }
            }

            // 50 is 48 | 2.
            if ((dirtyFlags & 50) != 0) {
                if (viewModel != null) {
                    ViewModelTotalInfo = viewModel.getTotalInfo();
                } else {
                    ViewModelTotalInfo = null;
                }

                this.updateRegistration(1, ViewModelTotalInfo);

                if (ViewModelTotalInfo != null) {
                    javaLangStringViewModelTotalInfoGet = ViewModelTotalInfo.get();
                }
            }

            // 52 is 48 | 4. The list and its item binding are read together because setAdapter
            // below needs both.
            if ((dirtyFlags & 52) != 0) {
                if (viewModel != null) {
                    ViewModelMItemViewModels = viewModel.getMItemViewModels();
                    ViewModelItemView = viewModel.getItemView();
                } else {
                    ViewModelMItemViewModels = null;
                    ViewModelItemView = null;
                }

                this.updateRegistration(2, ViewModelMItemViewModels);
            }

            // 56 is 48 | 8.
            if ((dirtyFlags & 56) != 0) {
                if (viewModel != null) {
                    ViewModelIsNextEnable = viewModel.isNextEnable();
                } else {
                    ViewModelIsNextEnable = null;
                }

                this.updateRegistration(3, ViewModelIsNextEnable);
                if (ViewModelIsNextEnable != null) {
                    viewModelIsNextEnableGet = ViewModelIsNextEnable.get();
                }
            }
        }

        // Runs only when bit 32 is set, that is on the initial bind or after invalidateAll, not on
        // a view model swap alone.
        if ((dirtyFlags & 32) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.list, LayoutManagers.linear());
        }

        if ((dirtyFlags & 52) != 0) {
            // Both the item binding and the list are null when the view model is null.
            BindingRecyclerViewAdapters.setAdapter(this.list, BindingCollectionAdapters.toItemBinding(ViewModelItemView), ViewModelMItemViewModels, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }

        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, javaLangStringViewModelTotalInfoGet);
        }

        if ((dirtyFlags & 48) != 0) {
            // Select-all clicks are wired to the row mboundView3, while the checkbox mboundView4
            // only has its checked state written below.
            ViewBindingAdapter.clickCommand(this.mboundView3, nextCommandViewModelSelectAllCommand0);
            ViewBindingAdapter.clickCommand(this.mboundView5, nextCommandViewModelNextCommand);
        }

        if ((dirtyFlags & 49) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelIsSelectedAllGet1);
        }

        if ((dirtyFlags & 56) != 0) {
            // Stays false when the view model or its isNextEnable observable is null.
            this.mboundView5.setEnabled(viewModelIsNextEnableGet);
        }

    }

    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default binding component.
        return
                inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return
                DataBindingUtil.inflate(inflater, R.layout.activity_invoice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return
                inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the tag check below applies.
        return
                bind(inflater.inflate(R.layout.activity_invoice, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInvoiceBinding bind(@NonNull View view) {
        return
                bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string; any other view, such as one from a
        // different layout, throws with its actual tag in the message.
        if (!"layout/activity_invoice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityInvoiceBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.total, 6);
    }
}
