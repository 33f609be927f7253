/*
 * Renders the expanded body of a topic card as one column: a divider framed by 12dp gaps, then an
 * English section and a Chinese section, each drawn only when its content is non-null. Each
 * section is a header row, made of a small book icon and a tinted label, followed by the body text
 * at 1.5 times the bodyMedium line height. The English header takes its tint from the caller's
 * pplBlue, while the Chinese header uses a fixed color. As an extension on
 * AnimatedVisibilityScope, it can only be called from inside an AnimatedVisibility content block.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evmedex.cplmaster.data.models.PPLTopic

// Expanded part of a topic card: the English and Chinese content sections.
@Composable
internal fun AnimatedVisibilityScope.PPLTopicCardAnimatedContent(
    topic: PPLTopic,
    pplBlue: Color,
) {
    Column {
        Spacer(
            modifier = Modifier.height(12.dp)
        )
        HorizontalDivider()
        Spacer(
            modifier = Modifier.height(12.dp)
        )
        // Reading into a local val lets the null check below smart-cast it to String for the Text
        // call.
        val enContent = topic.contentEn
        // A null contentEn drops the whole English section, header included, but the top divider
        // above still shows.
        if (enContent != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no content description, because the label Text beside it carries
                // the meaning for accessibility.
                Icon(
                    imageVector = Icons.Filled.MenuBook,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = pplBlue,
                )
                Spacer(
                    modifier = Modifier.width(4.dp)
                )
                Text(
                    text = "English:",
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.SemiBold,
                    color = pplBlue,
                )
            }
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            // The line height is scaled from the style's own value, so if bodyMedium had 20.sp it
            // would become 30.sp.
            Text(
                text = enContent,
                style = MaterialTheme.typography.bodyMedium,
                lineHeight = MaterialTheme.typography.bodyMedium.lineHeight * 1.5f,
            )
        }
        val zhContent = topic.contentZh
        // This spacing and divider separate the Chinese section from the English one; when
        // contentEn is null they follow the top divider directly, giving two dividers 28dp apart
        // (12 + 16).
        if (zhContent != null) {
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            HorizontalDivider()
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This fixed color literal, not pplBlue, tints both the icon and the label below,
                // so change the two together.
                Icon(
                    imageVector = Icons.Filled.MenuBook,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFFE53935),
                )
                Spacer(
                    modifier = Modifier.width(4.dp)
                )
                Text(
                    text = "中文:",
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFFE53935),
                )
            }
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            Text(
                text = zhContent,
                style = MaterialTheme.typography.bodyMedium,
                lineHeight = MaterialTheme.typography.bodyMedium.lineHeight * 1.5f,
            )
        }
    }
}
