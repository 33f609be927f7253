package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * File-private, so PPLTopicsScreen.kt can reuse the name LAMBDA_1.
 */
private val LAMBDA_1 = @Composable {
    Column {
        Text(text = "CASA PPL Study", fontWeight = FontWeight.Bold)
    }
}

private val LAMBDA_2 = @Composable {
    // Screen readers announce this icon as "Back".
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back"
    )
}
