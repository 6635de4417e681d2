/*
 * Binds the splash screen's views to a SplashActivity that serves as the view model. Only one
 * observable, imgUrl, is tracked: its changes set bit 0x1 through onFieldChange, setViewModel sets
 * 0x2 and invalidateAll sets 0x4. executeBindings takes and clears these bits, re-reads imgUrl and
 * loads it into one image. It rebinds the splash click command on both images and the skip command
 * on a text view only when the view model changes or everything is invalidated.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.ui.SplashActivity;

public class ActivitySplashBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found only by id and sit in these slots of the bindings array: icon 4,
     * slogon 5, splash logo 6, bottom logo 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.slogon, 5);
        sViewsWithIds.put(R.id.splash_logo, 6);
        sViewsWithIds.put(R.id.iv_bottom_logo, 7);
    }
    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.ImageView ivBottomLogo;
    /**
     * The root (slot 0), the two clickable images (slots 1 and 2) and the skip text (slot 3) are
     * bound internally and not exposed.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView slogon;
    @NonNull
    public final android.widget.ImageView splashLogo;
    // variables
    @Nullable
    private SplashActivity mViewModel;

    /**
     * Bits: 0x1 imgUrl changed, 0x2 view model replaced, 0x4 full invalidation, all guarded by
     * synchronized(this). The constructor's invalidateAll replaces the initial all-ones value with
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 1 is the count of observable local ids (only imgUrl, id 0), and the 8 is the bindings
     * array size. The constructor ends with invalidateAll so the first pass binds everything.
     */
    public ActivitySplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[4];
        this.ivBottomLogo = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.slogon = (android.widget.TextView) bindings[5];
        this.splashLogo = (android.widget.ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the pending bits with 0x4, which lies in both mask 0x6 and mask 0x7, so the next
     * pass rebinds the commands and reloads the image.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 7 and casts the value to SplashActivity, so another type throws
     * ClassCastException; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((SplashActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2, which also lies in both masks, so a new view model rebinds both commands and
     * reloads its image URL.
     */
    public void setViewModel(@Nullable SplashActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public SplashActivity getViewModel() {
        return mViewModel;
    }

    /**
     * Local id 0 is the imgUrl field registered in executeBindings. Only field id 0 sets 0x1;
     * other ids return false and queue nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImgUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImgUrl(android.databinding.ObservableField<java.lang.String> ViewModelImgUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock, so changes made during the pass trigger another
     * one. An imgUrl change alone skips the command work: flags 0x1 enter the 0x7 block but not
     * the 0x6 block, so only loadUrl runs. Without a view model, the commands and the URL stay
     * null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
            // viewModel
            SplashActivity viewModel = mViewModel;
            // viewModel.imgUrl
            android.databinding.ObservableField<java.lang.String> viewModelImgUrl1 = null;
            // viewModel.skipCommand
            com.ixrolix.beehive.base.mvvm.command.Command<Void> viewModelSkipCommand1 = null;
            // viewModel.imgUrl.get()
            java.lang.String viewModelImgUrlGet1 = null;
            // viewModel.splashClickCommand
            com.ixrolix.beehive.base.mvvm.command.Command<Void> viewModelSplashClickCommand1 = null;


        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.skipCommand
                        viewModelSkipCommand1 = viewModel.getSkipCommand();
                        // read viewModel.splashClickCommand
                        viewModelSplashClickCommand1 = viewModel.getSplashClickCommand();
                    }
            }

                    if (viewModel != null) {
                        // read viewModel.imgUrl
                        viewModelImgUrl1 = viewModel.getImgUrl();
                    }
                    // Runs on every pass through the 0x7 block, so local id 0 follows the current
                    // imgUrl field.
                    updateRegistration(0, viewModelImgUrl1);

                    if (viewModelImgUrl1 != null) {
                        // read viewModel.imgUrl.get()
                        viewModelImgUrlGet1 = viewModelImgUrl1.get();
                    }
        }

        // mboundView1 and mboundView2 share the splash click command, and mboundView3 gets the
        // skip command.
        if ((dirtyFlags & 0x6L) != 0) {

                com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView1, viewModelSplashClickCommand1);
                com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView2, viewModelSplashClickCommand1);
                com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView3, viewModelSkipCommand1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // mboundView2 both loads the URL and takes the splash click command; a null URL is
                // passed on unchanged.
                com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.loadUrl(this.mboundView2, viewModelImgUrlGet1);
        }
    }

    /**
     * Overloads that take a parent go through DataBindingUtil with the activity_splash layout.
     * Those without a parent inflate detached and go through bind.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySplashBinding)DataBindingUtil.<ActivitySplashBinding>inflate(inflater, com.ixrolix.beehive.R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixrolix.beehive.R.layout.activity_splash, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view tagged layout/activity_splash_0. Any other tag, null included, throws
     * RuntimeException.
     */
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
}
