/*
 * Marks any navigation argument as string-typed, the same setting as MemorialIdNavArgument.
 */
package com.syvolix.sharescreen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val StringNavArgument: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
