/*
 * Renders a full-width PPLBlue header for a lazy list, showing the module's title, its description
 * and a translucent badge counting its topics. Both values come from the given mutable states, so
 * replacing either state's value recomposes the header. When the module state is still null, the
 * title and description render as empty text.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evmedex.cplmaster.data.models.PPLModule
import com.evmedex.cplmaster.data.models.PPLTopic

@Composable
internal fun LazyItemScope.ModuleHeaderItem(
    moduleState: MutableState<PPLModule?>,
    topicsState: MutableState<List<PPLTopic>>,
) {
    // Background comes before padding in the chain, so PPLBlue fills the whole width, including
    // the padded margin.
    Box(modifier = Modifier.fillMaxWidth().background(PPLBlue)
        .padding(horizontal = 20.dp, vertical = 16.dp)) {
        Column {
            Text(moduleState.value?.displayTitle ?: "", color = Color.White, fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(4.dp))
            Text(moduleState.value?.displayDescription ?: "", color = Color.White.copy(alpha = 0.85f),
                style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(10.dp))
            // Drawing 25% white over the blue header gives a lighter pill behind the count.
            Surface(shape = MaterialTheme.shapes.small, color = Color.White.copy(alpha = 0.25f)) {
                // The count is the current list size, so an empty list shows "0 Topics" and seven
                // topics show "7 Topics".
                Text(
                    text = "${topicsState.value.size} Topics",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                    color = Color.White, fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}
