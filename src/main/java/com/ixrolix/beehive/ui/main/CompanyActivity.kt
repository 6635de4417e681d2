/*
 * Collects a company's name, contact name, contact mobile and vehicle count from four text fields
 * and submits them as an enterprise car application. The layout is bound to this activity as its
 * view model, so it can reach the commands and the enable flag. Each field's change command
 * updates that field's emptiness flag and then recomputes isApplyEnable. The submit command sends
 * a request with a loading indicator, and on success moves to the "company_success" route.
 */
package com.ixrolix.beehive.ui.main

import android.databinding.ObservableBoolean
import android.widget.EditText

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.DatabindingActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.databinding.ActivityCompanyBinding

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 *
 * @Description:     企业用车申请
 */
@Route("company")
class CompanyActivity : DatabindingActivity<ActivityCompanyBinding>() {

    /**
     * True only when all four emptiness flags are false. For example, if the name is "A" and the
     * other fields are empty, this stays false.
     */
    val isApplyEnable = ObservableBoolean(false)

    public override fun initView() {
        title.setTitle("企业用车")
        // Binding the activity itself lets the layout call the commands below and observe
        // isApplyEnable.
        mViewBinding.viewModel = this
    }

    override fun getLayoutId() = R.layout.activity_company

    /**
     * These flags start as true to match the empty fields, so the apply control starts disabled
     * until every field has been typed into.
     */
    private val isNameNullOrEmpty = ObservableBoolean(true)
    private val isServiceNullOrEmpty = ObservableBoolean(true)
    private val isContactNullOrEmpty = ObservableBoolean(true)
    private val isNumberNullOrEmpty = ObservableBoolean(true)

    /**
     * Values are read straight from the EditTexts when the command runs, not from the emptiness
     * flags.
     */
    val applyEnterPrise: Command<Void> = Command(Action {
        val params = HashMap<String, Any>()
        val company_name = findViewById<EditText>(R.id.edt_company_name)
        params["enterpriseName"] = company_name.text.toString()
        val company_service = findViewById<EditText>(R.id.edt_company_service)
        params["enterpriseContactName"] = company_service.text.toString()
        val company_contact = findViewById<EditText>(R.id.edt_company_contact)
        params["enterpriseContactMobile"] = company_contact.text.toString()
        val company_number = findViewById<EditText>(R.id.edt_company_number)
        // The vehicle count is sent as an Int parsed from the field's text, so the field must hold
        // decimal digits that fit in an Int.
        params["useCarNum"] = Integer.parseInt(company_number.text.toString())
        XApi<Any>(this).setRequest(Api.getInstance().service.applyEnterprise(params))
                .showLoading(true)
                .onSuccess {
                    // The screen closes only after the request succeeds, opening the success screen.
                    go("company_success")
                    finish()
                }.execute()
    })

    val companyNameChangeCommand: Command<String> = Command(Consumer {
        // Null and "" count as empty, but whitespace such as " " counts as filled.
        this@CompanyActivity.isNameNullOrEmpty.set(null == it || it.isEmpty())
        // All four change commands repeat this same check, so changing any one field re-evaluates
        // the whole form.
        isApplyEnable.set(!isNameNullOrEmpty.get() && ! isServiceNullOrEmpty.get() && ! isContactNullOrEmpty.get() && ! isNumberNullOrEmpty.get())
    })
    val companyServiceChangeCommand: Command<String> = Command(Consumer {
        this@CompanyActivity.isServiceNullOrEmpty.set(null == it || it.isEmpty())
        isApplyEnable.set(!isNameNullOrEmpty.get() && ! isServiceNullOrEmpty.get() && ! isContactNullOrEmpty.get() && ! isNumberNullOrEmpty.get())
    })
    val companyContactChangeCommand: Command<String> = Command(Consumer {
        this@CompanyActivity.isContactNullOrEmpty.set(null == it || it.isEmpty())
        isApplyEnable.set(!isNameNullOrEmpty.get() && ! isServiceNullOrEmpty.get() && ! isContactNullOrEmpty.get() && ! isNumberNullOrEmpty.get())
    })
    val numberChangeCommand: Command<String> = Command(Consumer {
        this@CompanyActivity.isNumberNullOrEmpty.set(null == it || it.isEmpty())
        isApplyEnable.set(!isNameNullOrEmpty.get() && ! isServiceNullOrEmpty.get() && ! isContactNullOrEmpty.get() && ! isNumberNullOrEmpty.get())
    })
}
