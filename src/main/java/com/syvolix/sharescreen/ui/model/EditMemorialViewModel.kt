/*
 * Backs a screen that either creates a new dated memorial or edits an existing one. The optional
 * memorialId navigation argument chooses between loading a stored record into the form and
 * starting a form that shows today's date. Every user edit replaces fields of one immutable
 * EditMemorialUiState held in a StateFlow. One-off toasts, navigation and permission requests go
 * through a Channel that the UI reads as a Flow. Saving validates the form, turns it into an
 * AddMemorialRequest for the add or update use case, and on success schedules an alarm and may
 * flag a one-time permission guidance dialog remembered in DataStore.
 */
package com.syvolix.sharescreen.ui.model

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.alarm.IAlarmScheduler
import com.syvolix.sharescreen.data.remote.request.AddMemorialRequest
import com.syvolix.sharescreen.domain.AddMemorialUseCase
import com.syvolix.sharescreen.domain.GetMemorialByIdUseCase
import com.syvolix.sharescreen.domain.UpdateMemorialUseCase
import com.syvolix.sharescreen.ui.common.DatePickerMode
import com.syvolix.sharescreen.utils.AnniversaryCalculator
import com.tyme.solar.SolarDay
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The delegate creates the DataStore once per process and reuses it, so every instance of this
 * ViewModel reads and writes the same guidance flag.
 */
private val Context.settingsDataStore by preferencesDataStore(name = "settings_prefs_memorial")

@HiltViewModel
class EditMemorialViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val addMemorialUseCase: AddMemorialUseCase,
    private val getMemorialByIdUseCase: GetMemorialByIdUseCase,
    private val updateMemorialUseCase: UpdateMemorialUseCase,
    private val alarmScheduler: IAlarmScheduler,
    private val anniversaryCalculator: AnniversaryCalculator,
    @param:ApplicationContext private val context: Context
) : ViewModel() {

    // The argument is read as a String and parsed, so a missing or non-numeric value gives null
    // and puts the screen in add mode.
    private val memorialId: Long? = savedStateHandle.get<String>("memorialId")?.toLongOrNull()

    private val _uiState = MutableStateFlow(EditMemorialUiState())
    val uiState: StateFlow<EditMemorialUiState> = _uiState.asStateFlow()

    // A Channel built with no capacity argument is rendezvous, so each send suspends until the UI
    // receives the event. Each event reaches one collector once and is not replayed the way a
    // StateFlow value would be.
    private val _eventChannel = Channel<EditMemorialEvent>()
    val events: Flow<EditMemorialEvent> = _eventChannel.receiveAsFlow()

    // This flag is set to true the first time the guidance is flagged, so the dialog appears at
    // most once for this store.
    private val KEY_PERMISSION_GUIDANCE_SHOWN = booleanPreferencesKey("permission_guidance_shown")

    init {
        // In edit mode isLoading keeps its default of true until the load finishes. In add mode
        // loading is cleared at once and only the display text is filled from today's date.
        if (memorialId != null) {
            _uiState.update { it.copy(screenTitle = "编辑日子") }
            loadMemorialDetails(memorialId)
        } else {
            val now = LocalDate.now()
            _uiState.update { it.copy(isLoading = false, formState = it.formState.copy(targetDateDisplay = formatDisplayDate(now, "solar"))) }
        }
    }

    private fun loadMemorialDetails(id: Long) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // Every emission overwrites the whole form, so a later emission would replace anything
            // the user has already typed.
            getMemorialByIdUseCase(id).collect { result ->
                result.onSuccess { dto ->
                    val originalDate = anniversaryCalculator.getOriginalTargetDate(dto)
                    // A null field falls back to a fixed default, for example "solar", "none",
                    // offset 0, interval 1 or unit "day", so the form never holds nulls.
                    val type = dto.calendarType ?: "solar"
                    val name = dto.name ?: ""
                    // A null, blank or unparsable time, such as "25:99", becomes midnight instead
                    // of failing the load.
                    val time = try {
                        dto.targetTime?.let { t ->
                            if (t.isNotBlank()) LocalTime.parse(t) else LocalTime.of(0, 0)
                        } ?: LocalTime.of(0, 0)
                    } catch (e: Exception) {
                        LocalTime.of(0, 0)
                    }
                    val remindType = dto.remindType ?: "none"
                    val remindOffset = dto.remindOffset ?: 0L
                    val repeatType = dto.repeatType ?: "none"
                    val repeatInterval = dto.repeatInterval ?: 1
                    val repeatUnit = dto.repeatUnit ?: "day"
                    val isPinned = dto.pinned ?: false
                    val note = dto.note ?: ""
                    val display = formatDisplayDate(originalDate, type)

                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            formState = state.formState.copy(
                                name = name,
                                targetDate = originalDate,
                                targetDateDisplay = display,
                                targetTime = time,
                                calendarType = type,
                                remindType = remindType,
                                remindOffset = remindOffset,
                                repeatType = repeatType,
                                repeatInterval = repeatInterval,
                                repeatUnit = repeatUnit,
                                isPinned = isPinned,
                                note = note
                            )
                        )
                    }
                }.onFailure { e ->
                    _uiState.update { it.copy(isLoading = false, error = e.message) }
                }
            }
        }
    }

    fun onNameChange(name: String) {
        _uiState.update { it.copy(formState = it.formState.copy(name = name)) }
    }

    fun onNoteChange(note: String) {
        _uiState.update { it.copy(formState = it.formState.copy(note = note)) }
    }

    fun onPinnedChange(isPinned: Boolean) {
        _uiState.update { it.copy(formState = it.formState.copy(isPinned = isPinned)) }
    }

    // newDate is handled as a solar date in both modes. The picker mode only sets calendarType and
    // whether the display text is rendered in lunar form.
    fun onDateChange(newDate: LocalDate, mode: DatePickerMode) {
        val calendarType = if (mode == DatePickerMode.LUNAR) "lunar" else "solar"
        val displayDate = formatDisplayDate(newDate, calendarType)
        _uiState.update { state ->
            state.copy(
                formState = state.formState.copy(
                    targetDate = newDate,
                    targetDateDisplay = displayDate,
                    calendarType = calendarType
                )
            )
        }
    }

    fun onTimeChange(newTime: LocalTime) {
        _uiState.update { it.copy(formState = it.formState.copy(targetTime = newTime)) }
    }

    // The offset is stored even when the type is "none". saveMemorial drops it when it builds the
    // request.
    fun onRemindChange(type: String, offset: Long) {
        _uiState.update { it.copy(formState = it.formState.copy(remindType = type, remindOffset = offset)) }
    }

    fun onRepeatChange(type: String, interval: Int, unit: String) {
        _uiState.update { it.copy(formState = it.formState.copy(repeatType = type, repeatInterval = interval, repeatUnit = unit)) }
    }

    fun saveMemorial() {
        viewModelScope.launch {
            // A save already in flight makes later calls return without effect. isSaving is set
            // only after validation passes, so a failed check never blocks a retry.
            if (_uiState.value.isSaving) return@launch
            val state = _uiState.value.formState
            
            if (state.name.isBlank()) {
                _eventChannel.send(EditMemorialEvent.ShowToast("请输入事件名称"))
                return@launch
            }

            // Reminders need exact alarms. Without that permission the UI is asked to request it
            // and this save stops, so the user has to tap save again.
            if (state.remindType != "none" && !alarmScheduler.canScheduleExactAlarms()) {
                _eventChannel.send(EditMemorialEvent.RequestExactAlarmPermission)
                return@launch
            }

            _uiState.update { it.copy(isSaving = true) }

            // Lunar dates are sent as lunar year-month-day, solar dates as ISO dates
            val ymd = if (state.calendarType == "lunar") {
                // The solar date is converted to its lunar date. For example, solar 2024-02-10
                // becomes lunar year 2024, month 1, day 1 and is sent as "2024-1-1" without zero
                // padding, while solar dates use the padded ISO form.
                val sd = SolarDay.fromYmd(state.targetDate.year, state.targetDate.monthValue, state.targetDate.dayOfMonth)
                val ld = sd.lunarDay
                "${ld.lunarMonth.lunarYear.year}-${ld.lunarMonth.month}-${ld.day}"
            } else {
                state.targetDate.format(DateTimeFormatter.ISO_LOCAL_DATE)
            }
            // HH:mm drops the seconds, and LocalTime.parse accepts this form when the record is
            // loaded again.
            val timeStr = state.targetTime.format(DateTimeFormatter.ofPattern("HH:mm"))
            // Unused optional fields become null: a blank note, the offset when reminders are off,
            // the interval when repeat is "none", and the unit unless repeat is "interval". Pinned
            // is sent as "1" or "0".
            val note = state.note.ifBlank { null }
            val isPinned = if (state.isPinned) "1" else "0"
            val remindOffsetStr = if (state.remindType != "none") state.remindOffset.toString() else null
            val repeatInterval = if (state.repeatType != "none") state.repeatInterval else null
            val repeatUnit = if (state.repeatType == "interval") state.repeatUnit else null

            val request = AddMemorialRequest(
                calendarType = state.calendarType,
                name = state.name,
                note = note,
                pinned = isPinned,
                remindOffset = remindOffsetStr,
                remindType = state.remindType,
                repeatInterval = repeatInterval,
                repeatType = state.repeatType,
                repeatUnit = repeatUnit,
                targetDate = ymd,
                targetTime = timeStr
            )

            // memorialId decides between add and update. The update call gets the id paired with
            // the same request body.
            val flow = if (memorialId == null) {
                addMemorialUseCase(request)
            } else {
                updateMemorialUseCase(memorialId to request)
            }

            flow.collect { result ->
                result.onSuccess { dto ->
                    alarmScheduler.schedule(dto)
                    // This launches its own coroutine, so the DataStore read does not delay the
                    // toast and navigation events that follow.
                    checkAndShowPermissionGuidance()
                    _uiState.update { it.copy(isSaving = false) }
                    _eventChannel.send(EditMemorialEvent.ShowToast("保存成功"))
                    // Because the channel is rendezvous, the back-navigation event is sent only
                    // after the UI has taken the toast.
                    _eventChannel.send(EditMemorialEvent.NavigateBack(true))
                }.onFailure { e ->
                    _uiState.update { it.copy(isSaving = false, error = e.message) }
                    // On failure isSaving is cleared so the user can retry, and the message is
                    // kept in error and also shown. A null message falls back to a local text.
                    _eventChannel.send(EditMemorialEvent.ShowToast(e.message ?: "保存失败"))
                }
            }
        }
    }

    private fun checkAndShowPermissionGuidance() {
        viewModelScope.launch {
            // The form state is read when this coroutine runs, not when saveMemorial captured it,
            // although the save path does not change the form in between.
            val state = _uiState.value.formState
            if (state.remindType == "none") return@launch
            
            // first() reads the stored flag once instead of keeping a subscription open.
            val shown = context.settingsDataStore.data.map { it[KEY_PERMISSION_GUIDANCE_SHOWN] ?: false }.first()
            if (!shown) {
                _uiState.update { it.copy(showPermissionGuidance = true) }
                // The flag is written right after the dialog is flagged, so later saves skip the
                // guidance even if the user never dismisses it.
                context.settingsDataStore.edit { it[KEY_PERMISSION_GUIDANCE_SHOWN] = true }
            }
        }
    }

    fun onPermissionGuidanceDismissed() {
        // This only hides the dialog, because the stored flag was already set when the dialog was
        // flagged.
        _uiState.update { it.copy(showPermissionGuidance = false) }
    }

    // Both branches append the weekday from tyme. The lunar branch shows the sixty-cycle year name
    // with the numeric lunar year in brackets, then the lunar month and day names. The solar
    // branch shows yyyy-MM-dd, so 2024-02-10 prints as "2024-02-10" followed by the weekday text.
    private fun formatDisplayDate(date: LocalDate, calendarType: String): String {
        val solarDay = SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth)
        val weekStr = "星期${solarDay.week.name}"
        return if (calendarType == "lunar") {
            val lunarDay = solarDay.lunarDay
            val year = lunarDay.lunarMonth.lunarYear.sixtyCycle.name + "(${lunarDay.lunarMonth.lunarYear.year})"
            val month = lunarDay.lunarMonth.name
            val day = lunarDay.name
            "$year $month $day $weekStr"
        } else {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            "${date.format(formatter)} $weekStr"
        }
    }
}
