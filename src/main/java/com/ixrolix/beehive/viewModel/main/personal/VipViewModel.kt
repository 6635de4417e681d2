/*
 * Keeps a private reference to the VipActivity and declares no other members.
 */
package com.ixrolix.beehive.viewModel.main.personal

import com.ixrolix.beehive.ui.main.personal.VipActivity

class VipViewModel(private val mActivity: VipActivity) {

}
