package com.ixrolix.beehive.util.view

/**
 * Pager of car detail cards. GoFragment only keeps a (never assigned) reference of this type; the
 * car list is shown by GoGridAdapter instead.
 */
class CarDetailsPagerAdapter
