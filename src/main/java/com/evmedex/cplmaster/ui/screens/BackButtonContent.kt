package com.evmedex.cplmaster.ui.screens

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Back icon button for the top bar. A click calls onNavigateBack directly, with no extra handling.
 */
internal class BackButtonContent(
    private val onNavigateBack: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Same skip rule as the title: the body is re-emitted unless the caller reports no change
        // and the composer can skip.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1533404829,
                    changed,
                    -1,
                    "com.evmedex.cplmaster.ui.screens.CPLTopicsScreen.<anonymous>.<anonymous> (CPLTopicsScreen.kt:56)"
                )
            }
            IconButton(
                onClick = onNavigateBack,
                content = `ComposableSingletons$CPLTopicsScreenKt`.`lambda-1`
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
