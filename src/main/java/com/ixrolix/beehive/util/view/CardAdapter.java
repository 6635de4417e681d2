package com.ixrolix.beehive.util.view;

import android.view.View;

/**
 * A pager adapter whose pages are cards: it gives each card's view and their base elevation.
 */
public interface CardAdapter {

    float getBaseElevation();

    View getCardViewAt(int position);

    int getCount();
}
