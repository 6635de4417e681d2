/*
 * Connects activity_authentication_status to an AuthenticationStatusActivity acting as its view
 * model. The static inflate and bind methods build the binding over an inflated root, and the
 * constructor collects the views and marks everything dirty. setViewModel adds the view-model bit
 * and requests a rebind; executeBindings later takes the bits under the lock and, if any is set,
 * wires recommitCommand onto the recommit button through ViewBindingAdapter.clickCommand. Nothing
 * is observed, so a new command reaches the button only when the view model is set again or all
 * bindings are invalidated.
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
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.ui.main.personal.authentication.AuthenticationStatusActivity;

/**
 * Binds activity_authentication_status to its AuthenticationStatusActivity: the recommit button
 * runs recommitCommand. The image and texts are public and set by the activity. Dirty bits: 0x1
 * view model replaced, 0x2 full invalidation.
 */
public class ActivityAuthenticationStatusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill binding slots 2 to 4; slot 0 is the root and slot 1 the recommit
        // button, both reached through layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.auth_title, 3);
        sViewsWithIds.put(R.id.auth_content, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button btnRecommit;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView authTitle;
    @NonNull
    public final TextView authContent;
    @Nullable
    private AuthenticationStatusActivity mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public ActivityAuthenticationStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the slot count, one per bound view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.authContent = (TextView) bindings[4];
        this.authTitle = (TextView) bindings[3];
        this.btnRecommit = (Button) bindings[1];
        // The lookup tag is cleared once the view is held.
        this.btnRecommit.setTag(null);
        this.img = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass, which binds the button even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: a pending view-model bit is folded into the full-rebind
            // bit, which executeBindings handles the same way.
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
        // Only variable id 7 is accepted; a value of another type fails the cast with
        // ClassCastException, while null clears the view model.
        if (7 == variableId) {
            setViewModel((AuthenticationStatusActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AuthenticationStatusActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable 7 changed, then schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public AuthenticationStatusActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared in one locked step; bits set while binding runs wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Command viewModelRecommitCommand = null;
        AuthenticationStatusActivity viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.recommitCommand
                viewModelRecommitCommand = viewModel.getRecommitCommand();
            }
            // Also runs when the view model is null, passing a null command.
            ViewBindingAdapter.clickCommand(this.btnRecommit, viewModelRecommitCommand);
        }
    }

    @NonNull
    public static ActivityAuthenticationStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAuthenticationStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAuthenticationStatusBinding>inflate(inflater, R.layout.activity_authentication_status, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAuthenticationStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAuthenticationStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then the tag check in bind applies.
        return bind(inflater.inflate(R.layout.activity_authentication_status, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAuthenticationStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAuthenticationStatusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other tag, or none, throws.
        if (!"layout/activity_authentication_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAuthenticationStatusBinding(bindingComponent, view);
    }
}
