/*
 * Collecting the returned flow runs one refresh and emits one Result. Nothing runs until
 * collection, and each new collection refreshes again.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.database.local.UserProfileEntity
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.model.UserProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Refreshes the profile from the server into Room, then hands out the stored profile as a Flow. */
class GetProfileUseCase @Inject constructor(
    private val repository: UserProfileRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, Flow<UserProfileEntity?>>() {

    override fun execute(parameters: Unit): Flow<Result<Flow<UserProfileEntity?>>> = flow {
        // Result.map runs only on success, so a failed refresh emits the failure and hands out no
        // Flow, even if a cached row exists.
        emit(repository.refreshUserProfile().handleApiResponse(eventBus).map { repository.getUserProfileFlow() })
    }
}
