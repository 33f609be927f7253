/*
 * Holds the fixed colours: one per subject, used for subject cards and top bars, and a light
 * Material scheme whose navy primary colours the main dashboard's top bar.
 */
package com.evmedex.cplmaster.ui.theme.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Subject colours: each dark enough to keep white text readable.
val CHUFPurple = Color(0xFF6A1B9A)
val CLWARed = Color(0xFFC62828)
val CNAVBlue = Color(0xFF1565C0)
val CMETCyan = Color(0xFF00838F)
val CADAOrange = Color(0xFFE65100)
val CFPAGreen = Color(0xFF2E7D32)
val CSYAGray = Color(0xFF546E7A)

/**
 * Private, so these reach screens only through MaterialTheme.colorScheme.
 */
private val CasaNavyBlue = Color(0xFF0D2B5C)
private val CasaLightBlue = Color(0xFF4FC3F7)

@Composable
fun CASACPLMasterTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = CasaNavyBlue, secondary = CasaLightBlue),
        content = content
    )
}
