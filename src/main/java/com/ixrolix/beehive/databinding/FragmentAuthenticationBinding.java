/*
 * Connects fragment_authentication to an AuthenticationViewModel through two click bindings.
 * Setting the view model marks bit 0x1 and queues a rebind. executeBindings then reads both
 * commands from the current model and passes each one, with its view, to clickCommand. The
 * commands come from plain getters, not observables, so replacing one on the same model has no
 * effect until the model is set again or the binding is invalidated.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.viewModel.main.personal.authentication.AuthenticationViewModel;

/**
 * Binds fragment_authentication to an AuthenticationViewModel: tapping the identity card image
 * runs takePhotoCommand and the submit button runs commitCommand. The image is public; the
 * fragment shows the taken photo in it. Dirty bits: 0x1 view model replaced, 0x2 full
 * invalidation.
 */
public class FragmentAuthenticationBinding extends ViewDataBinding {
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
    public final ImageView idcardImg;
    @NonNull
    public final Button btnCommit;
    @Nullable
    private AuthenticationViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public FragmentAuthenticationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots are reserved, because neither command is watched.
        super(bindingComponent, root, 0);
        // Three tagged views: index 0 is the root, index 1 the identity card image and index 2 the
        // submit button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnCommit = (Button) bindings[2];
        this.btnCommit.setTag(null);
        this.idcardImg = (ImageView) bindings[1];
        this.idcardImg.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so it can later be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation uses bit 0x2, separate from the view model bit 0x1; both fall
            // inside the 0x3 mask checked in executeBindings.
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
        // Only the view model id is handled; every other id returns false and changes nothing.
        if (7 == variableId) {
            setViewModel((AuthenticationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AuthenticationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks on this binding, then queues the rebind that applies the new
        // commands.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public AuthenticationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as observable, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and reset in one locked step, so a setViewModel call during the
            // pass marks a new pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Command viewModelTakePhotoCommand = null;
        Command viewModelCommitCommand = null;
        AuthenticationViewModel viewModel = mViewModel;
        // 0x3 covers a new view model or a full invalidation. Example: setViewModel sets 0x1, and
        // 0x1 & 0x3 = 0x1, so both commands are fetched and rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model, both commands stay null and are still passed on, so each view
            // receives null rather than keeping its previous command.
            if (viewModel != null) {
                viewModelTakePhotoCommand = viewModel.getTakePhotoCommand();
                viewModelCommitCommand = viewModel.getCommitCommand();
            }
            ViewBindingAdapter.clickCommand(this.idcardImg, viewModelTakePhotoCommand);
            ViewBindingAdapter.clickCommand(this.btnCommit, viewModelCommitCommand);
        }
    }

    @NonNull
    public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentAuthenticationBinding>inflate(inflater, R.layout.fragment_authentication, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through bind, so the layout tag check
        // still applies.
        return bind(inflater.inflate(R.layout.fragment_authentication, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAuthenticationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthenticationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that was not inflated from fragment_authentication is rejected before any cast,
        // and the message reports its actual tag.
        if (!"layout/fragment_authentication_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAuthenticationBinding(bindingComponent, view);
    }
}
