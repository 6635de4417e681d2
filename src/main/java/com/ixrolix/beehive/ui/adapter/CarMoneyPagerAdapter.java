/*
 * Shows a list of price options as swipeable cards and lets the user pick exactly one of them.
 * Each page is inflated and bound from the matching PriceRoleDetail. Its card view is kept in
 * mViews at the same index, so CardAdapter callers can reach it. A tap on a card clears the
 * selected flag on every item, sets it on the tapped one and calls notifyDataSetChanged. Because
 * getItemPosition answers POSITION_NONE, the pager then rebuilds every page and bind repaints the
 * highlight.
 */
package com.ixrolix.beehive.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.ixrolix.beehive.R;
import com.ixrolix.beehive.entity.Car;
import com.ixrolix.beehive.util.view.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarMoneyPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * This is the caller's list itself, assigned directly rather than copied, so selection flags
     * are written straight onto the caller's items.
     */
    private List<Car.CarDetail.PriceRoleDetail> mData;
    private float mBaseElevation;
    /**
     * Runs parallel to mData with one slot per item; a slot holds the card view while that page is
     * instantiated and null otherwise.
     */
    private List<View> mViews;
    /**
     * Stays null until the user taps a card, even though the constructor marks the first item
     * selected.
     */
    Car.CarDetail.PriceRoleDetail currentSelectItem = null;
    private Activity mActivity;

    /**
     * Preselects the first item and sizes mViews to match the item count, so the set call in
     * instantiateItem stays in range.
     */
    public CarMoneyPagerAdapter(Activity activity, List<Car.CarDetail.PriceRoleDetail> items) {

        if (items != null && !items.isEmpty()) {
            items.get(0).setSelected(true);
        }

        mData = items;
        mViews = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            mViews.add(null);
        }
        mActivity = activity;
    }

    /**
     * Grows both lists together to keep them the same length; it does not call
     * notifyDataSetChanged itself.
     */
    public void addCardItem( Car.CarDetail.PriceRoleDetail item) {
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public View getCardViewAt(int position) {
        return mViews.get(position);
    }

    public Car.CarDetail.PriceRoleDetail getItem(int position){
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_go_money, container, false);

        container.addView(view);
        bind(mData.get(position), view);
        View cardView = view.findViewById(R.id.money_content);

        // Stores the inner money_content card view, not the page root that is returned below.
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears the slot so getCardViewAt returns null for pages the pager has released.
        mViews.set(position, null);
    }

    private void bind(final Car.CarDetail.PriceRoleDetail item, View v) {
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvTitle.setText(item.getPriceCode());

        TextView tvFeeMoney = (TextView) v.findViewById(R.id.tv_fee_money);
        // For example, a time price of 1.5 shows as "1.5元".
        tvFeeMoney.setText(item.getTimePrice() + "元");

        TextView tvFeeDetail = (TextView) v.findViewById(R.id.tv_fee_detail);
        tvFeeDetail.setText(item.getTimeFeeUnit() + "/" +item.getTimeFeeUnitName());

       ImageView imageView = (ImageView) v.findViewById(R.id.iv_fee_type);
        ImageView ivSelect = (ImageView) v.findViewById(R.id.iv_select);

        // With an empty or null URL no image is requested, and the freshly inflated view keeps the
        // layout's default.
        if (!TextUtils.isEmpty(item.getPriceUrl())) {
            Glide.with(imageView.getContext())
                    .load(item.getPriceUrl())
                    .into(imageView);
        }
        View rlBg = v.findViewById(R.id.rl_background);

        if (item.getSelected()){
            rlBg.setBackgroundColor(v.getContext().getResources().getColor(R.color.green_heavy));
            ivSelect.setImageResource(R.mipmap.ic_green_gou);
        }else {
            rlBg.setBackgroundColor(v.getContext().getResources().getColor(R.color.white));
            ivSelect.setImageResource(R.mipmap.ic_green_check_normal);
        }

        rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing every item first keeps at most one selected. For example, with three
                // cards, tapping the second leaves only it flagged, and the rebuild paints it
                // green and the others white.
                Stream.of(mData).forEach(it -> {
                    it.setSelected(false);
                });
                item.setSelected(true);
                currentSelectItem = item;
                notifyDataSetChanged();
            }
        });


    }

    private int checkPowerType(double power){
        if (power > 80){
            return 5;
        }else if (power > 60){
            return 4;
        }else if (power > 40){
            return 3;
        } else if (power>20){
            return 2;
        }
        return 1;
    }
}
