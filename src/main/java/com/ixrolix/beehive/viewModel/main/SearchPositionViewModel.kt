/*
 * Holds a reference to its SearchPositionActivity and declares no state or behaviour.
 */
package com.ixrolix.beehive.viewModel.main

import com.ixrolix.beehive.ui.main.SearchPositionActivity

class SearchPositionViewModel(private val mActivity: SearchPositionActivity) {
}
