/*
 * Links the request-invoice screen's views to a RequestInvoiceViewModel, keeping three EditTexts
 * two-way and the remaining views one-way. A long bit mask records what changed. setViewModel,
 * invalidateAll and the per-field change handlers set bits, then a rebind is requested.
 * executeBindings takes and clears the mask, re-reads only the view-model values whose bits are
 * set, moves its observable registrations to the current fields, and pushes the results into the
 * views. Text typed into the EditTexts goes back through inverse listeners that write the matching
 * ObservableField, and the static inflate and bind methods are the way to obtain an instance.
 */
package com.ixrolix.beehive.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.viewModel.main.personal.RequestInvoiceViewModel;

/**
 * Holds every view of the layout, the current view model and the dirty mask. All mask reads and
 * writes happen inside synchronized(this), so change callbacks on other threads and the rebind
 * pass don't lose bits.
 */
public class ActivityRequestInvoiceBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three views that have ids but no bindings to slots 10 to 12 of the bindings
        // array, so the constructor can expose them as public fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_hint, 10);
        sViewsWithIds.put(R.id.title_type_hint, 11);
        sViewsWithIds.put(R.id.title_content_hint, 12);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * The mboundView fields are the views that carry bindings, and each number matches its slot in
     * the bindings array filled by mapBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.EditText mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    /**
     * The three public views come from the id map above: slot 10 is titleHint, slot 11 is
     * titleTypeHint and slot 12 is titleContentHint.
     */
    @NonNull
    public final android.widget.TextView titleContentHint;
    @NonNull
    public final android.widget.LinearLayout titleHint;
    @NonNull
    public final android.widget.TextView titleTypeHint;
    // variables
    @Nullable
    private RequestInvoiceViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when mboundView3's text changes and writes that text into viewModel.title. If the
        // view model or its title field is null, the typed text is simply not stored. The write
        // fires onChangeViewModelTitle, which sets bit 0x1 and causes a setText back onto the same
        // EditText in the next pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.title.get()
            //         is viewModel.title.set((java.lang.String) value)
            java.lang.String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel.title
            android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
            // viewModel
            RequestInvoiceViewModel viewModel = mViewModel;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;



            // The same boolean first guards the view model and then its title field, so no getter
            // is called on null.
            viewModelTitleJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTitleJavaLangObjectNull) {


                viewModelTitle = viewModel.getTitle();

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {




                    viewModelTitle.set(((java.lang.String) (value)));
                }
            }
        }
    };
    /**
     * Same two-step null-guarded write-back as the title listener, carrying mboundView5's text
     * into viewModel.taxId.
     */
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.taxId.get()
            //         is viewModel.taxId.set((java.lang.String) value)
            java.lang.String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel.taxId
            android.databinding.ObservableField<java.lang.String> viewModelTaxId = null;
            // viewModel
            RequestInvoiceViewModel viewModel = mViewModel;
            // viewModel.taxId != null
            boolean viewModelTaxIdJavaLangObjectNull = false;



            viewModelTaxIdJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTaxIdJavaLangObjectNull) {


                viewModelTaxId = viewModel.getTaxId();

                viewModelTaxIdJavaLangObjectNull = (viewModelTaxId) != (null);
                if (viewModelTaxIdJavaLangObjectNull) {




                    viewModelTaxId.set(((java.lang.String) (value)));
                }
            }
        }
    };
    /**
     * Same write-back again, from mboundView8 into viewModel.emailAddress.
     */
    private android.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailAddress.get()
            //         is viewModel.emailAddress.set((java.lang.String) value)
            java.lang.String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel.emailAddress
            android.databinding.ObservableField<java.lang.String> viewModelEmailAddress = null;
            // viewModel
            RequestInvoiceViewModel viewModel = mViewModel;
            // viewModel.emailAddress != null
            boolean viewModelEmailAddressJavaLangObjectNull = false;



            viewModelEmailAddressJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEmailAddressJavaLangObjectNull) {


                viewModelEmailAddress = viewModel.getEmailAddress();

                viewModelEmailAddressJavaLangObjectNull = (viewModelEmailAddress) != (null);
                if (viewModelEmailAddressJavaLangObjectNull) {




                    viewModelEmailAddress.set(((java.lang.String) (value)));
                }
            }
        }
    };

    /**
     * Passing 5 to the superclass reserves observable slots 0 to 4, which match the cases in
     * onFieldChange. The 13 bound slots are the nine bound views plus root slot 0, and the three
     * id-only views at 10 to 12.
     */
    public ActivityRequestInvoiceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The tags on these views exist only so mapBindings can locate each view, so they are
        // cleared once the views are found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.titleContentHint = (android.widget.TextView) bindings[12];
        this.titleHint = (android.widget.LinearLayout) bindings[10];
        this.titleTypeHint = (android.widget.TextView) bindings[11];
        // Stores this binding on the root view so later lookups of the root's binding return this
        // instance.
        setRootTag(root);
        // Forces the first full pass, which also attaches the text watchers, so views show model
        // values before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is the full-bind flag. Every later guard includes it, so for example
                // 0x40 & 0x61 is nonzero and every section runs. It is assigned rather than OR-ed,
                // because this one bit already covers all other bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. Zero, the value executeBindings leaves
            // behind, means views are current.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 7, the view model, is known here. Any other id returns false so the caller
     * can tell the variable was not accepted. A wrong type for id 7 throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the viewModel variable
        if (7 == variableId) {
            setViewModel((RequestInvoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is part of every view-model guard (0x60, 0x61, 0x62, 0x64, 0x68, 0x70). Setting it
     * alone makes the next pass re-read every field of the new model, or clear the views when the
     * model is null.
     */
    public void setViewModel(@Nullable RequestInvoiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public RequestInvoiceViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is title, 1
        // taxId, 2 emailAddress, 3 totalBalance and 4 titleType. An unknown slot returns false, so
        // no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTaxId((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEmailAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTotalBalance((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitleType((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observable's value, marks bit 0x1. Any other id
     * returns false and leaves the mask alone.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, so the next pass re-reads taxId and sets mboundView5's text.
     */
    private boolean onChangeViewModelTaxId(android.databinding.ObservableField<java.lang.String> ViewModelTaxId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, so the next pass re-reads emailAddress and sets mboundView8's text.
     */
    private boolean onChangeViewModelEmailAddress(android.databinding.ObservableField<java.lang.String> ViewModelEmailAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which refreshes only mboundView7's balance text.
     */
    private boolean onChangeViewModelTotalBalance(android.databinding.ObservableField<java.lang.String> ViewModelTotalBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10, which recomputes all titleType-driven styling, the hint and the visibility.
     */
    private boolean onChangeViewModelTitleType(android.databinding.ObservableInt ViewModelTitleType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step, so a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on the same model even if setViewModel runs
        // meanwhile.
        RequestInvoiceViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitle1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelTaxId = null;
        java.lang.String viewModelTaxId1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelEmailAddress1 = null;
        java.lang.String viewModelEmailAddress = null;
        android.databinding.ObservableField<java.lang.String> viewModelTotalBalance = null;
        java.lang.String viewModelTotalBalance1 = null;
        android.databinding.ObservableInt viewModelTitleType1 = null;
        int viewModelTitleType = 0;
        android.graphics.drawable.Drawable mboundView1Background = null;
        int mboundView1TextColor = 0;
        android.graphics.drawable.Drawable mboundView2Background = null;
        int mboundView2TextColor = 0;
        java.lang.String mboundView3Hint = null;
        int viewModelTitleTypeVisibility = 0;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelPersonalClickCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelApplyCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelCompanyClickCommand = null;

        // 0x7f covers bits 0 to 6. When none are set, nothing is read, and every apply block
        // below, whose masks are subsets of 0x7f, is skipped too.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines the title bit 0x1 with the model bit 0x20 and the full bit 0x40. For
            // example, a title-only change gives 0x1 & 0x61 = 0x1, so the title is re-read.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.title
                    viewModelTitle = ((viewModel != null) ? viewModel.getTitle() : null);

                    // Moves slot 0's listener to the current title observable. With a null
                    // observable, the old listener is dropped and the text becomes null.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitle1 = viewModelTitle.get();
                    }
            }
            // The three commands are plain getters, not observables, so they refresh only when the
            // model itself changes or a full bind runs.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.companyClickCommand
                        viewModelCompanyClickCommand = viewModel.getCompanyClickCommand();
                        // read viewModel.personalClickCommand
                        viewModelPersonalClickCommand = viewModel.getPersonalClickCommand();
                        // read viewModel.applyCommand
                        viewModelApplyCommand = viewModel.getApplyCommand();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.taxId
                    viewModelTaxId = ((viewModel != null) ? viewModel.getTaxId() : null);

                    // Same registration move as title, for slot 1 and the taxId observable.
                    updateRegistration(1, viewModelTaxId);


                    if (viewModelTaxId != null) {
                        // read viewModel.taxId.get()
                        viewModelTaxId1 = viewModelTaxId.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.emailAddress
                    viewModelEmailAddress1 = ((viewModel != null) ? viewModel.getEmailAddress() : null);

                    // Slot 2 now follows the current emailAddress observable.
                    updateRegistration(2, viewModelEmailAddress1);


                    if (viewModelEmailAddress1 != null) {
                        // read viewModel.emailAddress.get()
                        viewModelEmailAddress = viewModelEmailAddress1.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel.totalBalance
                    viewModelTotalBalance = ((viewModel != null) ? viewModel.getTotalBalance() : null);

                    // Slot 3 follows totalBalance, which only feeds mboundView7 one-way.
                    updateRegistration(3, viewModelTotalBalance);


                    if (viewModelTotalBalance != null) {
                        // read viewModel.totalBalance.get()
                        viewModelTotalBalance1 = viewModelTotalBalance.get();
                    }
            }
            // titleType picks the styling. For value 1, mboundView2 gets green_radius and
            // textDark, mboundView1 gets navigation_bg and white, the hint is text_input_company,
            // and mboundView4 and mboundView6 are shown. For value 2, mboundView1 gets
            // green_radius and textDark, mboundView2 gets navigation_bg and white, the hint is
            // text_input_title, and both views are gone.
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel.titleType
                    viewModelTitleType1 = ((viewModel != null) ? viewModel.getTitleType() : null);

                    // Slot 4 follows the ObservableInt, so a titleType change sets bit 0x10
                    // through onChangeViewModelTitleType.
                    updateRegistration(4, viewModelTitleType1);


                    if (viewModelTitleType1 != null) {
                        // read viewModel.titleType.get()
                        viewModelTitleType = viewModelTitleType1.get();
                    }


                    // read viewModel.titleType.get() == 1
                    boolean viewModelTitleTypeValueInt1 = false;
                    // read viewModel.titleType.get() == 2
                    boolean viewModelTitleTypeValueInt2 = false;


                    // Any value other than 1 or 2 makes both flags false, as does the default 0
                    // when titleType or the model is null. Both tabs then get navigation_bg and
                    // white, the hint is text_input_title, and the two views are gone.
                    viewModelTitleTypeValueInt1 = (viewModelTitleType) == (1);
                    viewModelTitleTypeValueInt2 = (viewModelTitleType) == (2);

                if ((dirtyFlags & 0x70L) != 0) {
                    if(viewModelTitleTypeValueInt1) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if(viewModelTitleTypeValueInt2) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read viewModel.titleType.get() == 1 ? @color/textDark : @color/white
                    mboundView2TextColor = viewModelTitleTypeValueInt1 ? getColorFromResource(mboundView2, R.color.textDark) : getColorFromResource(mboundView2, R.color.white);
                    // read viewModel.titleType.get() == 1 ? View.VISIBLE : View.GONE
                    viewModelTitleTypeVisibility = viewModelTitleTypeValueInt1 ? View.VISIBLE : View.GONE;
                    // read viewModel.titleType.get() == 1 ? @drawable/green_radius : @drawable/navigation_bg
                    mboundView2Background = viewModelTitleTypeValueInt1 ? getDrawableFromResource(mboundView2, R.drawable.green_radius) : getDrawableFromResource(mboundView2, R.drawable.navigation_bg);
                    // read viewModel.titleType.get() == 1 ? @string/text_input_company : @string/text_input_title
                    mboundView3Hint = viewModelTitleTypeValueInt1 ? mboundView3.getResources().getString(R.string.text_input_company) : mboundView3.getResources().getString(R.string.text_input_title);
                    // read viewModel.titleType.get() == 2 ? @drawable/green_radius : @drawable/navigation_bg
                    mboundView1Background = viewModelTitleTypeValueInt2 ? getDrawableFromResource(mboundView1, R.drawable.green_radius) : getDrawableFromResource(mboundView1, R.drawable.navigation_bg);
                    // read viewModel.titleType.get() == 2 ? @color/textDark : @color/white
                    mboundView1TextColor = viewModelTitleTypeValueInt2 ? getColorFromResource(mboundView1, R.color.textDark) : getColorFromResource(mboundView1, R.color.white);
            }
        }

        // Hands the commands to the ViewBindingAdapter.clickCommand binding adapter. When the
        // model is null, all three commands are null.
        if ((dirtyFlags & 0x60L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView1, viewModelCompanyClickCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView2, viewModelPersonalClickCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView9, viewModelApplyCommand);
        }
        // Applies the values computed in the titleType block. mboundView4 and mboundView6 always
        // share one visibility.
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            this.mboundView1.setTextColor(mboundView1TextColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Background);
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView3.setHint(mboundView3Hint);
            this.mboundView4.setVisibility(viewModelTitleTypeVisibility);
            this.mboundView6.setVisibility(viewModelTitleTypeVisibility);
        }
        // Title text goes back to the same EditText that feeds the inverse listener, completing
        // the two-way loop.
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitle1);
        }
        // Watchers are attached only on a full bind (bit 0x40), which happens after construction
        // or invalidateAll, not on every field change.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
        }
        // Pushes taxId into mboundView5, the second two-way field.
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTaxId1);
        }
        // Balance is display-only: mboundView7 has no inverse listener, so it never writes back.
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelTotalBalance1);
        }
        // Pushes emailAddress into mboundView8, the third two-way field.
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelEmailAddress);
        }
    }

    /**
     * Uses DataBindingUtil's default component when the caller has none.
     */
    @NonNull
    public static ActivityRequestInvoiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRequestInvoiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates this binding for the inflated layout.
        // The root and attachToRoot arguments behave as in LayoutInflater.
        return (ActivityRequestInvoiceBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_request_invoice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRequestInvoiceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRequestInvoiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the result through
        // bind.
        return bind(inflater.inflate(R.layout.activity_request_invoice, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRequestInvoiceBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRequestInvoiceBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged for this exact layout is accepted. Any other tag, or none, throws a
        // RuntimeException that names the tag found.
        if (!"layout/activity_request_invoice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding, which maps the views and schedules a full first pass.
        return new ActivityRequestInvoiceBinding(bindingComponent, view);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.taxId
        flag 2 (0x4L): viewModel.emailAddress
        flag 3 (0x8L): viewModel.totalBalance
        flag 4 (0x10L): viewModel.titleType
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
