/*
 * Shows the sections of one topic. The topic and its section list are loaded once per topicId into
 * remembered state, with a spinner until both are in. The list then shows an orange header above
 * one row per section, and tapping a row passes that section's id to onSectionClick.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evmedex.cplmaster.data.models.CPLSection
import com.evmedex.cplmaster.data.models.CPLTopic
import kotlinx.coroutines.launch

/**
 * Internal, so any file in the module can use it; here it colours the top bar, the spinner and the
 * header.
 */
internal val CPLOrange = Color(0xFFFF9800)

@Composable
fun CPLSectionsScreen(moduleId: String, topicId: String, onNavigateBack: () -> Unit, onSectionClick: (String) -> Unit) {
    // The topic stays null until the load finishes or if no topic matches, and both title
    // composables fall back in that case.
    var topic by remember { mutableStateOf<CPLTopic?>(null) }
    var sections by remember { mutableStateOf<List<CPLSection>>(emptyList()) }
    var isLoading by remember { mutableStateOf(true) }

    // Keyed on topicId, so a new topicId cancels the running load and starts again.
    LaunchedEffect(topicId) {
        launch {
            // Topics are fetched first and the topic is found before sections are fetched; the
            // calls run one after the other, not in parallel.
            val topics = CPLTopic.fetchTopics("CHUF", moduleId)
            topic = topics.find { it.id == topicId }
            sections = CPLSection.fetchSections("CHUF", moduleId, topicId)
            // This is set only after both fetches return, so the list never shows a found topic
            // with stale or empty sections mid-load.
            isLoading = false
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { TopBarTitle(topic) },
                navigationIcon = { BackNavigationIcon(onNavigateBack) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = CPLOrange)
            )
        }
    ) { padding ->
        if (isLoading) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = CPLOrange) }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                // The header is a list item, not fixed, so it scrolls away with the rows.
                item { SectionsHeader(topic, sections) }
                // Keys come from each section's id, so rows keep their identity when the list
                // changes.
                items(
                    sections.size,
                    key = CPLSectionItemKey({ _, section -> section.id }, sections),
                    contentType = CPLSectionContentType(sections),
                ) { index -> CPLSectionListItem(sections) { onSectionClick(it.id) }(this, index) }
            }
        }
    }
}

@Composable
private fun TopBarTitle(topic: CPLTopic?) {
    // While topic is null the bar reads "Sections", cut to one line with an ellipsis.
    Text(topic?.getDisplayTitle() ?: "Sections", color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/** Orange header like the topics screen's: the topic's title and an "N Sections" pill. */
@Composable
private fun SectionsHeader(topic: CPLTopic?, sections: List<CPLSection>) {
    Column(Modifier.fillMaxWidth().background(CPLOrange).padding(horizontal = 20.dp, vertical = 16.dp)) {
        // An empty string stands in when topic is null, keeping the header's layout.
        Text(topic?.getDisplayTitle() ?: "", color = Color.White, fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(10.dp))
        Surface(color = Color.White.copy(alpha = 0.25f), shape = MaterialTheme.shapes.small) {
            // The count is not made singular: one section reads "1 Sections", three read "3
            // Sections".
            Text("${sections.size} Sections", Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                color = Color.White, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
        }
    }
}
