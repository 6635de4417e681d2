/*
 * Connects the message screen's views to a MessageViewModel. Two tab text views run click
 * commands, a SwipeRefreshLayout mirrors an observable refreshing flag and runs a refresh command,
 * and a RecyclerView gets an adapter over an observable item list plus a load-more command.
 * Setting the model, or a change in either observable, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits and redoes only the parts those bits
 * select. The two observables are tracked in registration slots 0 and 1, so replacing the model
 * moves the listeners onto the new objects.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.viewModel.main.personal.MessageViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binds activity_message to a MessageViewModel (variable 7): the two tabs run
 * publicMessageCommand and privateMessageCommand, the refresh layout follows isRefreshing and runs
 * onRefreshCommand, the list shows mItemViewModels with mItemView and pages with loadMoreCommand.
 * Dirty bits: 0x1 isRefreshing, 0x2 the item list, 0x4 view model replaced, 0x8 full
 * invalidation.
 */
public class ActivityMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view here has a bound expression, so all five are found through their binding tags and
     * no id table is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView message;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView privateMessage;
    @NonNull
    public final SwipeRefreshLayout swipe;
    @Nullable
    private MessageViewModel mViewModel;
    /**
     * Guarded by this; the constructor's invalidateAll replaces the initial all-ones value with
     * 0x8.
     */
    private long mDirtyFlags = -1;

    public ActivityMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local observable slots: the refreshing flag and the item list.
        super(bindingComponent, root, 2);
        // Five slots: root 0, message 1, privateMessage 2, swipe 3 and list 4, matching the casts
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[4];
        this.list.setTag(null);
        this.message = (TextView) bindings[1];
        this.message.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privateMessage = (TextView) bindings[2];
        this.privateMessage.setTag(null);
        this.swipe = (SwipeRefreshLayout) bindings[3];
        this.swipe.setTag(null);
        setRootTag(root);
        // Queues the first pass, which sets the layout manager and binds everything the model
        // offers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each mask tested in executeBindings (0xc, 0xd, 0x8, 0xe) contains 0x8, so a full
            // invalidation runs every block.
            mDirtyFlags = 0x8L;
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
        // Id 7 is this layout's view model; a value of another type throws ClassCastException in
        // the cast.
        if (7 == variableId) {
            setViewModel((MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 falls inside masks 0xc, 0xd and 0xe but not 0x8. A new model therefore
            // re-reads the commands, the flag and the list without resetting the layout manager.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public MessageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 isRefreshing, 1 mItemViewModels; each sets its own bit.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 1) {
            // Other property ids or slots return false, so no rebind is requested for them.
            return false;
        }
        synchronized (this) {
            // Slot 0 sets 0x1 and slot 1 sets 0x2. For example, an item added to the list marks
            // 0x2, which only mask 0xe picks up, so only the adapter is reset.
            mDirtyFlags |= 1L << localFieldId;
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
        ObservableBoolean viewModelIsRefreshing = null;
        boolean viewModelIsRefreshingGet = false;
        ObservableList viewModelMItemViewModels = null;
        ItemBinding viewModelMItemView = null;
        Command viewModelPublicMessageCommand = null;
        Command viewModelPrivateMessageCommand = null;
        Command viewModelOnRefreshCommand = null;
        Command viewModelLoadMoreCommand = null;
        // The model is read once into a local, so the whole pass works against one object even if
        // setViewModel runs meanwhile.
        MessageViewModel viewModel = mViewModel;
        // Commands are fetched only on a model change or a full rebind. With a null model they
        // stay null, and null is what the adapters receive.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            viewModelPublicMessageCommand = viewModel.getPublicMessageCommand();
            viewModelPrivateMessageCommand = viewModel.getPrivateMessageCommand();
            viewModelOnRefreshCommand = viewModel.getOnRefreshCommand();
            viewModelLoadMoreCommand = viewModel.getLoadMoreCommand();
        }
        // Mask 0xd covers the flag change, a model change and a full rebind. For example, flags of
        // 0x1 give 0x1 & 0xd = 1, so the spinner updates while the commands and list are skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelIsRefreshing = viewModel.isRefreshing();
            }
            // Re-points slot 0 at the current flag, which drops the listener on a replaced model's
            // flag; passing null unregisters the slot.
            updateRegistration(0, viewModelIsRefreshing);
            if (viewModelIsRefreshing != null) {
                // A null model or a null flag leaves refreshing false, so the spinner is stopped.
                viewModelIsRefreshingGet = viewModelIsRefreshing.get();
            }
            this.swipe.setRefreshing(viewModelIsRefreshingGet);
        }
        // The linear layout manager is installed only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.list, LayoutManagers.linear());
        }
        // Mask 0xe covers a list change, a model change and a full rebind; the adapter is rebuilt
        // from whatever list and item binding the model now returns.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                viewModelMItemViewModels = viewModel.getMItemViewModels();
                viewModelMItemView = viewModel.getMItemView();
            }
            updateRegistration(1, viewModelMItemViewModels);
            // The trailing nulls leave the remaining adapter options unset.
            BindingRecyclerViewAdapters.setAdapter(this.list, viewModelMItemView, viewModelMItemViewModels, null, null, null);
        }
        // Uses the same mask as the command reads above, so the handlers are re-applied exactly
        // when they were re-read.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.clickCommand(this.message, viewModelPublicMessageCommand);
            ViewBindingAdapter.clickCommand(this.privateMessage, viewModelPrivateMessageCommand);
            // Written with its package because two other adapter classes share the
            // ViewBindingAdapter name with the imported one.
            com.ixrolix.beehive.base.mvvm.bindingadapter.swiperefresh.ViewBindingAdapter.onRefreshCommand(this.swipe, viewModelOnRefreshCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.recyclerview.ViewBindingAdapter.onLoadMoreCommand(this.list, viewModelLoadMoreCommand);
        }
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_message under the optional root and returns this
        // binding for the tree.
        return DataBindingUtil.<ActivityMessageBinding>inflate(inflater, R.layout.activity_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return bind(inflater.inflate(R.layout.activity_message, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails this marker check and raises a RuntimeException that
        // shows its tag.
        if (!"layout/activity_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageBinding(bindingComponent, view);
    }
}
