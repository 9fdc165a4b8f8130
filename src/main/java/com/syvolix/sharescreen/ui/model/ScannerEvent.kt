package com.syvolix.sharescreen.ui.model

sealed class ScannerEvent {
    object Loading : ScannerEvent()
}
