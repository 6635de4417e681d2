package com.ixrolix.beehive.viewModel.main

import com.ixrolix.beehive.base.activity.BaseCustomActivity

/**
 * View model of the main screen; the screen's layout reads nothing from it (the drawer has its own
 * MainMenuViewModel).
 */
class MainViewModel(val mActivity: BaseCustomActivity)
