package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Lazy list item spacers of fixed heights.
internal val shareWeatherSpacer8: @Composable() LazyItemScope.() -> Unit = @Composable { Spacer(Modifier.height(8.dp)) }

/**
 * As top-level vals, each is one lambda instance reused on every recomposition.
 */
internal val shareWeatherSpacer2: @Composable() LazyItemScope.() -> Unit = @Composable { Spacer(Modifier.height(2.dp)) }

/**
 * Only the height is set, so the gap is purely vertical.
 */
internal val shareWeatherSpacer4: @Composable() LazyItemScope.() -> Unit = @Composable { Spacer(Modifier.height(4.dp)) }
