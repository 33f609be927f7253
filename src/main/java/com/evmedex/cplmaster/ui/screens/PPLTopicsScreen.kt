/*
 * Shows the topics of one module as numbered cards that can be expanded, beneath a header item and
 * a title that depends on the module. PPLTopicsScreen creates four remembered states and passes
 * them to loadTopicsScreen. That function looks up the module, fetches its topics and then clears
 * the loading flag. Until the flag clears a spinner shows; after that a LazyColumn renders the
 * header and then one item per topic. The helper factories build each item's key, content type and
 * content. expandedTopicIdState is shared with the item content, which reads and changes which
 * topic is open.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evmedex.cplmaster.data.models.PPLModule
import com.evmedex.cplmaster.data.models.PPLTopic

/** Accent of the PPL screens; dark enough to keep white text readable. */
internal val PPLBlue = Color(0xFF1565C0)

/**
 * The white tint is set on the icon itself because this screen's top bar colors set only
 * containerColor.
 */
private val BackIcon = @Composable {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back",
        tint = Color.White
    )
}

@Composable
fun PPLTopicsScreen(moduleId: String, onBackClick: () -> Unit) {
    // Stays null if no fetched module has the requested id, because find returns null when nothing
    // matches.
    val moduleState = remember { mutableStateOf<PPLModule?>(null) }
    val topicsState = remember { mutableStateOf<List<PPLTopic>>(emptyList()) }
    val isLoadingState = remember { mutableStateOf(true) }
    // Null means no topic is expanded.
    val expandedTopicIdState = remember { mutableStateOf<String?>(null) }

    // Keyed on moduleId, so a new id cancels any load still running and starts a new one.
    LaunchedEffect(moduleId) {
        loadTopicsScreen(moduleId, moduleState, topicsState, isLoadingState)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { PPLTopicsScreenTitle(moduleState) },
                navigationIcon = { IconButton(onClick = onBackClick, content = BackIcon) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = PPLBlue)
            )
        }
    ) { padding ->
        if (isLoadingState.value) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = PPLBlue) }
        } else {
            // Read once, so the item count and the key, type and content factories all use the
            // same list.
            val topics = topicsState.value
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                // The header is one extra item ahead of the topics; the index given to the topic
                // factories counts from 0 within topics, not from the list's first row.
                item { ModuleHeaderItem(moduleState, topicsState) }
                items(
                    topics.size,
                    key = TopicsItemKey({ _, topic -> topic.id }, topics),
                    contentType = TopicsItemContentType(topics),
                    itemContent = TopicsItemContent(topics, expandedTopicIdState),
                )
            }
        }
    }
}

/**
 * The steps run in order inside the effect coroutine. moduleState is set before the topics are
 * fetched, so the title can show while the spinner is still up.
 */
internal suspend fun loadTopicsScreen(
    moduleId: String,
    moduleState: MutableState<PPLModule?>,
    topicsState: MutableState<List<PPLTopic>>,
    isLoadingState: MutableState<Boolean>,
) {
    // The whole module list is fetched just to find one module; find returns the first module
    // whose id matches.
    val modules = PPLModule.fetchModules("CHUF")
    moduleState.value = modules.find { it.id == moduleId }
    topicsState.value = PPLTopic.fetchTopics("CHUF", moduleId)
    // Set last, so the content switches from the spinner only after both fetches have returned.
    isLoadingState.value = false
}

/** A numbered topic; a tap on the card shows or hides its content below the title. */
@Composable
internal fun PPLTopicCard(topic: PPLTopic, index: Int, isExpanded: Boolean, onToggle: () -> Unit) {
    Card(
        onClick = onToggle,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                NumberBadge(index, PPLBlue)
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the title all remaining row width, so the chevron stays at the
                // right edge even with long titles.
                Text(
                    text = topic.getDisplayTitle(),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )
                // No content description is given, because the card itself is the tap target and
                // the chevron only shows the state.
                Icon(if (isExpanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore, contentDescription = null)
            }
            // When isExpanded changes, the content animates in or out, and it leaves composition
            // once hidden.
            AnimatedVisibility(visible = isExpanded) {
                PPLTopicCardAnimatedContent(topic, PPLBlue)
            }
        }
    }
}
