/*
 * Shows the current module's title as a single white line, falling back to "Topics" while the
 * module state is null. Titles too long for one line are cut off with an ellipsis.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.evmedex.cplmaster.data.models.CPLModule

internal class TopicsTitleContent(
    private val moduleState: MutableState<CPLModule?>
) {
    @Composable
    operator fun invoke() {
        Text(
            text = moduleState.value?.displayTitle ?: "Topics",
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
