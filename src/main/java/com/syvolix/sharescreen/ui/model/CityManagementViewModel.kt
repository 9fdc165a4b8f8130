/*
 * Backs the city management screen: it loads saved cities into a single UI state flow and lets the
 * user enter an edit mode, drag cities into a new order, save that order, or delete a city. The UI
 * state, the editing flag and a snapshot of the list taken before editing are shared by every
 * action, and the snapshot is what cancelling restores. After a successful save or delete, the
 * code sets a refresh flag in the SavedStateHandle and enqueues a one-off widget update through
 * WorkManager.
 */
package com.syvolix.sharescreen.ui.model

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.syvolix.sharescreen.core.database.local.CityEntity
import com.syvolix.sharescreen.domain.DeleteCityUseCase
import com.syvolix.sharescreen.domain.GetSavedCitiesUseCase
import com.syvolix.sharescreen.domain.UpdateCityOrderUseCase
import com.syvolix.sharescreen.widget.WeatherWidgetWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import org.burnoutcrew.reorderable.ItemPosition

/**
 * "城市管理界面"的 ViewModel。
 *
 * 职责:
 * 1.  从 [GetSavedCitiesUseCase] 获取已保存的城市列表和更新状态。
 * 2.  管理"删除城市"的业务逻辑。
 * 3.  管理"城市排序"的业务逻辑，包括进入/退出编辑模式。
 * 4.  通过 [SavedStateHandle] 通知相关ViewModel数据需要刷新。
 * 5.  在数据或排序变更成功后，触发主屏幕 Widget 的强制刷新。
 */
@HiltViewModel
class CityManagementViewModel @Inject constructor(
    // --- 依赖注入 ---
    val savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    private val getSavedCitiesUseCase: GetSavedCitiesUseCase,
    private val deleteCityUseCase: DeleteCityUseCase,
    private val updateCityOrderUseCase: UpdateCityOrderUseCase
) : ViewModel() {

    // --- 状态流 ---
    private val _uiState = MutableStateFlow(CityManagementUiState())
    /**
     * Each emission from the fetch replaces the whole state with a new object, so any error
     * message or loading flag set by another action is dropped at that point.
     */
    val uiState: StateFlow<CityManagementUiState> = _uiState.asStateFlow()

    /**
     * Besides driving the UI, this flag controls whether fetched lists overwrite the pre-edit
     * snapshot.
     */
    private val _isEditing = MutableStateFlow(false)
    val isEditing: StateFlow<Boolean> = _isEditing.asStateFlow()

    /**
     * Cancelling restores this list. It is refreshed on every fetched list while not editing, and
     * again when edit mode is entered.
     */
    private var originalListBeforeEdit: List<CityEntity> = emptyList()

    init {
        fetchCities(forceRefresh = true)
    }

    /**
     * 从Use Case获取城市列表。
     */
    fun fetchCities(forceRefresh: Boolean) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            // Each result wraps an inner flow of city lists. transformLatest cancels the previous
            // inner flow when a new result arrives, so only the newest source feeds the state.
            getSavedCitiesUseCase(forceRefresh)
                .transformLatest { result ->
                    result.fold(
                        onSuccess = { citiesFlow ->
                            emitAll(
                                citiesFlow.map { cities ->
                                    if (!_isEditing.value) {
                                        // While editing, the snapshot is frozen. A database
                                        // emission during editing still replaces the dragged order
                                        // in uiState, but cancelling restores the pre-edit list.
                                        originalListBeforeEdit = cities
                                    }
                                    CityManagementUiState(isLoading = false, cities = cities)
                                }
                            )
                        },
                        onFailure = { error ->
                            emitAll(flowOf(
                                CityManagementUiState(isLoading = false, error = error.message)
                            ))
                        }
                    )
                }
                .collect { newState ->
                    _uiState.value = newState
                }
        }
    }

    /**
     * 切换编辑模式。
     */
    fun toggleEditMode() {
        // Leaving edit mode through this toggle keeps the current, unsaved order on screen. Only
        // cancelEditing reverts it.
        _isEditing.value = !_isEditing.value
        if (_isEditing.value) {
            originalListBeforeEdit = _uiState.value.cities
        }
    }

    /**
     * 取消编辑。
     */
    fun cancelEditing() {
        // The list is restored before the flag is cleared, so the UI never shows non-edit mode
        // with the unsaved order.
        _uiState.update { it.copy(cities = originalListBeforeEdit) }
        _isEditing.value = false
    }

    /**
     * 处理拖动移动事件。
     */
    fun onMoveCity(from: ItemPosition, to: ItemPosition) {
        _uiState.update { currentUiState ->
            val newCities = currentUiState.cities.toMutableList()
            // This removes the item first and then inserts it at the target index. For example,
            // with [A, B, C] and a move from 0 to 2, removing A leaves [B, C], and inserting at 2
            // gives [B, C, A].
            val movedItem = newCities.removeAt(from.index)
            newCities.add(to.index, movedItem)
            currentUiState.copy(cities = newCities)
        }
    }

    /**
     * 保存新的城市排序，并在成功后触发 Widget 更新。
     */
    fun saveOrder() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // sort comes from the current list position, so the first city gets 0.
            val orderedCities = _uiState.value.cities.mapIndexed { index, city ->
                city.copy(sort = index)
            }

            // On success the screen leaves edit mode. On failure, edit mode stays on with the
            // reordered list, so the user can retry.
            updateCityOrderUseCase(orderedCities).collect { result ->
                result.onSuccess {
                    _isEditing.value = false
                    _uiState.update { it.copy(isLoading = false) }
                    savedStateHandle["NEEDS_REFRESH_CITIES"] = true
                    triggerWidgetUpdate()
                }
                result.onFailure { error ->
                    _uiState.update {
                        it.copy(isLoading = false, error = "保存失败: ${error.message}")
                    }
                }
            }
        }
    }

    /**
     * 删除一个城市，并在成功后触发 Widget 更新。
     */
    fun deleteCity(city: CityEntity) {
        viewModelScope.launch {
            // With one city or none, the delete is refused with an error, and the use case is
            // never called.
            if (_uiState.value.cities.size <= 1) {
                _uiState.update {
                    it.copy(error = "请至少保留一个城市")
                }
                return@launch
            }

            val currentCities = _uiState.value.cities
            // The city is removed optimistically before the use case runs. The minus operator
            // drops the first element equal to the city.
            _uiState.update { it.copy(cities = it.cities - city) }

            deleteCityUseCase(city).collect { result ->
                result.onSuccess {
                    savedStateHandle["NEEDS_REFRESH_CITIES"] = true
                    triggerWidgetUpdate()
                }
                result.onFailure { error ->
                    _uiState.update {
                        // This rolls the list back to the copy taken before the optimistic
                        // removal.
                        it.copy(cities = currentCities, error = "删除失败: ${error.message}")
                    }
                }
            }
        }
    }

    /**
     * 清除UI状态中的错误信息。
     */
    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    // --- Widget 更新逻辑 ---

    /**
     * 通过 WorkManager 触发主屏幕 Widget 的立即更新。
     */
    private fun triggerWidgetUpdate() {
        val workManager = WorkManager.getInstance(context)
        val immediateWork = OneTimeWorkRequest.Builder(WeatherWidgetWorker::class.java).build()
        // With REPLACE, any pending or running work under this name is cancelled. Rapid saves or
        // deletes therefore leave only the latest widget update.
        workManager.enqueueUniqueWork(
            "manualWidgetUpdate", // 唯一工作名称
            ExistingWorkPolicy.REPLACE, // 如果已有同名任务，则替换它
            immediateWork
        )
    }
}
