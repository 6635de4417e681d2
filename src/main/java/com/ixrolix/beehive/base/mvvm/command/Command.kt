/*
 * Wraps a callback, either taking no parameter or taking one T, with an optional guard that
 * decides whether it runs. The constructor used decides which callback is set. execute() only acts
 * for the Action forms, and execute(parameter) only acts for the Consumer forms. A call of the
 * other kind does nothing. Exceptions thrown by the callback are printed and swallowed.
 */
package com.ixrolix.beehive.base.mvvm.command

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.Callable

class Command<T> {
    private var execute0: Action? = null
    private var execute1: Consumer<T>? = null
    private var canExecute0: Callable<Boolean>? = null

    /**
     * 构造方法
     */
    constructor(execute: Action) {
        this.execute0 = execute
    }

    constructor(execute: Consumer<T>) {
        this.execute1 = execute
    }

    /** `Command<Void> { ... }`: a Kotlin lambda taking no parameter. */
    constructor(execute: () -> Unit) : this(Action(execute))

    constructor(execute: Action, canExecute0: Callable<Boolean>) {
        this.execute0 = execute
        this.canExecute0 = canExecute0
    }

    constructor(execute: Consumer<T>, canExecute0: Callable<Boolean>) {
        this.execute1 = execute
        this.canExecute0 = canExecute0
    }

    fun execute() {
        if (execute0 != null && canExecute0()) {
            try {
                execute0?.run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With no guard, or when the guard throws (including a null result reaching !!), this answers
     * true, so a failing guard never blocks the callback.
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

    fun execute(parameter: T) {
        if (execute1 != null && canExecute0()) {
            try {
                execute1?.accept(parameter)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
