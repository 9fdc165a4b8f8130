/*
 * Uploads one picked image Uri and emits a single Result holding the server URL string.
 */
package com.syvolix.sharescreen.domain

import android.net.Uri
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.model.AttachmentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Uploads a picked image; the result is its URL on the server. */
class UploadImageUseCase @Inject constructor(
    private val repository: AttachmentRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Uri, String>() {

    override fun execute(parameters: Uri): Flow<Result<String>> = flow {
        // A file that cannot be read comes back from the repository as an error response before
        // any network call, and handleApiResponse maps it like any server error.
        emit(repository.uploadImage(parameters).handleApiResponse(eventBus))
    }
}
