/*
 * Refreshes the memorial data through the repository, then emits the repository's live list flow
 * wrapped in a success Result. When the refresh returns an ApiResponse.Error, the result of
 * handleApiResponse with the event bus is emitted first, so collectors then receive two values.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.data.remote.response.MemorialDto
import com.syvolix.sharescreen.model.MemorialRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetMemorialsUseCase @Inject constructor(
    private val repository: MemorialRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, Flow<List<MemorialDto>>>() {


    override fun execute(parameters: Unit): Flow<Result<Flow<List<MemorialDto>>>> = flow {
        // 先刷新仓库数据，出错时交给统一的响应处理
        val response = repository.refreshMemorials()
        if (response is ApiResponse.Error){
            // A failed refresh does not end the flow: the success value below is still emitted
            // afterwards, carrying whatever the repository already holds.
            emit( response.handleApiResponse(eventBus))

        }
        // 直接返回仓库的 Flow
        emit( Result.success(repository.memorialsFlow))
    }
}
