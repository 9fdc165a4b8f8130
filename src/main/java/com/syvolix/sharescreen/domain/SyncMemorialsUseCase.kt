/*
 * Syncs local and remote memorials on collection and emits one Result converted from the
 * repository response with the shared event bus, logging each step to Logcat under the class name
 * as tag.
 */
package com.syvolix.sharescreen.domain

import android.util.Log
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.model.MemorialRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SyncMemorialsUseCase @Inject constructor(
    private val memorialRepository: MemorialRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, Unit>() {

    override fun execute(parameters: Unit): Flow<Result<Unit>> = flow {
        Log.d("SyncMemorialsUseCase", "Executing...")
        val response = memorialRepository.syncLocalAndRemoteMemorials()
        Log.d("SyncMemorialsUseCase", "Repository returned: ${response::class.java.simpleName}")

        // Error responses additionally get an error-level log with code and message; they are
        // still emitted below, so collectors see the failure too.
        if (response is ApiResponse.Error) {
            Log.e("SyncMemorialsUseCase", "Repository error: Code=${response.code}, Msg=${response.message}")
        }

        emit(response.handleApiResponse(eventBus))
    }
}
