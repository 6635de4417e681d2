/*
 * Binds the personal-screen layout to a PersonalViewModel, keeping a 64-bit dirty mask of which
 * parts of the view model have changed. setViewModel and the observable-field callbacks routed
 * through onFieldChange set bits in that mask under the object lock and ask for a rebind.
 * executeBindings then takes the mask and zeroes it, reads only the dirty values, and re-points
 * the field listeners. It then writes the values into text, background, image, colour and
 * click-command adapters. The static inflate and bind factories build instances, and bind rejects
 * a root whose tag does not match this layout.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.viewModel.main.personal.PersonalViewModel;

public class ActivityPersonalBinding extends ViewDataBinding {
    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expressions to their slot in the bindings array:
     * rly_info goes to 9 and more goes to 10. Views with expressions are found by their tags
     * instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rly_info, 9);
        sViewsWithIds.put(R.id.more, 10);
    }

    /**
     * Public view handles. more and rlyInfo are located only through the id map, and no binding
     * ever writes to them.
     */
    public final de.hdodenhof.circleimageview.CircleImageView ivAvatar;
    public final android.widget.ImageView ivVip;
    public final android.widget.ImageView more;
    public final android.widget.RelativeLayout rlyInfo;
    public final android.widget.TextView tvInfo;
    public final android.widget.TextView tvMobile;
    public final android.widget.TextView tvStatus;
    // views
    @NonNull
    private final android.widget.RelativeLayout boundLayout0;
    /**
     * Private views without ids that bindings still write to: the ConstraintLayout receives the
     * license click command, boundText7 receives the authentication text and boundButton8 receives
     * the logout command.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout boundLayout2;
    @NonNull
    private final android.widget.TextView boundText7;
    @NonNull
    private final android.widget.Button boundButton8;
    // variables
    @Nullable
    private PersonalViewModel mViewModel;

    public ActivityPersonalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of observable slots, which matches cases 0 to 5 in onFieldChange and
        // the slot ids passed to updateRegistration.
        super(bindingComponent, root, 6);
        // The array holds 11 entries, indexes 0 to 10. Tagged views land at the index encoded in
        // their tag, and id-only views land at the index from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivAvatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[4];
        // Each tagged view has its marker tag cleared once it has been found. more and rlyInfo
        // were found by id, so their tags are left untouched.
        this.ivAvatar.setTag(null);
        this.ivVip = (android.widget.ImageView) bindings[5];
        this.ivVip.setTag(null);
        this.boundLayout0 = (android.widget.RelativeLayout) bindings[0];
        this.boundLayout0.setTag(null);
        this.boundLayout2 = (android.support.constraint.ConstraintLayout) bindings[2];
        this.boundLayout2.setTag(null);
        this.boundText7 = (android.widget.TextView) bindings[7];
        this.boundText7.setTag(null);
        this.boundButton8 = (android.widget.Button) bindings[8];
        this.boundButton8.setTag(null);
        this.more = (android.widget.ImageView) bindings[10];
        this.rlyInfo = (android.widget.RelativeLayout) bindings[9];
        this.tvInfo = (android.widget.TextView) bindings[1];
        this.tvInfo.setTag(null);
        this.tvMobile = (android.widget.TextView) bindings[6];
        this.tvMobile.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[3];
        this.tvStatus.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Schedules a first full binding pass so the views get values before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every group mask in executeBindings contains 0x80 (0xc0
                // and all masks built on it), so this single bit forces every group to recompute
                // and covers any bits it overwrote.
                mDirtyFlags = 0x80L;
        }
        // The rebind request runs after the lock is released, so the scheduled pass sees the new
        // mask.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending. The read takes the same lock the writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted. Any other id returns false, telling the caller this
        // layout has no such variable, and leaves the state unchanged.
        if (7 == variableId) {
            setViewModel((PersonalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PersonalViewModel ViewModel) {
        // The field is written before the flag is set. Bit 0x40 is part of every group mask, so
        // replacing the view model, even with null, makes every value and command be read again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Property id 7 is the same id setVariable routes to setViewModel.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public PersonalViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration for that field, so slot 3 is
        // always the status field. Returning true reports that a dirty bit was set; an unknown
        // slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVipIcon((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelStatusBackground((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelStatusTextColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelAuthentication((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(android.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        // Only fieldId 0 counts as a change of the field's value. Any other id is ignored and
        // returns false, so no bit is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipIcon(android.databinding.ObservableField<java.lang.String> ViewModelVipIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusBackground(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelStatusBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(android.databinding.ObservableField<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusTextColor(android.databinding.ObservableField<java.lang.Integer> ViewModelStatusTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthentication(android.databinding.ObservableField<java.lang.String> ViewModelAuthentication, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step. A change that arrives while this pass
        // runs sets fresh bits, and the next pass handles it instead of the change being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneGet = null;
        java.lang.String viewModelVipIconGet = null;
        java.lang.String viewModelStatusGet = null;
        java.lang.String viewModelAuthenticationGet = null;
        int viewModelStatusTextColorGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelVipIcon = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        android.graphics.drawable.Drawable viewModelStatusBackgroundGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelStatusBackground = null;
        com.ixrolix.beehive.base.mvvm.command.Command<Void> viewModelChangeAvatar = null;
        PersonalViewModel viewModel = mViewModel;
        java.lang.Integer viewModelStatusTextColorViewModelStatusTextColorGet = 0;
        android.databinding.ObservableField<java.lang.Integer> viewModelStatusTextColor = null;
        com.ixrolix.beehive.base.mvvm.command.Command<Void> viewModelToPersonalInfoCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command<Void> viewModelLogoutCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelStatus = null;
        android.databinding.ObservableField<java.lang.String> viewModelAuthentication = null;
        com.ixrolix.beehive.base.mvvm.command.Command<Void> viewModelLicenseAuthenticationClickCommand = null;

        // 0xff covers all eight flags. If none is set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {


            // Commands are fetched only when the view model was replaced or everything was
            // invalidated (0x40 or 0x80). With a null view model they stay null, and the click
            // adapters receive null.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read PersonalViewModel.changeAvatar
                        viewModelChangeAvatar = viewModel.getChangeAvatar();
                        // read PersonalViewModel.toPersonalInfoCommand
                        viewModelToPersonalInfoCommand = viewModel.getToPersonalInfoCommand();
                        // read PersonalViewModel.logoutCommand
                        viewModelLogoutCommand = viewModel.getLogoutCommand();
                        // read PersonalViewModel.licenseAuthenticationClickCommand
                        viewModelLicenseAuthenticationClickCommand = viewModel.getLicenseAuthenticationClickCommand();
                    }
            }
            // For example, a phone change sets 0x1. Since 0x1 & 0xc1 is nonzero this group runs,
            // while 0x1 masked with 0xc2, 0xc4, 0xc8, 0xd0 or 0xe0 is zero, so only the phone is
            // read again.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read PersonalViewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    // Points slot 0's listener at whichever phone field the view model now
                    // returns, so later changes to it come back through onFieldChange case 0.
                    updateRegistration(0, viewModelPhone);


                    // A null field leaves the text null, and the text view is then set to null.
                    if (viewModelPhone != null) {
                        // read PersonalViewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read PersonalViewModel.vipIcon
                        viewModelVipIcon = viewModel.getVipIcon();
                    }
                    // Slot 1 tracks the vip icon field in the same way slot 0 tracks the phone.
                    updateRegistration(1, viewModelVipIcon);


                    if (viewModelVipIcon != null) {
                        // read PersonalViewModel.vipIcon.get()
                        viewModelVipIconGet = viewModelVipIcon.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read PersonalViewModel.statusBackground
                        viewModelStatusBackground = viewModel.getStatusBackground();
                    }
                    // The drawable is read only when this group is dirty, and a null field yields
                    // a null background.
                    updateRegistration(2, viewModelStatusBackground);


                    if (viewModelStatusBackground != null) {
                        // read PersonalViewModel.statusBackground.get()
                        viewModelStatusBackgroundGet = viewModelStatusBackground.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read PersonalViewModel.status
                        viewModelStatus = viewModel.getStatus();
                    }
                    updateRegistration(3, viewModelStatus);


                    if (viewModelStatus != null) {
                        // read PersonalViewModel.status.get()
                        viewModelStatusGet = viewModelStatus.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read PersonalViewModel.statusTextColor
                        viewModelStatusTextColor = viewModel.getStatusTextColor();
                    }
                    updateRegistration(4, viewModelStatusTextColor);


                    // The boxed Integer starts as 0. It keeps that value when the field is null,
                    // but the field itself may hold null.
                    if (viewModelStatusTextColor != null) {
                        // read PersonalViewModel.statusTextColor.get()
                        viewModelStatusTextColorViewModelStatusTextColorGet = viewModelStatusTextColor.get();
                    }


                    // read safeUnbox(PersonalViewModel.statusTextColor.get())
                    viewModelStatusTextColorGet = android.databinding.ViewDataBinding.safeUnbox(viewModelStatusTextColorViewModelStatusTextColorGet);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read PersonalViewModel.authentication
                        viewModelAuthentication = viewModel.getAuthentication();
                    }
                    // Slot 5 tracks the authentication field, whose text goes to boundText7.
                    updateRegistration(5, viewModelAuthentication);


                    if (viewModelAuthentication != null) {
                        // read PersonalViewModel.authentication.get()
                        viewModelAuthenticationGet = viewModelAuthentication.get();
                    }
            }
        }
        // The write phase reuses the read-phase masks, so a view is written only when its input
        // was recomputed on this pass. Locals that were not read keep their null or 0 defaults but
        // are never used.
        if ((dirtyFlags & 0xc0L) != 0) {

            // Each clickable view gets its own command from the view model.
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.ivAvatar, viewModelChangeAvatar);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.boundLayout2, viewModelLicenseAuthenticationClickCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.boundButton8, viewModelLogoutCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvInfo, viewModelToPersonalInfoCommand);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The vip icon string is handed to the project's image adapter for ivVip.
            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.load(this.ivVip, viewModelVipIconGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundText7, viewModelAuthenticationGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobile, viewModelPhoneGet);
        }
        // tvStatus takes three separate updates (background, text and colour), each gated by its
        // own bit. For example, a colour-only change sets 0x10 and repaints the colour without
        // touching the text.
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvStatus, viewModelStatusBackgroundGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelStatusGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.tvStatus.setTextColor(viewModelStatusTextColorGet);
        }
    }
    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_personal into root, and its binding is cast to this
        // class.
        return (ActivityPersonalBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixrolix.beehive.R.layout.activity_personal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root.
        return bind(inflater.inflate(com.ixrolix.beehive.R.layout.activity_personal, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPersonalBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. Any other view, or a view with no tag,
        // throws before a binding is built.
        if (!"layout/activity_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.vipIcon
        flag 2 (0x4L): viewModel.statusBackground
        flag 3 (0x8L): viewModel.status
        flag 4 (0x10L): viewModel.statusTextColor
        flag 5 (0x20L): viewModel.authentication
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
