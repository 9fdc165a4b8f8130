package com.syvolix.sharescreen.ui.model

sealed class SplashStep {
    object Initializing : SplashStep()
    object RequiresPrivacyAgreement : SplashStep()
    object PrivacyAgreed : SplashStep()
}
