/*
 * App colors as fully opaque ARGB hex values: the Material purple and pink pairs, named text and
 * button colors, and the palette of the profile header and VIP sheet.
 */
package com.syvolix.sharescreen.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650A4)
val PurpleGrey40 = Color(0xFF625B71)
val Pink40 = Color(0xFF7D5260)

val textDark = Color(0xFF1F2329)
val remoteButtonBlue = Color(0xFF2F7BF6)
val textSlightGray = Color(0xFF8F959E)
/**
 * Same value as remoteButtonBlue, yet a separate constant, so either can change alone.
 */
val agreementLinkBlue = Color(0xFF2F7BF6)

// The screens use both spellings of these three; the getters need their own JVM names.
@get:JvmName("getTextDarkColor")
val TextDark = textDark
@get:JvmName("getRemoteButtonBlueColor")
val RemoteButtonBlue = remoteButtonBlue
@get:JvmName("getTextSlightGrayColor")
val TextSlightGray = textSlightGray

val profileHeaderBg = Color(0xFFFFF4E5)
val vipSheetBg = Color(0xFFFFFFFF)
val vipPlanSelectedBorder = Color(0xFFE8A33D)
val vipPlanUnselectedBg = Color(0xFFF5F6F7)
val vipPriceOriginal = Color(0xFF8F959E)
val vipDiscountTagBg = Color(0xFFF54A45)
/**
 * The gradient ends on the same color as the selected plan border.
 */
val vipPayButtonGradientStart = Color(0xFFF7C873)
val vipPayButtonGradientEnd = Color(0xFFE8A33D)
