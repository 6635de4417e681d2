/*
 * Binds the parking screen's layout to typed view fields so callers can reach its map, detail
 * panel, icons and text views without looking them up. A view tree is turned into a binding
 * through inflate or bind, and both reach the constructor, which pulls every view out of one array
 * from mapBindings. A ParkingViewModel can be stored and read back, but executeBindings writes
 * nothing into the views. A dirty-flag word, guarded by synchronizing on the instance, is the only
 * state shared between invalidation and the pending-bindings check.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.lorvetra.chuxing.R;
import com.ixrolix.beehive.viewModel.main.ParkingViewModel;

public class FragmentParkingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is always the
     * root, so these 13 ids take slots 1 to 13, and the constructor casts each slot back to the
     * matching field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.view_park_detail, 2);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.constraintLayout, 3);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.iv_pic, 4);
        sViewsWithIds.put(R.id.plate, 5);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.free, 6);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.parking_icon, 7);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.location_text, 8);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.park_icon, 9);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.parking_type, 10);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.walking_icon, 11);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.distance, 12);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.navi_text, 13);
    }
    // views
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView distance;
    @NonNull
    public final TextView free;
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextureMapView map;
    @NonNull
    public final TextView naviText;
    @NonNull
    public final ImageView parkIcon;
    @NonNull
    public final ImageView parkingIcon;
    @NonNull
    public final TextView parkingType;
    @NonNull
    public final TextView plate;
    @NonNull
    public final ConstraintLayout viewParkDetail;
    @NonNull
    public final ImageView walkingIcon;
    // variables
    @Nullable
    private ParkingViewModel mViewModel;
    // values
    @NonNull
    private final CoordinatorLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Expects a root view that passed the tag check in bind. Passing 0 to super means no
     * observable fields are tracked, so onFieldChange is never given real work.
     */
    public FragmentParkingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is the root plus the 13 mapped ids; a view missing from the layout would leave a null
        // slot and a null final field.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.constraintLayout = (ConstraintLayout) bindings[3];
        this.distance = (TextView) bindings[12];
        this.free = (TextView) bindings[6];
        this.ivPic = (ImageView) bindings[4];
        this.locationText = (TextView) bindings[8];
        this.map = (TextureMapView) bindings[1];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it, so the tag is no longer on the view
        // after this binding takes it over.
        this.mboundView0.setTag(null);
        this.naviText = (TextView) bindings[13];
        this.parkIcon = (ImageView) bindings[9];
        this.parkingIcon = (ImageView) bindings[7];
        this.parkingType = (TextView) bindings[10];
        this.plate = (TextView) bindings[5];
        this.viewParkDetail = (ConstraintLayout) bindings[2];
        this.walkingIcon = (ImageView) bindings[11];
        setRootTag(root);
        // Sets the dirty flag at construction, so the first rebind pass runs before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this class ever sets; overwriting rather than OR-ing leaves
            // exactly that bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending; only executeBindings resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted and routed to setViewModel; any other id returns false
        // and the value is dropped.
        if (7 == variableId) {
            setViewModel((ParkingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ParkingViewModel ViewModel) {
        // Only stores the reference; no flag is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public ParkingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies the flags and clears them under the lock, so hasPendingBindings reports false
            // afterward; no view is updated from the copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentParkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentParkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and attach it to root when attachToRoot is true.
        return DataBindingUtil.<FragmentParkingBinding>inflate(inflater, com.ixrolix.beehive.R.layout.fragment_parking, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentParkingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentParkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then runs the same tag check as bind.
        return bind(inflater.inflate(com.ixrolix.beehive.R.layout.fragment_parking, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentParkingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentParkingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's marker, such as a root from
        // another layout, by throwing before any cast in the constructor can fail.
        if (!"layout/fragment_parking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentParkingBinding(bindingComponent, view);
    }
}
