/*
 * Connects the activity_integral view tree to an IntegralViewModel. setViewModel or setVariable
 * stores the model and marks it dirty, and observable changes arrive through onFieldChange. Each
 * rebind pass in executeBindings then reads a snapshot of the dirty bits to decide which views to
 * refresh. The goods list and the points text are each watched through one registration slot (0
 * and 1), so replacing the model moves the listeners to the new model's observables. The static
 * bind methods check the root's layout tag before building the binding. The inflate overloads
 * reach construction either through DataBindingUtil or by inflating the layout detached and
 * calling bind.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.ixrolix.beehive.viewModel.main.personal.IntegralViewModel;
import com.ixrolix.beehive.viewModel.main.personal.ItemIntegralViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binding for activity_integral. It holds the IntegralViewModel the activity sets and exposes the
 * back and history entries, which the activity wires itself, and the goods list bound to the
 * model's items, and the points the model holds. Dirty bits: 0x1 view model replaced, 0x2 full
 * invalidation, 0x4 items changed, 0x8 points changed.
 */
public class ActivityIntegralBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The back and history views carry ids but no binding expressions, so mapBindings finds
        // them by id and places them at indices 1 and 2 of the view array, the same indices the
        // constructor reads.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.history, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView back;
    @NonNull
    public final TextView history;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private IntegralViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    /**
     * The 2 passed to super is the number of observable slots, matching slot 0 (items) and slot 1
     * (points) in executeBindings; 5 is the size of the view array mapBindings fills.
     */
    public ActivityIntegralBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[3];
        // Clearing the tag removes the binding marker mapBindings used to locate this view; back
        // and history are found by id instead and keep their tags.
        this.list.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.back = (TextView) bindings[1];
        this.history = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views reflect whatever model is set before that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces any earlier pending bits, which loses nothing
            // because 0x2 passes every mask in executeBindings.
            mDirtyFlags = 0x2L;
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
        // 7 is the id this binding uses for the viewModel variable; any other id is reported back
        // as not set.
        if (7 == variableId) {
            setViewModel((IntegralViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable IntegralViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 reruns the list and points blocks against the new model, and
            // notifyPropertyChanged(7) tells listeners of this binding that the variable changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public IntegralViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the two registered slots and a whole-object change (fieldId 0) are handled;
        // anything else returns false, so no rebind is requested.
        if (localFieldId > 1 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Example: an item added to the list arrives as slot 0 and sets 0x4; a new points
            // value arrives as slot 1 and sets 0x8.
            mDirtyFlags |= localFieldId == 0 ? 0x4L : 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that lands during this
            // pass sets fresh bits and is bound on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final IntegralViewModel viewModel = mViewModel;
        ItemBinding<ItemIntegralViewModel> itemBinding = null;
        ObservableList<ItemIntegralViewModel> items = null;
        // Mask 0x7 covers model replaced, full rebind and items changed. With no model, items
        // stays null and slot 0 is unregistered.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                itemBinding = viewModel.getItemBinding();
                items = viewModel.getItems();
            }
            updateRegistration(0, items);
        }
        // Mask 0xb covers model replaced, full rebind and points changed. Example: with only 0x8
        // set, 0x8 & 0xb = 0x8, so just the text is refreshed and the list is untouched.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<String> point = viewModel != null ? viewModel.getPoint() : null;
            updateRegistration(1, point);
            TextViewBindingAdapter.setText(this.mboundView4, point != null ? point.get() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The layout manager does not depend on the model, so it is installed only on a full
            // rebind.
            BindingRecyclerViewAdapters.setLayoutManager(this.list, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs under the same mask as the items block, so the adapter gets the item binding
            // and list read in this pass; a list change (0x4) alone rebinds it with the same list
            // object.
            BindingRecyclerViewAdapters.setAdapter(this.list, itemBinding, items, null, null, null);
        }
    }

    @NonNull
    public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityIntegralBinding>inflate(inflater, R.layout.activity_integral, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates the root through bind.
        return bind(inflater.inflate(R.layout.activity_integral, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityIntegralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegralBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other view, including an untagged one,
        // makes bind throw.
        if (!"layout/activity_integral_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIntegralBinding(bindingComponent, view);
    }
}
