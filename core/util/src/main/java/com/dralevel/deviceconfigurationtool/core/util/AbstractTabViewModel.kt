/*
 * Keeps one tab's data in two flows: a baseline from the last load or successful save, and a draft
 * that the user edits. Subclasses supply the load and save steps, which reloadData and saveData
 * run on viewModelScope before copying the result into the flows. updateData, setPreviousState and
 * resetData change only the draft. stateEquals then reports unsaved changes as any difference
 * between the draft and the baseline.
 */
package com.dralevel.deviceconfigurationtool.core.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal abstract class AbstractTabViewModel<T: Any>(
    private val defaultData: T,
) : ViewModel() {

    /**
     * Starts as Loading holding the default, so a baseline value exists before any load finishes.
     */
    private val _loadingState: MutableStateFlow<AbstractTabViewModelState<T>> = MutableStateFlow(AbstractTabViewModelState.Loading(defaultData))
    val loadingState: StateFlow<AbstractTabViewModelState<T>>
        get() = _loadingState.asStateFlow()

    /**
     * The draft's value before the latest update, giving one step of undo; calling undo twice
     * restores that same value again.
     */
    private var lastDraftState: T = defaultData

    private val _draftState: MutableStateFlow<T> = MutableStateFlow(defaultData)
    val draftState: StateFlow<T>
        get() = _draftState.asStateFlow()

    protected abstract suspend fun loadDataImpl(): T

    protected abstract suspend fun saveDataImpl(
        data: T,
    ): AbstractTabViewModelSaveResult<T>

    protected fun reloadData() {
        viewModelScope.launch {
            _loadingState.emit(AbstractTabViewModelState.Loading(defaultData))

            val data = loadDataImpl()
            _draftState.emit(data)

            _loadingState.emit(AbstractTabViewModelState.Success(data))
        }
    }

    protected fun saveData() {
        viewModelScope.launch {
            val saveResult = saveDataImpl(_draftState.value)
            // On Error the draft takes the returned data but the baseline is left alone, so any
            // difference still counts as unsaved.
            if (saveResult is AbstractTabViewModelSaveResult.Error) {
                _draftState.emit(saveResult.data)
                return@launch
            }
            _draftState.emit(saveResult.data)

            _loadingState.emit(AbstractTabViewModelState.Success(saveResult.data))
        }
    }

    protected fun setPreviousState() {
        viewModelScope.launch {
            _draftState.emit(lastDraftState)
        }
    }

    protected open fun stateEquals(first: T, second: T): Boolean = first == second

    protected open fun resetState(from: T, to: T): T = to

    protected fun resetData() {
        viewModelScope.launch {
            _draftState.update { resetState(it, _loadingState.value.data) }
        }
    }

    fun containsUnsavedChanges(): Boolean {
        return !stateEquals(_loadingState.value.data, _draftState.value)
    }

    protected fun updateData(function: T.() -> T) {
        _draftState.update {
            lastDraftState = it

            it.function()
        }
    }

    protected suspend fun updateDataSuspend(function: suspend T.() -> T) {
        while (true) {
            val prevValue = _draftState.value
            lastDraftState = prevValue

            val nextValue = function(prevValue)
            // If the draft changed while the function was suspended, the result is discarded and
            // the function runs again on the newer value.
            if (_draftState.compareAndSet(prevValue, nextValue)) {
                return
            }
        }
    }
}
