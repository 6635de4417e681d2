/*
 * Binds the company-application form layout to a CompanyActivity view model: four text fields each
 * get a change command, and a submit button gets a click command and an enabled state. The
 * constructor maps the inflated views into fields and calls invalidateAll, which schedules the
 * first executeBindings pass. setViewModel and the one observed ObservableBoolean only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings then reads and clears those bits and touches
 * only the views whose inputs changed. The static inflate and bind methods all end in the
 * constructor, after bind checks the root view's layout tag.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.ui.main.CompanyActivity;

public class ActivityCompanyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Lists the four label views that carry no binding tag, so mapBindings can find them by id
        // and put them in slots 6–9; slots 0–5 are filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_company_name, 6);
        sViewsWithIds.put(R.id.tv_company_service, 7);
        sViewsWithIds.put(R.id.tv_company_contact, 8);
        sViewsWithIds.put(R.id.tv_company_number, 9);
    }

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText edtCompanyContact;
    @NonNull
    public final EditText edtCompanyName;
    @NonNull
    public final EditText edtCompanyNumber;
    @NonNull
    public final EditText edtCompanyService;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCompanyContact;
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvCompanyNumber;
    @NonNull
    public final TextView tvCompanyService;
    @Nullable
    private CompanyActivity mViewModel;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 4.
     * Bit 1 marks an isApplyEnable change, bit 2 a new view model, and bit 4 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityCompanyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single listener slot for observables, used as slot 0 for isApplyEnable
        // in updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // 10 is the total slot count: tagged views fill indices 0–5 and the id-only labels fill
        // 6–9, matching the casts below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[5];
        // Only the tagged views have their tags cleared after mapping; the id-only labels at 6–9
        // are left as they are.
        this.btnSubmit.setTag(null);
        this.edtCompanyContact = (EditText) bindings[3];
        this.edtCompanyContact.setTag(null);
        this.edtCompanyName = (EditText) bindings[1];
        this.edtCompanyName.setTag(null);
        this.edtCompanyNumber = (EditText) bindings[4];
        this.edtCompanyNumber.setTag(null);
        this.edtCompanyService = (EditText) bindings[2];
        this.edtCompanyService.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCompanyContact = (TextView) bindings[8];
        this.tvCompanyName = (TextView) bindings[6];
        this.tvCompanyNumber = (TextView) bindings[9];
        this.tvCompanyService = (TextView) bindings[7];
        this.setRootTag(root);
        // Schedules a first pass even if no view model is ever set. With a null view model all
        // commands bind as null and the button is disabled.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so earlier bits are dropped; 4 alone passes every mask
            // tested in executeBindings (7 and 6).
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted, the same id setViewModel passes to notifyPropertyChanged. Any
        // other id returns false to signal that this layout has no such variable.
        if (7 == variableId) {
            this.setViewModel((CompanyActivity)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CompanyActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-read every command and re-register the observable for
            // the new view model.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public CompanyActivity getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsApplyEnable((ObservableBoolean) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeViewModelIsApplyEnable(ObservableBoolean ViewModelIsApplyEnable, int fieldId) {
        // Only a fieldId of 0 sets the bit and returns true; any other id leaves the flags
        // unchanged and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Command ViewModelGetCompanyNameChangeCommand = null;
        Command ViewModelGetApplyEnterPrise = null;
        Command ViewModelGetCompanyContactChangeCommand = null;
        boolean viewModelIsApplyEnableGet = false;
        ObservableBoolean viewModelIsApplyEnable = null;
        Command ViewModelGetNumberChangeCommand = null;
        Command ViewModelGetCompanyServiceChangeCommand = null;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CompanyActivity viewModel = this.mViewModel;
        if ((dirtyFlags & 7L) != 0) {
            // Example: after setViewModel the flags are 2, and 2&6 is non-zero, so all five
            // commands are re-read. After the observable flips, the flags are 1, and 1&6 is 0, so
            // the commands are skipped and only the enabled state is refreshed.
            if ((dirtyFlags & 6L) != 0) {
                if(viewModel != null) {
                    ViewModelGetCompanyNameChangeCommand = viewModel.getCompanyNameChangeCommand();
                    ViewModelGetCompanyContactChangeCommand = viewModel.getCompanyContactChangeCommand();
                    ViewModelGetNumberChangeCommand = viewModel.getNumberChangeCommand();
                    ViewModelGetCompanyServiceChangeCommand = viewModel.getCompanyServiceChangeCommand();
                    ViewModelGetApplyEnterPrise = viewModel.getApplyEnterPrise();
                }
            }


            if ((dirtyFlags & 7L) != 0) {
                viewModelIsApplyEnable = ((viewModel != null) ? viewModel.isApplyEnable() : null);
                // Slot 0 is registered again on every pass, because the view model may have been
                // replaced and the listener must follow its current ObservableBoolean.
                this.updateRegistration(0, viewModelIsApplyEnable);


                if ((dirtyFlags & 7L) != 0) {
                    if(viewModelIsApplyEnable != null) {
                        viewModelIsApplyEnableGet = viewModelIsApplyEnable.get();
                    }
                }
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            // Every command goes through the adapters even when it is null, which happens when the
            // view model is null.
            ViewBindingAdapter.clickCommand(this.btnSubmit, ViewModelGetApplyEnterPrise);
            // The two null arguments leave the other command parameters of editTextCommand unset;
            // only the last parameter, the text-change command, is wired.
            com.ixrolix.beehive.base.mvvm.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.edtCompanyContact, (Command)null, (Command)null, ViewModelGetCompanyContactChangeCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.edtCompanyName, (Command)null, (Command)null, ViewModelGetCompanyNameChangeCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.edtCompanyNumber, (Command)null, (Command)null, ViewModelGetNumberChangeCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.edtCompanyService, (Command)null, (Command)null, ViewModelGetCompanyServiceChangeCommand);
        }
        if ((dirtyFlags & 7L) != 0) {
            // Uses mask 7, so any dirty bit, including a plain toggle of isApplyEnable, refreshes
            // the enabled state. It falls back to false when the view model or the observable is
            // null.
            this.btnSubmit.setEnabled(viewModelIsApplyEnableGet);
        }
    }

    @NonNull
    public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and returns its binding, which
        // is then cast to this class.
        return (ActivityCompanyBinding) DataBindingUtil.<ActivityCompanyBinding>inflate(inflater, R.layout.activity_company, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated unattached and handed to bind, which checks its
        // root tag before constructing.
        return bind(inflater.inflate(R.layout.activity_company, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCompanyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompanyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout fails here with a
        // RuntimeException naming the tag it actually has.
        if (!"layout/activity_company_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompanyBinding(bindingComponent, view);
    }
}
