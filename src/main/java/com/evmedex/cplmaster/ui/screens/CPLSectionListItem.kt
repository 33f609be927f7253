/*
 * Supplies the item content for the lazy sections list. invoke takes the index the list hands it,
 * finds the section at that position in items, and draws it as a full-width Card with a low
 * elevation. Inside the card, CPLSectionCardContent does the drawing. A click passes the section
 * to onSectionClick.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evmedex.cplmaster.data.models.CPLSection

/** Item content for the sections list: one clickable card per section. */
class CPLSectionListItem(
    private val items: List<CPLSection>,
    private val onSectionClick: (CPLSection) -> Unit,
) {
        @Composable
        operator fun invoke(
            itemScope: LazyItemScope,
            index: Int,
        ) {
            // If the index is outside items, this throws IndexOutOfBoundsException, so items must
            // be the same list the lazy list was sized from.
            val section = items[index]
            // The click lambda captures the section looked up for this composition.
            Card(
                onClick = { onSectionClick(section) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            ) {
                // Calling the new object with this hands the Card's ColumnScope receiver to the
                // content.
                CPLSectionCardContent(section, index)(this)
            }
        }
    }
