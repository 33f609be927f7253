/*
 * Shows how many topics are loaded as a small white semibold label such as "12 Topics". The count
 * comes from shared mutable state.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evmedex.cplmaster.data.models.CPLTopic

internal class TopicCountContent(
    private val topicsState: MutableState<List<CPLTopic>>
) {
    @Composable
    operator fun invoke() {
        // Reading topicsState.value during composition makes this Text recompose whenever the list
        // is replaced. An empty list shows "0 Topics", and a single topic shows "1 Topics".
        Text(
            text = "${topicsState.value.size} Topics",
            modifier = Modifier.padding(
                horizontal = 12.dp,
                vertical = 5.dp
            ),
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
