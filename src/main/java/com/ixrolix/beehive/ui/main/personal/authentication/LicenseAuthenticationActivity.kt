/*
 * Runs a two-step verification flow in one screen: a ViewPager holds a license page and an
 * identity page, and each page gets its own view model built with this activity and that fragment.
 * The entered license data (photo files, name, number, dates, driving class) lives in this
 * activity's fields, which the setter methods fill. next() moves the flow to the identity page,
 * and a successful result for request code 0 is passed on to the identity fragment.
 */
package com.ixrolix.beehive.ui.main.personal.authentication

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseBindTitleActivity
import com.ixrolix.beehive.databinding.ActivityLicenseAuthenticationBinding
import com.ixrolix.beehive.ui.main.MainActivity
import com.ixrolix.beehive.viewModel.main.personal.authentication.AuthenticationViewModel
import com.ixrolix.beehive.viewModel.main.personal.authentication.LicenseAuthViewModel

import java.io.File

/**
 * 驾照认证页
 */
@Route(value = "licenseAuthentication")
class LicenseAuthenticationActivity : BaseBindTitleActivity<ActivityLicenseAuthenticationBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_license_authentication
    }
    override fun getTitleName(): String {
        return "驾照认证"
    }
    private lateinit var licenseAuthenticationFragment: LicenseAuthenticationFragment
    private lateinit var mLicenseViewModel: LicenseAuthViewModel
    private lateinit var authenticationFragment: AuthenticationFragment
    private lateinit var mAuthenticationViewModel: AuthenticationViewModel
    var front:File? = null
    var vice:File? = null
    var name:String="" //真实姓名
    var licenseNum:String="" //驾照号
    /**
     * The validity date starts at the moment the activity is created, not at an empty value.
     */
    var licenseValidity:Long=System.currentTimeMillis()
    /**
     * Unlike licenseValidity, birthday, issueDate and driverClass are nullable, so callers may
     * clear them to null.
     */
    var birthday:Long?=0L //出生年月
    var issueDate:Long?=0L
    var driverClass:String?="" //准驾车型
    @JvmName("front") fun setFront(file: File?) { front = file }
    @JvmName("vice") fun setVice(file: File?) { vice = file }
    @JvmName("name") fun setName(value: String) { name = value }
    @JvmName("licenseNum") fun setLicenseNum(value: String) { licenseNum = value }
    @JvmName("licenseValidity") fun setLicenseValidity(value: Long) { licenseValidity = value }
    @JvmName("birthday") fun setBirthday(value: Long?) { birthday = value }
    @JvmName("issueDate") fun setIssueDate(value: Long?) { issueDate = value }
    @JvmName("driverClass") fun setDriverClass(value: String?) { driverClass = value }
    override fun initView() {
       clearBgTitle(R.color.lorvetra_green)
        initFragment()
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    fun next(){
        // Page 1 is authenticationFragment, because initFragment adds it to the list second.
        mViewBinding.licenseVp.currentItem=1
        setTitle("身份认证")
    }
    private fun initFragment() {
        val list = ArrayList<Fragment>(2)
        licenseAuthenticationFragment = LicenseAuthenticationFragment()
        authenticationFragment= AuthenticationFragment()
        list.add(licenseAuthenticationFragment)
        list.add(authenticationFragment)
        // Both view models are built and attached before the adapter is set, so each fragment has
        // its view model when the pager shows it.
        mLicenseViewModel = LicenseAuthViewModel(this,licenseAuthenticationFragment)
        licenseAuthenticationFragment.setViewModel(mLicenseViewModel)
        mAuthenticationViewModel= AuthenticationViewModel(this,authenticationFragment)
        authenticationFragment.setViewModel(mAuthenticationViewModel)
        val adapter = MainActivity.VpAdapter(supportFragmentManager, list)
        mViewBinding.licenseVp.adapter = adapter
        mViewBinding.licenseVp.currentItem = 0
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 0 reaches the identity fragment; other codes
        // are left to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            authenticationFragment.onFaceBitmapCallBack()
        }
    }
}
