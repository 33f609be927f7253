package com.evmedex.cplmaster.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.evmedex.cplmaster.data.models.CPLModule

/**
 * Top-bar title. moduleState is read while composing, so setting a new module recomposes this
 * text.
 */
internal class TopicsTitleContent(
    private val moduleState: MutableState<CPLModule?>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when `changed` reports nothing new and the composer allows
        // skipping. Otherwise it is emitted again.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -843573339,
                    changed,
                    -1,
                    "com.evmedex.cplmaster.ui.screens.CPLTopicsScreen.<anonymous>.<anonymous> (CPLTopicsScreen.kt:48)"
                )
            }
            val module =
                moduleState.value
            val title =
                module?.displayTitle
            // A null module or null displayTitle shows "Topics". A long title stays on one line
            // and ends in an ellipsis.
            Text(
                text = title ?: "Topics",
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
