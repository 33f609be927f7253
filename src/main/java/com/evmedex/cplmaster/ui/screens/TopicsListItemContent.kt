/*
 * Draws an orange header block for a module with its title, its description and a translucent
 * badge holding the topic count. Both states are shared, so the header recomposes when either the
 * module or the topic list changes. While the module is null, both texts render empty but the
 * count badge still shows.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evmedex.cplmaster.data.models.CPLModule
import com.evmedex.cplmaster.data.models.CPLTopic

internal class TopicsListItemContent(
    private val moduleState: MutableState<CPLModule?>,
    private val topicsState: MutableState<List<CPLTopic>>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        // Padding comes after background, so the orange also fills the padded area and the content
        // is inset 20dp horizontally and 16dp vertically.
        Box(modifier = Modifier.fillMaxWidth().background(CPLOrange).padding(horizontal = 20.dp, vertical = 16.dp), contentAlignment = Alignment.TopStart) {
            val module = moduleState.value
            Column(verticalArrangement = Arrangement.Top) {
                Text(text = module?.displayTitle ?: "", color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = module?.displayDescription ?: "", color = Color.White.copy(alpha = 0.85f), style = MaterialTheme.typography.bodyMedium)
                Spacer(modifier = Modifier.height(10.dp))
                // A new TopicCountContent is built over the same topicsState on each composition
                // and invoked at once. It draws the count over a 25% white fill.
                Surface(color = Color.White.copy(alpha = 0.25f), shape = MaterialTheme.shapes.small, content = { TopicCountContent(topicsState)() })
            }
        }
    }
}
