/*
 * Shows one section's content items for a given module, topic and section as a scrolling list of
 * numbered cards, each of which expands to show text per language. CPLContentsScreen keeps the
 * loaded section, the item list, a loading flag and the id of the one expanded item as remembered
 * state. A LaunchedEffect keyed on sectionId fills that state, and a spinner shows until loading
 * is marked done. Each item is then passed to CPLContentCard with its 1-based position, whether it
 * is the expanded one, and a toggle callback. CPLContentCard holds no state of its own and reports
 * taps back only through onToggle.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evmedex.cplmaster.data.models.CPLContent
import com.evmedex.cplmaster.data.models.CPLSection
import kotlinx.coroutines.launch

/**
 * moduleId and topicId serve only as fetch arguments, while sectionId both keys the loading effect
 * and picks the matching section out of the fetched list.
 */
@Composable
fun CPLContentsScreen(
    moduleId: String,
    topicId: String,
    sectionId: String,
    onNavigateBack: () -> Unit
) {
    // Null until loading finishes, and stays null if no fetched section has an id equal to
    // sectionId; the title and header texts then fall back to "Contents".
    val section = remember { mutableStateOf<CPLSection?>(null) }
    val contents = remember { mutableStateOf<List<CPLContent>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    // Holding a single id rather than a set means at most one card is open at a time; null means
    // every card is collapsed.
    var expandedContentId by remember { mutableStateOf<String?>(null) }

    // Keyed on sectionId, so a new sectionId cancels the running block and loads again, while a
    // change to moduleId or topicId alone does not restart it.
    LaunchedEffect(sectionId) {
        // The section is fetched before the contents, and the loading flag is cleared only after
        // both are assigned, so the list never renders with one of them still unset from this run.
        launch {
            // Load section
            section.value = CPLSection.fetchSections("CHUF", moduleId, topicId).find { it.id == sectionId }

            // Load contents
            contents.value = CPLContent.fetchContents("CHUF", moduleId, topicId, sectionId)

            // Collapses any card opened for the previous section, whose id would otherwise still
            // be compared against the new list.
            expandedContentId = null
            isLoading.value = false
        }
    }

    // The title appends " Contents" to the section's display value, so a display of "A" gives "A
    // Contents", and a missing section gives plain "Contents".
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = section.value?.display?.let { "$it Contents" } ?: "Contents",
                        fontWeight = FontWeight.Medium
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            imageVector = Icons.Filled.Info,
                            contentDescription = "Back",
                            tint = Color.White
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = CPLOrange
                )
            )
        }
    ) { innerPadding ->
        if (isLoading.value) {
            // While loading, a centred spinner fills the area left below the top bar by
            // innerPadding.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = CPLOrange)
            }
        } else {
            // The first row is the header, followed by one row per content item in list order.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // Header
                item {
                    Column(
                        modifier = Modifier.padding(16.dp)
                    ) {
                        Text(
                            text = section.value?.title ?: "Contents",
                            style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.Bold
                        )
                        // The summary text and its spacer appear only for a non-null summary, and
                        // the !! below relies on this check reading the same state.
                        if (section.value?.summary != null) {
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = section.value!!.summary!!,
                                color = Color.Gray,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // Counts the loaded list, so three contents show "3 item(s)", and an empty
                        // list shows "0 item(s)" with no cards below.
                        Text(
                            text = "${contents.value.size} item(s)",
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.primary
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Divider()
                    }
                }

                // Contents
                itemsIndexed(contents.value) { index, item ->
                    val isExpanded = expandedContentId == item.id

                    // index + 1 turns the 0-based position into the badge number, so the first
                    // card shows "1.". Tapping the open card stores null and closes it, and
                    // tapping another stores its id, which closes the previous one.
                    CPLContentCard(
                        content = item,
                        index = index + 1,
                        isExpanded = isExpanded,
                        onToggle = {
                            expandedContentId = if (isExpanded) null else item.id
                        }
                    )
                }
            }
        }
    }
}

/**
 * Whether the card is open is decided entirely by the caller through isExpanded, and taps go back
 * only through onToggle.
 */
@Composable
fun CPLContentCard(
    content: CPLContent,
    index: Int,
    isExpanded: Boolean,
    onToggle: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // The header row holds the index badge, the title column and the toggle button,
            // aligned to the top so a wrapped title does not shift the badge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // Index badge
                Surface(
                    modifier = Modifier.size(36.dp),
                    shape = CircleShape,
                    color = CPLOrange.copy(alpha = 0.15f)
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Text(
                            text = "$index.",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelMedium,
                            color = CPLOrange
                        )
                    }
                }

                Spacer(modifier = Modifier.width(12.dp))

                // weight(1f) gives the title column the width left after the 36dp badge, the 12dp
                // spacer and the toggle button, so long titles wrap instead of pushing the button
                // off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = content.displayTitle,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleSmall
                    )

                    // Show English preview
                    if (!isExpanded && content.en != null) {
                        Spacer(modifier = Modifier.height(4.dp))
                        // The collapsed preview takes the first 80 characters of en, adds "...",
                        // and is capped at two lines. For example, a 200-character en shows
                        // characters 1 to 80 followed by "...". It is hidden once expanded, since
                        // the full text appears below.
                        Text(
                            text = content.en.take(80) + "...",
                            color = Color.Gray,
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }

                IconButton(onClick = onToggle) {
                    // The icon shows ExpandLess when the card is open and ExpandMore when it is
                    // closed.
                    Icon(
                        imageVector = if (isExpanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                        contentDescription = "Toggle"
                    )
                }
            }

            // Expanded content - Show all languages
            AnimatedVisibility(visible = isExpanded) {
                // This column is animated in and out by AnimatedVisibility. Its 48dp start padding
                // equals the 36dp badge plus the 12dp spacer, which lines the language blocks up
                // with the title.
                Column(modifier = Modifier.padding(top = 12.dp, start = 48.dp)) {
                    // English
                    if (content.hasEn) {
                        Text(
                            text = "EN",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelSmall,
                            color = CPLOrange
                        )
                        // hasEn is false for a null or blank en, so no label shows over an empty
                        // line. The same holds for hi and ar below.
                        Text(
                            text = content.en ?: "",
                            color = Color.DarkGray,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // A gap is added only when another language block follows, so no space
                        // trails the last block shown.
                        if (content.hasHi || content.hasAr) Spacer(modifier = Modifier.height(8.dp))
                    }

                    // Hindi
                    if (content.hasHi) {
                        Text(
                            text = "HI",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelSmall,
                            color = CPLOrange
                        )
                        Text(
                            text = content.hi ?: "",
                            color = Color.DarkGray,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // Arabic is the only block that can follow Hindi, so hasAr alone decides
                        // this gap.
                        if (content.hasAr) Spacer(modifier = Modifier.height(8.dp))
                    }

                    // Arabic
                    if (content.hasAr) {
                        // Arabic is always the last block, so no spacer follows it.
                        Text(
                            text = "AR",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelSmall,
                            color = CPLOrange
                        )
                        Text(
                            text = content.ar ?: "",
                            color = Color.DarkGray,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}
