package com.syvolix.sharescreen.core.domain

import kotlinx.coroutines.flow.Flow

/** A use case, invoked as `useCase(params)`; exceptions thrown in [execute] are not caught here. */
abstract class FlowUseCase<in P, R> {
    operator fun invoke(parameters: P): Flow<Result<R>> = execute(parameters)

    protected abstract fun execute(parameters: P): Flow<Result<R>>
}
