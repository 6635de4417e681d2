package com.ixrolix.beehive.common.view.groupRecycler.group

/**
 * A group of list rows starting at adapter position [startPosition], with the values its header
 * shows.
 */
class GroupItem(val startPosition: Int) {
    private val data = HashMap<String, Any?>()

    fun setData(key: String, value: Any?) {
        data[key] = value
    }

    fun getData(key: String): Any? = data[key]
}
