/*
 * Holds one mock exam question with English and Chinese question and explanation text, its answer
 * options and correct answer; display getters return English.
 */
package com.evmedex.cplmaster.data.models

data class MockQuestion(
    val id: String,
    val questionEn: String,
    val questionZh: String,
    val correctAnswer: String,
    val explanationEn: String,
    val explanationZh: String,
    val options: List<MockQuestionOption>
) {
    fun getDisplayQuestion(): String = questionEn
    fun getDisplayExplanation(): String = explanationEn
}
