package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableField
import com.ixrolix.beehive.entity.Message
import com.ixrolix.beehive.util.DateUtils

/**
 * One message row (type 1 public, 0 private): title, content and the time it was sent.
 */
class MessageItemViewModel(val bean: Message.MessageBean, val type: Int) {

    val title = ObservableField<String>(bean.title)

    val content = ObservableField<String>(bean.content)

    val time = ObservableField<String>(DateUtils.formatDataTime(bean.createTime))

}
