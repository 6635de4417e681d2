/*
 * Wraps a Function and an optional guard. execute runs the function only when the guard allows it
 * and returns its result; otherwise it returns null.
 */
package com.ixrolix.beehive.base.mvvm.command

import io.reactivex.functions.Function

import java.util.concurrent.Callable

/**
 * Like [Command], but the action returns a value (e.g. whether a touch was consumed).
 */
class ResponseCommand<T, R> {
    private var execute1: Function<T, R>? = null
    private var canExecute0: Callable<Boolean>? = null

    constructor(execute: Function<T, R>) {
        this.execute1 = execute
    }

    constructor(execute: Function<T, R>, canExecute0: Callable<Boolean>) {
        this.execute1 = execute
        this.canExecute0 = canExecute0
    }

    /**
     * A missing guard, one that throws, or one that returns null (the !! throws, and that is
     * caught) all count as allowed. Only an explicit false blocks.
     */
    private fun canExecute0(): Boolean {
        if (canExecute0 == null) {
            return true
        }
        try {
            return canExecute0?.call()!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    fun execute(parameter: T): R? {
        if (execute1 != null && canExecute0()) {
            try {
                // An exception is printed and swallowed, so a failed call also returns null.
                return execute1?.apply(parameter)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
