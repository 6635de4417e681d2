/*
 * Wires the settings screen's nine clickable rows to commands fetched from a SettingActivity that
 * is passed in as the view model. Nothing here is observable. The commands are read and attached
 * only when the model is replaced or the whole binding is invalidated, so a command that the
 * activity swaps out later is not picked up until one of those happens. Views are found by index
 * in a ten-slot mapping, and mDirtyFlags, guarded by this, records what the next executeBindings
 * must redo.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.allen.library.SuperTextView;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.ui.main.personal.SettingActivity;

/**
 * Binds activity_setting to its SettingActivity: each row runs one of the activity's commands, and
 * the clear-cache row (public, its right text set by the activity) runs clearCommand. Dirty bits:
 * 0x1 view model replaced, 0x2 full invalidation.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left null because every row has a bound expression, so none has to be found by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    public final SuperTextView clearCache;
    @Nullable
    private SettingActivity mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable slots: every bound value is a plain getter on the activity.
        super(bindingComponent, root, 0);
        // Ten slots: root 0, the eight text rows 1 to 8 and the clear-cache row 9, matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The clear-cache row is the one view reachable from outside through this binding; the
        // other rows are private fields.
        this.clearCache = (SuperTextView) bindings[9];
        this.clearCache.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Queues the first pass; with no model yet set, every row is handed a null command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation sets 0x2, which mask 0x3 in executeBindings selects, so all nine
            // rows are re-attached.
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
        if (7 == variableId) {
            // Id 7 is the view model variable; any object that is not a SettingActivity fails the
            // cast with ClassCastException.
            setViewModel((SettingActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SettingActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 falls within mask 0x3, so a new activity re-attaches all nine commands on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // Schedules the pass rather than running it, so several changes in a row collapse into one
        // rebind.
        super.requestRebind();
    }

    @Nullable
    public SettingActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was ever registered here, so every notification is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are snapshotted and cleared together under the lock, so a model set during the
            // pass marks new bits and is bound on the following pass.
            mDirtyFlags = 0;
        }
        Command viewModelQACommand = null;
        Command viewModelUserAgreement = null;
        Command viewModelPlatformPolicy = null;
        Command viewModelPricePolicy = null;
        Command viewModelIntegralPolicy = null;
        Command viewModelLegalInformation = null;
        Command viewModelPecancyProcess = null;
        Command viewModelServiceCall = null;
        Command viewModelClearCommand = null;
        // Read once into a local, so all nine getters are called on the same object.
        SettingActivity viewModel = mViewModel;
        // Mask 0x3 holds both bits this binding uses, so any pending change re-applies every row
        // at once; there is no finer split.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every command stays null, and null is handed to each row.
            if (viewModel != null) {
                viewModelQACommand = viewModel.getQACommand();
                viewModelUserAgreement = viewModel.getUserAgreement();
                viewModelPlatformPolicy = viewModel.getPlatformPolicy();
                viewModelPricePolicy = viewModel.getPricePolicy();
                viewModelIntegralPolicy = viewModel.getIntegralPolicy();
                viewModelLegalInformation = viewModel.getLegalInformation();
                viewModelPecancyProcess = viewModel.getPecancyProcess();
                viewModelServiceCall = viewModel.getServiceCall();
                viewModelClearCommand = viewModel.getClearCommand();
            }
            // Each row view is paired with one getter; changing a pair here changes which action
            // that row runs.
            ViewBindingAdapter.clickCommand(this.mboundView1, viewModelQACommand);
            ViewBindingAdapter.clickCommand(this.mboundView2, viewModelUserAgreement);
            ViewBindingAdapter.clickCommand(this.mboundView3, viewModelPlatformPolicy);
            ViewBindingAdapter.clickCommand(this.mboundView4, viewModelPricePolicy);
            ViewBindingAdapter.clickCommand(this.mboundView5, viewModelIntegralPolicy);
            ViewBindingAdapter.clickCommand(this.mboundView6, viewModelLegalInformation);
            ViewBindingAdapter.clickCommand(this.mboundView7, viewModelPecancyProcess);
            ViewBindingAdapter.clickCommand(this.mboundView8, viewModelServiceCall);
            // The clear-cache row takes its command through the same click adapter as the plain
            // text rows.
            ViewBindingAdapter.clickCommand(this.clearCache, viewModelClearCommand);
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_setting under the optional root and returns this
        // binding for it.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller attaches the returned root.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that carries the activity_setting marker is accepted; any other tag raises a
        // RuntimeException that names it.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}
