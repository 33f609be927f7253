/*
 * Shows the topics screen title: the current module's displayTitle, or "Topics" while the state
 * holds null, in white on one line with an ellipsis.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

import com.evmedex.cplmaster.data.models.PPLModule

@Composable
internal fun PPLTopicsScreenTitle(
    moduleState: MutableState<PPLModule?>
) {
    // Reading .value during composition makes this recompose whenever the module state changes.
    val module = moduleState.value
    val title = module?.displayTitle ?: "Topics"
    Text(
        text = title,
        color = Color.White,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
