/*
 * Declares a navigation argument as string-typed, matching the getString read in
 * EditMemorialWithIdRoute.
 */
package com.syvolix.sharescreen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val MemorialIdNavArgument: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
