package com.ixrolix.beehive.viewModel.main.personal

import android.view.View
import android.widget.TextView
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.view.groupRecycler.group.GroupItem
import com.ixrolix.beehive.common.view.groupRecycler.group.GroupItemDecoration

/**
 * Month headers of the balance detail list: headers maps the first row index of each month to
 * its label.
 */
class BalanceDetailDecorationCallback(private val headers: HashMap<Int, String>) : GroupItemDecoration.DecorationCallback {

    override fun setGroup(groupList: MutableList<GroupItem>) {
        for ((key, value) in headers) {
            val group = GroupItem(key)
            group.setData("name", value)
            groupList.add(group)
        }
    }

    override fun buildGroupView(groupView: View, groupItem: GroupItem) {
        groupView.findViewById<TextView>(R.id.group_name).text = groupItem.getData("name") as String
    }
}
