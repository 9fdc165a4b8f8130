/*
 * Publishes scanner events through a read-only SharedFlow. Handling a scanned code emits a Loading
 * event.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 扫码功能 ViewModel
 */
@HiltViewModel
class QrScannerViewModel @Inject constructor() : ViewModel() {

    /**
     * With no replay or buffer, events sent while nothing collects are lost.
     */
    private val _event = MutableSharedFlow<ScannerEvent>()
    val event: SharedFlow<ScannerEvent> = _event.asSharedFlow()

    /**
     * 处理扫码结果，目前只发出加载事件。
     * @param qrCodeContent 扫码获得的唯一字符串 ID。
     */
    fun processQrCode(qrCodeContent: String) {
        // Emitting needs a coroutine because emit suspends until the collectors receive the event.
        viewModelScope.launch {
            _event.emit(ScannerEvent.Loading)
        }
    }
}
