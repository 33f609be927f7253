/*
 * Draws the body of one section card as a single row: a round tinted badge with the index number,
 * the section's displayTitle, and a trailing chevron. The section and index are fixed when the
 * object is built. The invoke operator then draws them and has to be called inside a ColumnScope.
 * CPLSectionListItem builds one of these for each card and passes in the Card's content scope.
 * Every accent uses the CPLOrange colour.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.evmedex.cplmaster.data.models.CPLSection

/** Card body for one section: index badge, title and a chevron. */
internal class CPLSectionCardContent(
    private val section: CPLSection,
    private val index: Int,
) {
        /**
         * Because this is an invoke operator, a caller can build and draw in one expression, as in
         * CPLSectionCardContent(section, index)(scope).
         */
        @Composable
        operator fun invoke(
            cardScope: ColumnScope,
        ) {
            // Centring the children vertically keeps the badge and chevron lined up with the
            // middle of the title when the title wraps onto several lines.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The badge is a 36dp circle filled with CPLOrange at 15% alpha, so the
                // full-strength orange digit stands out on a light tint.
                Surface(
                    modifier = Modifier.size(36.dp),
                    shape = CircleShape,
                    color = CPLOrange.copy(alpha = 0.15f),
                ) {
                    // The index is shown exactly as passed, with no offset added;
                    // CPLSectionListItem passes the same position it uses for items[index].
                    Text(
                        text = "$index",
                        modifier = Modifier.fillMaxWidth(),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge,
                        color = CPLOrange,
                        textAlign = TextAlign.Center,
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the title whatever width the badge, the spacer and the icon
                // leave over, so a long title wraps instead of pushing the chevron out of the row.
                Text(
                    text = section.displayTitle,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Medium,
                )
                // With a null contentDescription, accessibility services treat the chevron as
                // decorative.
                Icon(
                    imageVector = Icons.Default.ChevronRight,
                    contentDescription = null,
                    tint = CPLOrange,
                )
            }
        }
    }
