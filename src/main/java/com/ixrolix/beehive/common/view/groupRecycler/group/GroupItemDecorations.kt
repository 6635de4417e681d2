package com.ixrolix.beehive.common.view.groupRecycler.group

import android.content.Context
import android.view.View

/**
 * For callers that name no type arguments: `GroupItemDecoration(context, view, callback)`.
 */
fun GroupItemDecoration(
    context: Context,
    groupView: View,
    callback: GroupItemDecoration.DecorationCallback
): GroupItemDecoration<Any, Any> = GroupItemDecoration<Any, Any>(context, groupView, callback)
