/*
 * Connects the activity_web layout to a WebActivity so that its web view loads the activity's html
 * field. Two things set a dirty bit and ask for a rebind: setting the view model, and a change of
 * the watched html field. executeBindings then takes and clears the bits under the lock, rereads
 * html, moves the single observable slot onto that field and passes its value to loadUrl. The
 * static inflate and bind methods are the entry points, and bind accepts only a root tagged for
 * this layout.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.ui.main.WebActivity;

/**
 * Binds activity_web to its WebActivity: the web view loads the activity's html field (an address)
 * whenever it changes. Dirty bits: 0x1 html changed, 0x2 view model replaced, 0x4 full
 * invalidation.
 */
public class ActivityWebBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final WebView web;
    @Nullable
    private WebActivity mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public ActivityWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable slot, slot 0, which executeBindings later
        // points at the html field.
        super(bindingComponent, root, 1);
        // Collects the two tagged views into an array indexed by their binding tag number: index 0
        // is the root frame and index 1 is the web view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the binding tags after mapping frees the views' tags for other uses.
        this.mboundView0.setTag(null);
        this.web = (WebView) bindings[1];
        this.web.setTag(null);
        // Records this binding on the root view so that it can later be found again from that
        // view.
        setRootTag(root);
        // Queues the first pass, so loadUrl runs once even before a view model is set; in that
        // case it is passed a null address.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by the full-rebind bit,
            // which the executeBindings mask includes.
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
        // Any other id leaves the binding unchanged and returns false, which tells the caller that
        // this layout has no such variable.
        if (7 == variableId) {
            setViewModel((WebActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WebActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property callbacks on this binding before the rebind is queued.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public WebActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (field id 0) of a registered observable marks its bit dirty.
        if (fieldId != 0) {
            return false;
        }
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelHtmlGet = null;
        ObservableField<String> viewModelHtml = null;
        WebActivity viewModel = mViewModel;
        // 0x7 covers all three bits, so any change reloads the page. Example: an html change sets
        // 0x1; 0x1 & 0x7 is nonzero, so the field is read again and loadUrl gets the new value.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.html
                viewModelHtml = viewModel.getHtml();
            }
            // Moves slot 0 onto the current html field, so after a view model swap only the new
            // field's changes reach onFieldChange as local field 0; with no view model, null is
            // passed.
            updateRegistration(0, viewModelHtml);
            if (viewModelHtml != null) {
                viewModelHtmlGet = viewModelHtml.get();
            }
            com.ixrolix.beehive.base.mvvm.bindingadapter.webview.ViewBindingAdapter.loadUrl(this.web, viewModelHtmlGet);
        }
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWebBinding>inflate(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_web, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebBinding(bindingComponent, view);
    }
}
