/*
 * Shows the list of study modules, fetched once when the screen enters composition, with a spinner
 * until that fetch returns. PPLStudyScreen keeps the module list and a loading flag in remembered
 * state. Its LaunchedEffect fills the list and then clears the flag, which swaps the spinner for a
 * LazyColumn of StudyModuleCard rows. A tap on a card passes that module's id to onModuleClick,
 * and the top bar's back button calls onBackClick. StudyTitle and BackIcon are composable lambdas
 * handed straight to the top bar's slots.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evmedex.cplmaster.data.models.PPLModule

/**
 * File-private, as is BackIcon below, so PPLTopicsScreen.kt can reuse that name.
 */
private val StudyTitle = @Composable {
    Column {
        Text(text = "CASA PPL Study", fontWeight = FontWeight.Bold)
    }
}

/**
 * No tint is set here, so the icon takes the white navigationIconContentColor from this screen's
 * top bar colors.
 */
private val BackIcon = @Composable {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back"
    )
}

@Composable
fun PPLStudyScreen(onBackClick: () -> Unit, onModuleClick: (String) -> Unit) {
    // Starts empty, so nothing is listed before the fetch completes; remember keeps the list
    // across recompositions but not after the screen leaves composition.
    var modules by remember { mutableStateOf<List<PPLModule>>(emptyList()) }
    var isLoading by remember { mutableStateOf(true) }

    // The Unit key runs this fetch once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        modules = PPLModule.fetchModules("CHUF")
        // Cleared only after modules is assigned, so the first frame without the spinner already
        // has the fetched list.
        isLoading = false
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = StudyTitle,
                navigationIcon = { IconButton(onClick = onBackClick, content = BackIcon) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = PPLBlue,
                    titleContentColor = Color.White,
                    navigationIconContentColor = Color.White
                )
            )
        }
    ) { padding ->
        if (isLoading) {
            // The Scaffold's padding keeps the spinner and the list clear of the top bar.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = PPLBlue) }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Keying by id keeps item state tied to its module when the list changes; ids must
                // be unique, since LazyColumn rejects duplicate keys.
                items(modules, key = { it.id }) { module ->
                    StudyModuleCard(module.displayTitle, module.displayDescription) { onModuleClick(module.id) }
                }
            }
        }
    }
}

/** One module of a study list: its title over its description; the whole card is the action. */
@Composable
internal fun StudyModuleCard(title: String, description: String, onClick: () -> Unit) {
    // Passing onClick to Card makes the whole card the tap target, with no separate button.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Text(text = description, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
