/*
 * Binds the fission layout to a FissionFragment view model and drives one SuspendButtonLayout from
 * it: the button icon follows isMine, the visibility follows isSubscribed, and the click action is
 * the model's toggle command. setViewModel, invalidateAll and the two observable callbacks record
 * what changed as bits in mDirtyFlags and then request a rebind. executeBindings takes a snapshot
 * of those bits and clears them. It then re-reads only the affected values and pushes them through
 * ViewBindingAdapter. Instances come from the static inflate and bind factories, which refuse any
 * root view that lacks this layout's expected tag.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvetra.chuxing.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.suspendbuttonview.ViewBindingAdapter;
import com.ixrolix.beehive.ui.main.fragment.FissionFragment;
import com.ixrolix.beehive.util.view.SuspendButtonLayout;

/**
 * The dirty bits mean the following: 0x1 is an isMine change, 0x2 is an isSubscribed change, 0x4
 * is a replaced view model, and 0x8 is a full invalidation. Each view update in executeBindings is
 * guarded by the union of the bits it depends on: 0xd for the icon, 0xe for visibility and 0xc for
 * the command.
 */
public class FragmentFissionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, each with its slot in the bindings
     * array; the content frame goes to slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 2);
    }

    @NonNull
    public final FrameLayout content;
    @NonNull
    public final SuspendButtonLayout layout;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @Nullable
    private FissionFragment mViewModel;

    /**
     * Starts with every bit set, so the binding counts as having pending work until the
     * constructor's invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1;

    public FragmentFissionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable-listener slots. These are local field ids 0 (isMine) and 1
        // (isSubscribed), the same numbers used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 2);
        // Collects the root's view tree into three slots: slot 0 is the root, slot 1 the
        // SuspendButtonLayout, and slot 2 the FrameLayout located through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[2];
        this.layout = (SuspendButtonLayout) bindings[1];
        this.layout.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the icon, the visibility and the command
        // even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone reaches every guarded block: 0xd, 0xe and
            // 0xc all contain it.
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
        if (7 == variableId) {
            setViewModel((FissionFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Does not move the observable listeners itself. Bit 0x4 makes the next executeBindings
     * re-read isMine and isSubscribed from the new model and re-register slots 0 and 1 on them.
     */
    public void setViewModel(@Nullable FissionFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public FissionFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot that was given to updateRegistration. Returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsMine((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelIsSubscribed((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1, which only the icon mask 0xd contains, so an isMine change never re-applies
     * the visibility or the command.
     */
    private boolean onChangeViewModelIsMine(ObservableBoolean ViewModelIsMine, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2, which only the visibility mask 0xe contains.
     */
    private boolean onChangeViewModelIsSubscribed(ObservableBoolean ViewModelIsSubscribed, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives during this pass
        // therefore sets fresh bits and is picked up by the next rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelIsMine = null;
        boolean viewModelIsSubscribedGet = false;
        int viewModelIsSubscribedViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelIsSubscribed = null;
        boolean viewModelIsMineGet = false;
        FissionFragment viewModel = mViewModel;
        com.ixrolix.beehive.base.mvvm.command.Command toggleFragmentCommand = null;
        Drawable viewDrawableMyCarRes = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: isMine flipping to true sets 0x1. Here 0x1 & 0xd is nonzero, so the icon
            // switches to ic_cars, while 0x1 & 0xe and 0x1 & 0xc are zero and leave the visibility
            // and the command untouched. With a null model or a null isMine, viewModelIsMineGet
            // stays false and the icon is ic_my_car.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isMine
                    viewModelIsMine = viewModel.isMine();
                }
                // Points listener slot 0 at the current isMine observable. When the model is null,
                // null is passed and the slot stops listening.
                updateRegistration(0, viewModelIsMine);


                if (viewModelIsMine != null) {
                    // read ViewModel.isMine.get()
                    viewModelIsMineGet = viewModelIsMine.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelIsMineGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read ViewModel.isMine.get() ? @drawable/ic_cars : @drawable/ic_my_car
                viewDrawableMyCarRes = viewModelIsMineGet ? getDrawableFromResource(this.layout, com.ixrolix.beehive.R.drawable.ic_cars) : getDrawableFromResource(this.layout, com.ixrolix.beehive.R.drawable.ic_my_car);
            }
            // With no model, or a null isSubscribed, the value stays false and the button becomes
            // GONE.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isSubscribed
                    viewModelIsSubscribed = viewModel.isSubscribed();
                }
                // Re-targets listener slot 1 at the current isSubscribed, in the same way as slot
                // 0 above.
                updateRegistration(1, viewModelIsSubscribed);


                if (viewModelIsSubscribed != null) {
                    // read ViewModel.isSubscribed.get()
                    viewModelIsSubscribedGet = viewModelIsSubscribed.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelIsSubscribedGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read ViewModel.isSubscribed.get() ? View.VISIBLE : View.GONE
                viewModelIsSubscribedViewVISIBLEViewGONE = viewModelIsSubscribedGet ? View.VISIBLE : View.GONE;
            }
            // The command is read with a plain getter and is not observed, so it refreshes only on
            // bit 0x4 or 0x8. A null model gives a null command.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.toggleFragment
                    toggleFragmentCommand = viewModel.getToggleFragment();
                }
            }
        }
        // Views are written only after every value has been read, and each write uses the same
        // mask as its read, so a default value is never applied unless it was just recomputed.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdapter.isShowButton(this.layout, viewModelIsSubscribedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapter.buttonIconChange(this.layout, viewDrawableMyCarRes);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingAdapter.clickButtonCommand(this.layout, toggleFragmentCommand);
        }
    }

    @NonNull
    public static FragmentFissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentFissionBinding>inflate(inflater, com.ixrolix.beehive.R.layout.fragment_fission, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixrolix.beehive.R.layout.fragment_fission, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFissionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_fission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFissionBinding(bindingComponent, view);
    }

}
