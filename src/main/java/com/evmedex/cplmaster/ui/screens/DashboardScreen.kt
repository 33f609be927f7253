/*
 * Draws the app's two menus. The main dashboard lists every subject of allSubjects, and the Human
 * Factors dashboard offers PPL study, CPL study and mock exams. Both build their rows with
 * EntryCard, a coloured card holding an icon, a title and a subtitle. A subject row passes its
 * code to onSubjectClick, but only when the subject is enabled; a disabled card ignores taps.
 * Subject icons are named by plain strings in the data and turned into Material icons here.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Air
import androidx.compose.material.icons.filled.Assignment
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Flight
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evmedex.cplmaster.data.models.allSubjects
import com.evmedex.cplmaster.ui.theme.theme.CHUFPurple

/**
 * Keys are the icon strings used in allSubjects; a name missing from this map falls back to the
 * School icon below.
 */
private val subjectIcons = mapOf(
    "brain" to Icons.Default.Psychology,
    "shield" to Icons.Default.Shield,
    "compass" to Icons.Default.Explore,
    "cloud" to Icons.Default.Cloud,
    "air" to Icons.Default.Air,
    "speed" to Icons.Default.Speed,
    "settings" to Icons.Default.Settings,
)

/** The subjects of allSubjects; only enabled ones open, disabled ones are drawn faded. */
@Composable
fun DashboardScreen(onSubjectClick: (String) -> Unit, onLogout: () -> Unit) {
    // The top bar takes the theme's primary colour, unlike the subject screens, which use their
    // subject colour; the logout icon's "Log out" text is its content description.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("CASA CPL Master", color = Color.White, fontWeight = FontWeight.Bold) },
                actions = {
                    IconButton(onClick = onLogout) { Icon(Icons.Default.Logout, "Log out", tint = Color.White) }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.primary)
            )
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Keyed by subject code, which must be unique across allSubjects; the title shows the
            // code and the subtitle the name, e.g. CNAV over Navigation. With enabled false the
            // Card takes no clicks, so onSubjectClick only receives an enabled subject's code, at
            // present CHUF.
            items(allSubjects, key = { it.code }) { subject ->
                EntryCard(
                    title = subject.code,
                    subtitle = subject.name,
                    icon = subjectIcons[subject.icon] ?: Icons.Default.School,
                    color = subject.color,
                    enabled = subject.enabled
                ) { onSubjectClick(subject.code) }
            }
        }
    }
}

/** The subject's three ways on: PPL study, CPL study and mock exams. */
@Composable
fun CHUFDashboardScreen(
    onBackClick: () -> Unit,
    onPPLStudyClick: () -> Unit,
    onCPLStudyClick: () -> Unit,
    onMockExamClick: () -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Human Factors", color = Color.White, fontWeight = FontWeight.Bold) },
                navigationIcon = { BackNavigationIcon(onBackClick) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = CHUFPurple)
            )
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // These entries leave enabled at its default of true, so all three always open.
            EntryCard("PPL Study", "Private pilot topics", Icons.Default.Flight, PPLBlue, onClick = onPPLStudyClick)
            EntryCard("CPL Study", "Commercial pilot topics", Icons.Default.MenuBook, CPLOrange, onClick = onCPLStudyClick)
            EntryCard("Mock Exams", "Practice exams of 40 questions", Icons.Default.Assignment, CHUFPurple, onClick = onMockExamClick)
        }
    }
}

/**
 * Shared by both dashboards; onClick comes last so a caller may pass it as a trailing lambda.
 */
@Composable
private fun EntryCard(
    title: String,
    subtitle: String,
    icon: ImageVector,
    color: Color,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The disabled colours keep the subject's hue at 35% alpha with dark gray content, so a locked
    // subject stays recognisable but reads as faded.
    Card(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        colors = CardDefaults.cardColors(
            containerColor = color,
            contentColor = Color.White,
            disabledContainerColor = color.copy(alpha = 0.35f),
            disabledContentColor = Color.DarkGray
        )
    ) {
        // The icon and texts take the Card's content colour, so they turn dark gray together when
        // the card is disabled.
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(32.dp))
            Spacer(Modifier.width(16.dp))
            Column {
                Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
