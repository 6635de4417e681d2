/*
 * Binds one task row: the list adapter passes an ItemTaskViewModel to setItemViewModel or
 * setVariable(6, ...), which marks the model bit and requests a rebind. executeBindings then takes
 * the dirty bits under the lock, clears them and updates only the views whose bits are set. While
 * binding, each observable read from the model is registered in its own slot through
 * updateRegistration. A later change to that observable reaches onFieldChange, which sets that
 * slot's bit, and the next pass refreshes only the view that depends on it. The static inflate and
 * bind methods build instances, and bind accepts only a view tagged as the root of item_task.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.viewModel.main.personal.ItemTaskViewModel;

/**
 * Row binding for item_task, made by the list adapter, which sets the row's ItemTaskViewModel
 * (variable 6): icon, name, content and reward; the button shows while isShowButton, is enabled
 * by canAware, reads "领取" for button type 1 and "去完成" otherwise, and runs awareCommand.
 * Dirty bits: 0x1 icon, 0x2 taskName, 0x4 taskContent, 0x8 taskFee, 0x10 isShowButton,
 * 0x20 canAware, 0x40 buttonType, 0x80 view model replaced, 0x100 full invalidation.
 */
public class ItemTaskBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button taskButton;
    @NonNull
    public final TextView taskContent;
    @NonNull
    public final TextView taskFee;
    @NonNull
    public final ImageView taskIcon;
    @NonNull
    public final TextView taskName;
    @Nullable
    private ItemTaskViewModel mItemViewModel;
    /**
     * Starts with every bit set so the binding counts as pending right away. invalidateAll then
     * narrows it to 0x100, and every mask in executeBindings contains that bit.
     */
    private long mDirtyFlags = -1;

    public ItemTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of observable slots this binding can register, matching slots 0 to 6 in
        // executeBindings.
        super(bindingComponent, root, 7);
        // Collects the six tagged views, the root and five children, into an array indexed by tag
        // number, so the indexes read below must match the layout's tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.taskButton = (Button) bindings[5];
        this.taskButton.setTag(null);
        this.taskContent = (TextView) bindings[3];
        this.taskContent.setTag(null);
        this.taskFee = (TextView) bindings[4];
        this.taskFee.setTag(null);
        this.taskIcon = (ImageView) bindings[1];
        this.taskIcon.setTag(null);
        this.taskName = (TextView) bindings[2];
        this.taskName.setTag(null);
        // Stores this binding on the root view so the library can look it up from the view later.
        setRootTag(root);
        // Requests the first full bind, so every view has a value before a model is set. With no
        // model the texts are null and the button is hidden, disabled and shows the first label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x100 alone already reaches every step of
            // executeBindings.
            mDirtyFlags = 0x100L;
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
        // 6 is the item view model variable. Any other id returns false, so the caller knows this
        // layout lacks that variable.
        if (6 == variableId) {
            setItemViewModel((ItemTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemViewModel(@Nullable ItemTaskViewModel ItemViewModel) {
        // The model is stored before it is marked dirty and is read only when the pass runs, so
        // the last model set before that pass wins.
        this.mItemViewModel = ItemViewModel;
        synchronized (this) {
            // 0x80 is in every mask, so a new model refreshes all views and re-registers all seven
            // observables against it.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ItemTaskViewModel getItemViewModel() {
        return mItemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 icon, 1 taskName, 2 taskContent, 3 taskFee, 4 isShowButton, 5 canAware,
        // 6 buttonType; each sets its own bit.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 6) {
            // fieldId 0 is the whole-object change notification. A change reported under any other
            // property id, or from a slot outside 0 to 6, is ignored and causes no rebind.
            return false;
        }
        synchronized (this) {
            // For example, a canAware change in slot 5 sets 1 << 5 = 0x20, so the next pass runs
            // only the enabled-state step, whose mask 0x1a0 contains 0x20.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * Registers the field in the slot before reading it, so later changes arrive in onFieldChange.
     * A null field, when there is no model, clears that slot's registration and yields null text.
     */
    private String text(int slot, ObservableField<String> field) {
        updateRegistration(slot, field);
        return field != null ? field.get() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Read once, so every step of this pass uses the same model even if setItemViewModel runs
        // meanwhile.
        ItemTaskViewModel itemViewModel = mItemViewModel;
        boolean hasModel = itemViewModel != null;
        // Each mask is one field bit plus 0x80 and 0x100. For example, a taskFee change (0x8)
        // matches only 0x188, so only taskFee is rewritten.
        if ((dirtyFlags & 0x181L) != 0) {
            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.loadUrl(this.taskIcon, text(0, hasModel ? itemViewModel.getIcon() : null));
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.taskName, text(1, hasModel ? itemViewModel.getTaskName() : null));
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.taskContent, text(2, hasModel ? itemViewModel.getTaskContent() : null));
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.taskFee, text(3, hasModel ? itemViewModel.getTaskFee() : null));
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ObservableBoolean isShowButton = hasModel ? itemViewModel.isShowButton() : null;
            updateRegistration(4, isShowButton);
            // The button is VISIBLE only when the observable exists and holds true, otherwise
            // GONE, so a row without a model takes no space for it.
            this.taskButton.setVisibility(isShowButton != null && isShowButton.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ObservableBoolean canAware = hasModel ? itemViewModel.getCanAware() : null;
            updateRegistration(5, canAware);
            this.taskButton.setEnabled(canAware != null && canAware.get());
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ObservableInt buttonType = hasModel ? itemViewModel.getButtonType() : null;
            updateRegistration(6, buttonType);
            // A null buttonType gives the first label, the same as type 1. Any other value,
            // including 0, gives the second.
            this.taskButton.setText(buttonType == null || buttonType.get() == 1 ? "领取" : "去完成");
        }
        // The command is not observed, so it is re-read only when the model is replaced or
        // everything is invalidated.
        if ((dirtyFlags & 0x180L) != 0) {
            Command itemViewModelAwareCommand = hasModel ? itemViewModel.getAwareCommand() : null;
            ViewBindingAdapter.clickCommand(this.taskButton, itemViewModelAwareCommand);
        }
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTaskBinding>inflate(inflater, R.layout.item_task, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_task, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks the root of item_task, so a view from another layout fails here with a
        // RuntimeException.
        if (!"layout/item_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTaskBinding(bindingComponent, view);
    }
}
