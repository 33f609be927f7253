/*
 * Holds one answer option's English and Chinese text; display uses English.
 */
package com.evmedex.cplmaster.data.models

data class MockQuestionOption(
    val id: String,
    val textEn: String,
    val textZh: String
) {
    fun getDisplayText(): String = textEn
}
