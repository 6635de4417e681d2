/*
 * Exposes an observable list of image strings, starting empty, for a StationDetailActivity;
 * nothing here fills it.
 */
package com.ixrolix.beehive.viewModel.main

import android.databinding.ObservableField
import com.ixrolix.beehive.ui.main.StationDetailActivity

class StationDetailViewModel(private val mActivity: StationDetailActivity) {
    val images: ObservableField<ArrayList<String>> = ObservableField(arrayListOf())

}
