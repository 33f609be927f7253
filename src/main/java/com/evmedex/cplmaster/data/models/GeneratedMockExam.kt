/*
 * One generated mock exam with its id, number and questions.
 */
package com.evmedex.cplmaster.data.models

data class GeneratedMockExam(
    val id: String,           // "mock_exam_1" through "mock_exam_10"
    val examNumber: Int,      // 1-10
    val questions: List<MockQuestion>
)
