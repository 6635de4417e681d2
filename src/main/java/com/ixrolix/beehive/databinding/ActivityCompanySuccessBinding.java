/*
 * Binds the company-success layout to a CompanySuccessActivity view model by wiring one button's
 * click to the view model's return command. The layout has nothing observable, so the only
 * triggers are setViewModel and invalidateAll, which set bits in mDirtyFlags and request a rebind.
 * executeBindings reads and clears the bits and reattaches the command. The inflate and bind
 * factories converge on the constructor after bind checks the root tag.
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
import android.widget.LinearLayout;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.ui.main.CompanySuccessActivity;

public class ActivityCompanySuccessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id alone; mapBindings fills its two slots from binding tags
        // only.
        sViewsWithIds = null;
    }

    @NonNull
    public final Button btnSure;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private CompanySuccessActivity mViewModel;
    /**
     * Bit 1 marks a new view model and bit 2 a full rebind. The initial -1 is replaced with 2 by
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityCompanySuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero listener slots means nothing is ever registered, so onFieldChange never runs with a
        // slot to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.btnSure = (Button) bindings[1];
        this.btnSure.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both the view model bit and this bit fall under mask 3, so either one reattaches the
            // command.
            this.mDirtyFlags = 2L;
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
        // Only id 7 is taken, matching the id announced in setViewModel. Other ids return false.
        if (7 == variableId) {
            this.setViewModel((CompanySuccessActivity)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CompanySuccessActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public CompanySuccessActivity getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields and has no slot to mark dirty.
        switch (localFieldId) {
            default :
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Command ViewModelBackToMainActivity = null;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so a setViewModel that runs during the
            // pass sets bit 1 again and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CompanySuccessActivity viewModel = this.mViewModel;
        // Example: after setViewModel the flags are 1, and 1&3 is non-zero, so the command is
        // fetched. If the view model is null, clickCommand receives null.
        if ((dirtyFlags & 3L) != 0) {
            if(viewModel != null) {
                ViewModelBackToMainActivity = viewModel.getBackToMainActivity();
            }

        }
        if ((dirtyFlags & 3L) != 0) {
            ViewBindingAdapter.clickCommand(this.btnSure, ViewModelBackToMainActivity);
        }
    }

    @NonNull
    public static ActivityCompanySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompanySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCompanySuccessBinding) DataBindingUtil.<ActivityCompanySuccessBinding>inflate(inflater, R.layout.activity_company_success, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCompanySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompanySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_company_success, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCompanySuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompanySuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged with this layout's tag, throwing a RuntimeException that
        // reports the actual tag.
        if (!"layout/activity_company_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompanySuccessBinding(bindingComponent, view);
    }
}
