package com.ixrolix.beehive.entity

data class Message(var messages: List<MessageBean>) : BaseOldEntity() {

    /**
     * One message; createTime is epoch milliseconds.
     */
    data class MessageBean(
        var id: Long,
        var title: String,
        var content: String,
        var createTime: Long
    )
}
