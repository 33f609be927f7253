/*
 * Draws a back button with a white arrow icon, announced as "Back" to accessibility services, that
 * calls the given callback when tapped.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun BackNavigationIcon(onNavigateBack: () -> Unit) {
    IconButton(onClick = onNavigateBack) {
        Icon(Icons.Outlined.ArrowBack, "Back", tint = Color.White)
    }
}
