package com.ixrolix.beehive.viewModel.share

import android.databinding.ObservableBoolean
import com.ixrolix.beehive.entity.PackageDetail

/**
 * One plan of the package detail list: its name, its price (the whole price for a rental plan,
 * the monthly pay otherwise) and whether it is the chosen one.
 */
class ItemPackageViewModel(val pkg: PackageDetail.Detail) {

    val selected = ObservableBoolean(false)

    val name: String = pkg.name

    val price: String = if (pkg.salesModel == 1) "¥${pkg.balance}" else "月付:¥${pkg.config?.monthlyPay ?: 0.0}"
}
