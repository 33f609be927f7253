package com.evmedex.cplmaster.ui.screens

import androidx.compose.runtime.MutableState

import com.evmedex.cplmaster.data.models.PPLModule
import com.evmedex.cplmaster.data.models.PPLTopic

/**
 * isLoadingState is cleared only after both fetches return; a thrown exception leaves it true.
 */
internal suspend fun loadTopicsScreen(
    moduleId: String,
    moduleState: MutableState<PPLModule?>,
    topicsState: MutableState<List<PPLTopic>>,
    isLoadingState: MutableState<Boolean>,
) {
    val modules = PPLModule.fetchModules("CHUF")
    // This is null when no module has this id.
    moduleState.value = modules.find { it.id == moduleId }
    topicsState.value = PPLTopic.fetchTopics("CHUF", moduleId)
    isLoadingState.value = false
}
