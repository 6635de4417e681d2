package com.ixrolix.beehive.ui.main.fragment

import com.trello.rxlifecycle2.components.support.RxFragment

/**
 * Charging tab of the main screen. The main screen creates it but never shows it; charging itself
 * runs in the web charging screen (route web_charge).
 */
class ChargingFragment : RxFragment()
