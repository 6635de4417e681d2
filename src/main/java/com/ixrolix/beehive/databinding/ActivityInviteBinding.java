/*
 * Binds the invite layout to an InviteActivity instance. setViewModel stores it and marks 0x2, and
 * a change to its invitation-code field arrives through onFieldChange as 0x1. executeBindings then
 * refreshes only what the snapshot of dirty bits covers. The code text is the one observable
 * value, watched through slot 0. The share command is read only when the model is replaced or
 * everything is invalidated and is then set as the button's click handler, so a different command
 * returned later by the same model is not picked up until one of those happens.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.ui.main.personal.InviteActivity;

/**
 * Binds activity_invite to its InviteActivity (variable 7): the code text follows invitationCode
 * and the share button runs shareCommand. Dirty bits: 0x1 invitationCode, 0x2 view model
 * replaced, 0x4 full invalidation.
 */
public class ActivityInviteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView inviteCode;
    @NonNull
    public final Button inviteShare;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private InviteActivity mViewModel;
    private long mDirtyFlags = -1;

    public ActivityInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the observable slot count, used only by slot 0 for invitationCode; mapBindings
        // fills a 3-view array with the root at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Indices 1 and 2 come from the binding markers on the code text and share button; each
        // marker is cleared once the view is found.
        this.inviteCode = (TextView) bindings[1];
        this.inviteCode.setTag(null);
        this.inviteShare = (Button) bindings[2];
        this.inviteShare.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit and satisfies both masks, 0x6 and 0x7, in
            // executeBindings.
            mDirtyFlags = 0x4L;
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
        // Only variable id 7, the viewModel, is accepted; a value of another type passed under
        // that id makes the cast throw ClassCastException.
        if (7 == variableId) {
            setViewModel((InviteActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable InviteActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public InviteActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot or a specific property id
        // returns false and requests nothing.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        ObservableField<String> viewModelInvitationCode = null;
        String viewModelInvitationCodeGet = null;
        Command viewModelShareCommand = null;
        InviteActivity viewModel = mViewModel;
        // Mask 0x6 is model replaced or full rebind: the share command is fetched only then, and
        // it stays null when there is no model.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            viewModelShareCommand = viewModel.getShareCommand();
        }
        // Mask 0x7 adds the code-changed bit. Example: setting invitationCode to a new value sets
        // 0x1, and 0x1 & 0x7 is nonzero, so the text is refreshed; 0x1 & 0x6 is zero, so the click
        // handler is left as it is.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelInvitationCode = viewModel.getInvitationCode();
            }
            // Moves the slot-0 listener to the current model's field, or drops it when the model
            // or field is null.
            updateRegistration(0, viewModelInvitationCode);
            if (viewModelInvitationCode != null) {
                viewModelInvitationCodeGet = viewModelInvitationCode.get();
            }
            // A missing model or field passes null as the text.
            TextViewBindingAdapter.setText(this.inviteCode, viewModelInvitationCodeGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The command passed here is null when there is no model.
            ViewBindingAdapter.clickCommand(this.inviteShare, viewModelShareCommand);
        }
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityInviteBinding>inflate(inflater, R.layout.activity_invite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_invite, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this exact tag is accepted; any other view throws, with its tag in
        // the message.
        if (!"layout/activity_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInviteBinding(bindingComponent, view);
    }
}
