package com.ixrolix.beehive.wallet

import android.view.ViewGroup
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.R
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.personal.wallet.WalletActivity
import org.robolectric.Robolectric

/** The seeded new user: balance 50.0, 120 points, a top-up and a trip payment, one cash and one hour coupon. */
const val NEW_USER = "13800000004"

/** Logs in, opens home, the personal centre tab and its wallet entry, as a user does. */
fun openWallet(mobileNo: String, password: String = "123456"): WalletActivity {
    Phone.loginAs(mobileNo, password)
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    Phone.idleFor(1000)
    Phone.tap(home.findViewById<ViewGroup>(R.id.ctl_table).getChildAt(1), 500)
    Phone.tap(home.findViewById(R.id.wallet_layout))
    return Phone.opened(WalletActivity::class.java)
}
