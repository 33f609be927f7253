/*
 * Wraps a navigate-back callback in a composable that draws a white back-arrow icon button.
 * Calling the instance composes the button, and each tap runs onNavigateBack.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class BackButtonContent(
    private val onNavigateBack: () -> Unit
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = onNavigateBack,
            content = { Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = Color.White) }
        )
    }
}
