package com.ixrolix.beehive.entity

/**
 * Answer of userTask/find.c: the tasks of a subscribed package and the user's progress on each.
 */
data class Task(var tasks: List<TaskDetail>) : BaseOldEntity() {

    data class TaskDetail(
        var id: Long,
        var name: String,
        var remark: String,
        var balance: Double,
        var completeImg: String,
        var incompleteImg: String,
        var code: String,
        var userTask: Info
    ) {
        /**
         * state: 1 complete and not yet rewarded, 2 rewarded. detail is JSON text of Detail.
         */
        data class Info(
            var id: Long,
            var state: Int,
            var detail: String
        ) {
            data class Detail(var invitationCode: String)
        }
    }
}
