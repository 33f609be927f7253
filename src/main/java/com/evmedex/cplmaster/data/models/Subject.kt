/*
 * Describes one subject with its icon key and display colour; a subject is disabled unless enabled
 * is passed as true.
 */
package com.evmedex.cplmaster.data.models

import androidx.compose.ui.graphics.Color

data class Subject(
    val code: String,
    val name: String,
    val icon: String,
    val color: Color,
    val enabled: Boolean = false
)
