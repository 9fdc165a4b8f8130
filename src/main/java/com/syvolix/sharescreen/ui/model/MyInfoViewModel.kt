/*
 * Holds the state for a birthday editing screen by merging the stored user profile, an unsaved
 * local choice and a saving flag into one StateFlow. Picking a date derives zodiac and
 * constellation from SolarDay's lunar data and keeps the choice only in memory. Saving reads the
 * shown state, converts the birthday to ISO form, sends it through the update use case and reports
 * the outcome as one-time events. On success the local choice is dropped and the profile is
 * refreshed, so the screen falls back to repository data.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.remote.request.UpdateUserInfoRequest
import com.syvolix.sharescreen.domain.UpdateUserInfoUseCase
import com.syvolix.sharescreen.model.UserProfileRepository
import com.tyme.solar.SolarDay
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
class MyInfoViewModel @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
    private val updateUserInfoUseCase: UpdateUserInfoUseCase
) : ViewModel() {

    /**
     * Non-null only between a date pick and a successful save; while set, it overrides the
     * repository profile in uiState.
     */
    private val _userModifiedState = MutableStateFlow<MyInfoUiState?>(null)

    private val _isSaving = MutableStateFlow(false)

    /**
     * A rendezvous channel, so send suspends until the screen collects, and receiveAsFlow hands
     * each event to a single collector.
     */
    private val _eventChannel = Channel<MyInfoEvent>()
    val events = _eventChannel.receiveAsFlow()

    /**
     * Nothing is emitted until the repository yields a non-null profile, so until then collectors
     * see the initial state with isSaving set to true.
     */
    val uiState: StateFlow<MyInfoUiState> = combine(
        userProfileRepository.getUserProfileFlow().filterNotNull(),
        _userModifiedState,
        _isSaving
    ) { userProfileEntity, modifiedState, isSaving ->
        // If the user has made changes, show the modified state.
        // Otherwise, show the data from the database.
        modifiedState?.copy(isSaving = isSaving) ?: MyInfoUiState(
            birthday = formatBirthdayForDisplay(userProfileEntity.birthday),
            zodiac = userProfileEntity.zodiac ?: "",
            constellation = userProfileEntity.constellation ?: "",
            isSaving = isSaving
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = MyInfoUiState(isSaving = true) // Initial value while loading
    )

    /**
     * Zodiac comes from the lunar year's earthly branch, while constellation comes from the solar
     * day itself.
     */
    fun onDateSelected(date: LocalDate) {
        val solarDay = SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth)
        val lunarDay = solarDay.lunarDay
        val lunarMonth = lunarDay.lunarMonth
        val lunarYear = lunarMonth.lunarYear

        // Only the local UI state is updated; nothing is saved until saveUserInfo().
        _userModifiedState.value = MyInfoUiState(
            // Display format
            birthday = date.format(DateTimeFormatter.ofPattern("yyyy年M月d日")),
            zodiac = lunarYear.sixtyCycle.earthBranch.zodiac.name,
            constellation = solarDay.constellation.name,
            isSaving = false
        )
    }

    fun saveUserInfo() {
        // This snapshot is taken before launching, so it includes any unsaved date pick but not
        // changes made while the request runs.
        val currentState = uiState.value
        viewModelScope.launch {
            _isSaving.value = true
            val birthdayForApi = formatBirthdayForApi(currentState.birthday)
            val request = UpdateUserInfoRequest(
                birthday = birthdayForApi,
                zodiac = currentState.zodiac,
                constellation = currentState.constellation
            )
            updateUserInfoUseCase(request).collect { result ->
                if (result.isSuccess) {
                    // Clearing the local choice first lets uiState fall back to the refreshed
                    // repository profile.
                    _userModifiedState.value = null
                    userProfileRepository.refreshUserProfile()
                    _isSaving.value = false
                    _eventChannel.send(MyInfoEvent.SaveSuccess("保存成功"))
                } else {
                    result.exceptionOrNull()?.let {
                        _isSaving.value = false
                        _eventChannel.send(MyInfoEvent.SaveFailure(it.message ?: "保存失败"))
                    }
                }
            }
        }
    }

    // --- Helper Functions ---

    private fun formatBirthdayForDisplay(apiBirthday: String?): String {
        // A blank value or the all-zero date counts as no birthday and is shown as an empty
        // string.
        if (apiBirthday.isNullOrBlank() || apiBirthday == "0000-00-00") return ""
        return try {
            val date = LocalDate.parse(apiBirthday, DateTimeFormatter.ISO_LOCAL_DATE)
            date.format(DateTimeFormatter.ofPattern("yyyy年M月d日"))
        } catch (e: DateTimeParseException) {
            apiBirthday // Fallback to original string if parsing fails
        }
    }

    /**
     * Reverses formatBirthdayForDisplay: May 3, 1990 in the display pattern becomes "1990-05-03",
     * and text that does not match the pattern, such as a display fallback, is passed through
     * unchanged.
     */
    private fun formatBirthdayForApi(displayBirthday: String): String {
        if (displayBirthday.isBlank()) return ""
        return try {
            val date = LocalDate.parse(displayBirthday, DateTimeFormatter.ofPattern("yyyy年M月d日"))
            date.format(DateTimeFormatter.ISO_LOCAL_DATE)
        } catch (e: DateTimeParseException) {
            displayBirthday
        }
    }
}
