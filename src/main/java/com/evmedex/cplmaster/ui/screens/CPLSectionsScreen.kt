package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.evmedex.cplmaster.data.models.CPLSection
import com.evmedex.cplmaster.data.models.CPLTopic
import kotlinx.coroutines.launch

/**
 * ARGB: the leading FF makes the colour fully opaque.
 */
private val CPLOrange = Color(0xFFFF9800)

@Composable
fun CPLSectionsScreen(moduleId: String, topicId: String, onNavigateBack: () -> Unit, onSectionClick: (String) -> Unit) {
    var topic by remember { mutableStateOf<CPLTopic?>(null) }
    var sections by remember { mutableStateOf<List<CPLSection>>(emptyList()) }
    var isLoading by remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()

    // Keyed on topicId only, so a change of moduleId alone does not refetch.
    LaunchedEffect(topicId) {
        scope.launch {
            val topics = CPLTopic.fetchTopics("CHUF", moduleId)
            // Stays null when no fetched topic has this id; the title and header then receive
            // null.
            topic = topics.find { it.id == topicId }
            sections = CPLSection.fetchSections("CHUF", moduleId, topicId)
            // Cleared only after both fetches finish, so the list never shows the topic without
            // its sections.
            isLoading = false
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { TopBarTitle(topic) },
                navigationIcon = { TopBarNavigationIcon(onNavigateBack) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = CPLOrange)
            )
        }
    ) { padding ->
        if (isLoading) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = CPLOrange) }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                item { SectionsHeader(topic, sections) }
                // The header occupies the first row, but index counts from zero within sections,
                // so it indexes the list directly.
                itemsIndexed(sections) { index, _ -> SectionItem(sections, onSectionClick, index) }
            }
        }
    }
}
