/*
 * Shows one CHUF CPL module's topics under an orange top bar. The module and its topics are
 * fetched when the screen opens, then a header item and one numbered card per topic are listed.
 * The module is found by matching moduleId against the full module list. The three state holders
 * are read through .value so that they can be passed on to the helper builders. NumberBadge draws
 * each card's position in a tinted circle.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evmedex.cplmaster.data.models.CPLModule
import com.evmedex.cplmaster.data.models.CPLTopic

@Composable
fun CPLTopicsScreen(moduleId: String, onBackClick: () -> Unit, onTopicClick: (String) -> Unit) {
    val moduleState = remember { mutableStateOf<CPLModule?>(null) }
    val topicsState = remember { mutableStateOf<List<CPLTopic>>(emptyList()) }
    val isLoadingState = remember { mutableStateOf(true) }

    // Keyed on moduleId, so the fetch reruns if the screen is recomposed with another id.
    LaunchedEffect(moduleId) {
        // find yields null when no module has that id; the topics are still fetched.
        moduleState.value = CPLModule.fetchModules("CHUF").find { it.id == moduleId }
        topicsState.value = CPLTopic.fetchTopics("CHUF", moduleId)
        // Cleared only after both fetches, so the list never composes with the module but not its
        // topics.
        isLoadingState.value = false
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { TopicsTitleContent(moduleState)() },
                navigationIcon = { BackButtonContent(onBackClick)() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = CPLOrange)
            )
        }
    ) { padding ->
        if (isLoadingState.value) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = CPLOrange) }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                // The header is the list's first item and scrolls away with the topics.
                item { TopicsListItemContent(moduleState, topicsState)(this) }
                // The badge number is the position in the fetched list plus one, so the first
                // topic shows 1 whatever its stored id.
                itemsIndexed(topicsState.value, key = { _, topic -> topic.id }) { index, topic ->
                    Card(
                        onClick = TopicClickAction(onTopicClick, topic),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                    ) {
                        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            NumberBadge(index + 1, CPLOrange)
                            Spacer(modifier = Modifier.width(12.dp))
                            // weight(1f) gives the title the row's leftover width, keeping the
                            // chevron at the right edge however long the title is.
                            Text(
                                text = topic.getDisplayTitle(),
                                modifier = Modifier.weight(1f),
                                fontWeight = FontWeight.Medium,
                                style = MaterialTheme.typography.titleSmall
                            )
                            // The chevron is decoration with no content description; the card
                            // itself carries the click.
                            Icon(Icons.Default.ChevronRight, contentDescription = null, tint = CPLOrange)
                        }
                    }
                }
            }
        }
    }
}

/** A list card's number in a 36dp circle of [color] at 15% alpha. */
@Composable
internal fun NumberBadge(number: Int, color: Color) {
    // The Surface clips to a circle and the Box centres the number inside it; 0.15 alpha leaves a
    // pale fill of the same hue as the text.
    Surface(modifier = Modifier.size(36.dp), shape = CircleShape, color = color.copy(alpha = 0.15f)) {
        Box(contentAlignment = Alignment.Center) {
            Text("$number", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge, color = color)
        }
    }
}
