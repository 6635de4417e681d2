package com.ixrolix.beehive.viewModel.main.personal.authentication

import android.content.Intent
import io.reactivex.functions.Action

/**
 * Picks a licence photo for the licence fragment, whose onActivityResult takes request 10002 as the
 * front page and 10003 as the second page.
 */
private fun pickLicensePhoto(model: LicenseAuthViewModel, requestCode: Int) {
    val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    model.mFragment.startActivityForResult(intent, requestCode)
}

class takeLicenseFrontAction(private val model: LicenseAuthViewModel) : Action {
    override fun run() = pickLicensePhoto(model, 10002)
}

class takeLicenseViseAction(private val model: LicenseAuthViewModel) : Action {
    override fun run() = pickLicensePhoto(model, 10003)
}
