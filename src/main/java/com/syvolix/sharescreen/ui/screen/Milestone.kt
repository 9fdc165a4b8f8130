/*
 * Holds a milestone: a day count with its title and subtitle.
 */
package com.syvolix.sharescreen.ui.screen

data class Milestone(val days: Int, val title: String, val subtitle: String)
