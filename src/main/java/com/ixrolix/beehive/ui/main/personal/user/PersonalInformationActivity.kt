/*
 * Loads the user's mobile number and name when the screen opens and lets the name be edited and
 * saved. The save button checks the trimmed name locally before sending it, and the server's
 * answer decides between a success message and its error text. The initial load writes both the
 * phone label and the name field. If that reply arrives after the user has started typing, it
 * replaces what they typed.
 */
package com.ixrolix.beehive.ui.main.personal.user

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.UpdatePersonalInforRequest

import kotlinx.android.synthetic.main.activity_personal_information.*

/**
 * Shows the phone number and name the server holds, and saves a changed name.
 */
@Route("personalInformation")
class PersonalInformationActivity : BaseNoBindTitleActivity() {

    override fun getLayoutId(): Int = R.layout.activity_personal_information

    override fun getTitleName(): String = "个人信息"

    override fun initView() {
        btn_save.setOnClickListener {
            // The name is trimmed, so a name made only of spaces counts as empty and is never
            // sent.
            val name = et_name.text.toString().trim()
            if (name.isEmpty()) {
                showError("请输入姓名")
            } else {
                XApiWithoutTemplate(this)
                    .setRequest(Api.getInstance().service.updatePersonalInformation(UpdatePersonalInforRequest(name)))
                    .onSuccess {
                        if (it.isSuccess()) {
                            showSuccess("保存成功")
                        } else {
                            showError(it.errMsg)
                        }
                    }
                    .execute()
            }
        }

        // The save listener is attached before this fetch, so a save can run while the fetch is
        // still pending.
        XApiWithoutTemplate(this)
            .setRequest(Api.getInstance().service.getPersonalInformation(BaseRequest()))
            .onSuccess {
                if (it.isSuccess()) {
                    tv_mobile.text = it.mobileNo
                    et_name.setText(it.name)
                } else {
                    showError(it.errMsg)
                }
            }
            .execute()
    }
}
