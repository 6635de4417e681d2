/*
 * Drives the invoice history screen from an InvoiceHistoryViewModel. The model's isEmpty flag
 * toggles an empty hint, and its item list and item binding feed the RecyclerView adapter. Two
 * observables are watched, isEmpty in slot 0 and items in slot 1. Each rebind pass in
 * executeBindings picks blocks by testing the cleared snapshot of dirty bits against masks that
 * combine the block's own bit with the model and full-rebind bits. The layout manager is set only
 * on full rebinds, while the adapter is reset whenever the model or the list changes.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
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
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.viewModel.main.personal.InvoiceHistoryViewModel;
import com.ixrolix.beehive.viewModel.main.personal.ItemInvoiceHistoryViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binding of activity_invoice_history: the invoice list (variable 7, InvoiceHistoryViewModel) and
 * an empty hint shown while isEmpty is true. Dirty bits: 0x1 isEmpty, 0x2 items, 0x4 view model
 * replaced, 0x8 full invalidation.
 */
public class ActivityInvoiceHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView empty;
    @NonNull
    public final RecyclerView list;
    @Nullable
    private InvoiceHistoryViewModel mViewModel;
    private long mDirtyFlags = -1;

    public ActivityInvoiceHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots (isEmpty, items) and a 3-view array: root, empty hint and list,
        // each with its binding marker cleared after lookup.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.empty = (TextView) bindings[1];
        this.empty.setTag(null);
        this.list = (RecyclerView) bindings[2];
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both 0xd and 0xe, so a full invalidation runs every block.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is left, such as right after construction or after a setViewModel
            // before the next pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 7 is the viewModel variable; other ids return false.
        if (7 == variableId) {
            setViewModel((InvoiceHistoryViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable InvoiceHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 lies in both masks, so the hint and the list both move to the new model's
            // observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public InvoiceHistoryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to 0x1 and slot 1 to 0x2; a slot above 1 or a specific property id returns
        // false.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final InvoiceHistoryViewModel viewModel = mViewModel;
        ItemBinding<ItemInvoiceHistoryViewModel> itemBinding = null;
        ObservableList<ItemInvoiceHistoryViewModel> items = null;
        // Mask 0xd is isEmpty, model replaced or full rebind. Example: with no model the flag is
        // null, so the hint is GONE; a model whose isEmpty is true shows it.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean isEmpty = viewModel != null ? viewModel.isEmpty() : null;
            updateRegistration(0, isEmpty);
            this.empty.setVisibility(isEmpty != null && isEmpty.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                itemBinding = viewModel.getItemBinding();
                items = viewModel.getItems();
            }
            // Registered even when null, so the listener on a previous model's list is removed
            // after the model changes.
            updateRegistration(1, items);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full rebind, ahead of the adapter in the same pass.
            BindingRecyclerViewAdapters.setLayoutManager(this.list, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Mask 0xe: a list change alone (0x2) reaches here and passes the same list and item
            // binding read above.
            BindingRecyclerViewAdapters.setAdapter(this.list, itemBinding, items, null, null, null);
        }
    }

    @NonNull
    public static ActivityInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityInvoiceHistoryBinding>inflate(inflater, R.layout.activity_invoice_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInvoiceHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for activity_invoice_history, including untagged views.
        if (!"layout/activity_invoice_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInvoiceHistoryBinding(bindingComponent, view);
    }
}
