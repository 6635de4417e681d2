/*
 * Keeps one message row's three text views in step with a MessageItemViewModel whose title,
 * content and time are ObservableFields. The text helper registers each field in its own slot, so
 * a change to one field sets one dirty bit and rewrites only its text. A new model or
 * invalidateAll rewrites all three texts and moves the registrations to the current fields. The
 * text views are public fields for code that holds the binding; the other state stays private.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.viewModel.main.personal.MessageItemViewModel;

/**
 * Row binding for item_message, made by the list adapter, which sets the row's
 * MessageItemViewModel (variable 7): the three texts follow title, content and time. Dirty bits:
 * 0x1 title, 0x2 content, 0x4 time, 0x8 model replaced, 0x10 full invalidation.
 */
public class ItemMessageBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id-only views, the four bound views are found through their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView messageContent;
    @NonNull
    public final TextView messageTime;
    @NonNull
    public final TextView messageTitle;
    @Nullable
    private MessageItemViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public ItemMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observer slots, one for each ObservableField that the text helper registers.
        super(bindingComponent, root, 3);
        // Array indexes follow the layout's tag order, not the field order: index 1 is the title,
        // 2 the content and 3 the time.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageContent = (TextView) bindings[2];
        this.messageContent.setTag(null);
        this.messageTime = (TextView) bindings[3];
        this.messageTime.setTag(null);
        this.messageTitle = (TextView) bindings[1];
        this.messageTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each mask in executeBindings includes 0x10, so this single bit rewrites all three
            // texts.
            mDirtyFlags = 0x10L;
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
        // This layout's variable is viewModel with id 7; any other id changes nothing and returns
        // false.
        if (7 == variableId) {
            setViewModel((MessageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MessageItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public MessageItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 title, 1 content, 2 time; each sets its own bit.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // For example, content changing in slot 1 sets 1L << 1 = 0x2, which only the 0x1a mask
            // matches.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private String text(int slot, ObservableField<String> field) {
        // A null field unregisters the slot and yields null, which clears that text.
        updateRegistration(slot, field);
        return field != null ? field.get() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageItemViewModel viewModel = mViewModel;
        // 0x19 = title (0x1) + model replaced (0x8) + full invalidation (0x10).
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.messageTitle, text(0, viewModel != null ? viewModel.getTitle() : null));
        }
        // 0x1a = content (0x2) + model replaced + full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.messageContent, text(1, viewModel != null ? viewModel.getContent() : null));
        }
        // 0x1c = time (0x4) + model replaced + full invalidation.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.messageTime, text(2, viewModel != null ? viewModel.getTime() : null));
        }
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMessageBinding>inflate(inflater, R.layout.item_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the layout tag is checked before
        // construction.
        return bind(inflater.inflate(R.layout.item_message, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag, or a RuntimeException naming the tag
        // found is thrown.
        if (!"layout/item_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageBinding(bindingComponent, view);
    }
}
