/*
 * Adds no members over DatabindingActivity; only fixes the binding type B.
 */
package com.ixrolix.beehive.base.activity

import android.databinding.ViewDataBinding

open abstract class BaseActivity<B : ViewDataBinding> : DatabindingActivity<B>() {






}
