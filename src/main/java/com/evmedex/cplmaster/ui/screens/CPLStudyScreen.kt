/*
 * Loads the CPL modules of the CHUF subject once and lists them as cards, handing the tapped
 * module's id to onModuleClick. LoadingScaffold is shared with the mock exam screens. It draws the
 * coloured top bar with a back control and shows a spinner until isLoading turns false. Only after
 * that does it compose the content.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import com.evmedex.cplmaster.data.models.CPLModule

@Composable
fun CPLStudyScreen(onBackClick: () -> Unit, onModuleClick: (String) -> Unit) {
    var modules by remember { mutableStateOf<List<CPLModule>>(emptyList()) }
    var isLoading by remember { mutableStateOf(true) }

    // Keyed on Unit, the fetch runs once when the screen enters composition and not on
    // recomposition; leaving the screen cancels it.
    LaunchedEffect(Unit) {
        modules = CPLModule.fetchModules("CHUF")
        // Set after modules, so the list is only composed once it has its data; an empty result
        // gives an empty list.
        isLoading = false
    }

    LoadingScaffold("CASA CPL Study", CPLOrange, isLoading, onBackClick) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Keys must be unique within the list, as Compose rejects duplicates; they keep each
            // card's state tied to its module across reloads.
            items(modules, key = { it.id }) { module ->
                StudyModuleCard(module.displayTitle, module.displayDescription) { onModuleClick(module.id) }
            }
        }
    }
}

/** A screen with a top bar in [color] and a back control; a spinner stands for [content] while loading. */
@Composable
internal fun LoadingScaffold(
    title: String,
    color: Color,
    isLoading: Boolean,
    onBackClick: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title, color = Color.White, fontWeight = FontWeight.Bold) },
                navigationIcon = { BackNavigationIcon(onBackClick) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = color)
            )
        }
    ) { padding ->
        if (isLoading) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = color) }
        } else {
            content(padding)
        }
    }
}
