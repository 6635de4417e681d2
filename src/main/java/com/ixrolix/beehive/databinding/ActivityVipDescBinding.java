/*
 * Binds the VIP description layout to a VipDescActivity object, which drives a buy button, a
 * protocol checkbox and a WebView. Three inputs are tracked: the html and isAgreeProtocol
 * observables, each with its own listener slot, and the view model itself. Each input sets its own
 * bit in mDirtyFlags and requests a rebind. executeBindings takes the bits under the lock and uses
 * masks so that only views fed by a changed input are touched: the WebView on html, the button's
 * enabled state on isAgreeProtocol, and the checkbox's click command on a view model change.
 * Static inflate and bind methods create the binding from the layout resource.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckedTextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.ui.main.personal.VipDescActivity;

public class ActivityVipDescBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because all four views are found by their binding tags, not by id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 is a change to html, 0x2 a change to isAgreeProtocol, 0x4 a new view model and 0x8 a
     * full invalidation; -1 marks everything pending at first.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button btnBuy;
    @NonNull
    public final CheckedTextView ctvProtocol;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final WebView web;
    @Nullable
    private VipDescActivity mViewModel;

    static {
        sViewsWithIds = null;
    }

    public ActivityVipDescBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for html and 1 for isAgreeProtocol.
        super(bindingComponent, root, 2);
        // Four slots: root at 0, button at 1, checkbox at 2 and WebView at 3; each tag is cleared
        // after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnBuy = (Button) bindings[1];
        this.btnBuy.setTag(null);
        this.ctvProtocol = (CheckedTextView) bindings[2];
        this.ctvProtocol.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.web = (WebView) bindings[3];
        this.web.setTag(null);
        setRootTag(root);
        // Forces an initial pass so the button, checkbox and WebView reflect the view model from
        // the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of all three masks in executeBindings (0xd, 0xc, 0xe), so every view
                // is rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the generated id of the "viewModel" variable
        if (7 == variableId) {
            setViewModel((VipDescActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VipDescActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 appears in every mask, so a new view model refreshes all three views, including
            // the click command, which has no observable of its own.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public VipDescActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHtml((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsAgreeProtocol((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHtml(ObservableField<String> ViewModelHtml, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAgreeProtocol(ObservableField<Boolean> ViewModelIsAgreeProtocol, int fieldId) {
        // Follows the same rule as html: only a whole-value change sets the bit and asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock lets a change during the pass
            // set a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHtmlGet = null;
        Command viewModelCheckCommand = null;
        boolean viewModelIsAgreeProtocolGet = false;
        final ObservableField<String> viewModelHtml;
        final VipDescActivity viewModel = mViewModel;
        final ObservableField<Boolean> viewModelIsAgreeProtocol;
        java.lang.Boolean viewModelIsAgreeProtocolGetJavaLangObjectNull = null;

        // 0xd = 0x1 | 0x4 | 0x8, so html is re-read on its own change, on a new view model or on
        // invalidation, but not when only isAgreeProtocol changes.
        if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
                // read viewModel.html
                viewModelHtml = viewModel.getHtml();
            }
            else {
                viewModelHtml = null;
            }
            // Moves listener slot 0 onto the current html observable, or clears it when there is
            // none.
            updateRegistration(0, viewModelHtml);


            if (viewModelHtml != null) {
                // read viewModel.html.get()
                viewModelHtmlGet = viewModelHtml.get();
            }
        }
        // 0xc = 0x4 | 0x8; the command comes from a plain getter, so only a new view model or a
        // full invalidation re-reads it.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkCommand
                    viewModelCheckCommand = viewModel.getCheckCommand();
                }
        }
        // 0xe = 0x2 | 0x4 | 0x8; for example, a lone isAgreeProtocol change gives dirtyFlags 0x2,
        // which passes only this mask, so the button is updated while the WebView and checkbox are
        // left alone.
        if ((dirtyFlags & 0xeL) != 0) {


            if (viewModel != null) {
                // read viewModel.isAgreeProtocol
                viewModelIsAgreeProtocol = viewModel.isAgreeProtocol();
            }
            else {
                viewModelIsAgreeProtocol = null;
            }
            updateRegistration(1, viewModelIsAgreeProtocol);


            if (viewModelIsAgreeProtocol != null) {
                // read viewModel.isAgreeProtocol.get()
                viewModelIsAgreeProtocolGetJavaLangObjectNull = viewModelIsAgreeProtocol.get();
            }

            // safeUnbox turns a null Boolean into false, so with no view model or an unset value
            // the buy button is disabled.
            viewModelIsAgreeProtocolGet = ViewDataBinding.safeUnbox(viewModelIsAgreeProtocolGetJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnBuy.setEnabled(viewModelIsAgreeProtocolGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The checkbox receives a null command when the view model is null.
            ViewBindingAdapter.clickCommand(this.ctvProtocol, viewModelCheckCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the adapter from the webview package rather than the view adapter used above;
            // it receives null html when there is no view model or the observable is empty.
            com.ixrolix.beehive.base.mvvm.bindingadapter.webview.ViewBindingAdapter.loadUrl(this.web, viewModelHtmlGet);
        }
    }
    @NonNull
    public static ActivityVipDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout using the given component.
        return DataBindingUtil.<ActivityVipDescBinding>inflate(inflater, R.layout.activity_vip_desc, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVipDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then goes through bind so the tag check still runs.
        return bind(inflater.inflate(R.layout.activity_vip_desc, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVipDescBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipDescBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag does not name this layout is refused with a RuntimeException.
        if (!"layout/activity_vip_desc_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVipDescBinding(bindingComponent, view);
    }
}
