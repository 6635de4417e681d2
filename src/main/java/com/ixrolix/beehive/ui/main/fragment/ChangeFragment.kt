/*
 * Lets a child fragment ask its host to switch which fragment is shown.
 */
package com.ixrolix.beehive.ui.main.fragment

interface ChangeFragment {

    fun onChangeFragment()

}
