/*
 * Builds ten mock exams of 40 questions each from a subject's Firestore question bank.
 * fetchAndGenerateMockExams reads every question document and drops malformed ones. It returns an
 * empty list when fewer than 40 questions remain or any step throws. Otherwise generateMockExams
 * draws random questions without repeats until the pool runs low, then refills it.
 */
package com.evmedex.cplmaster.data.models

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

object MockExamGenerator {

    suspend fun fetchAndGenerateMockExams(subjectCode: String): List<GeneratedMockExam> {
        return try {
            val allQuestions = fetchAllQuestions(subjectCode)
            // At least 40 usable questions are needed to fill a single exam.
            if (allQuestions.size < 40) return emptyList()
            generateMockExams(allQuestions)
        } catch (_: Exception) {
            emptyList()
        }
    }

    private suspend fun fetchAllQuestions(subjectCode: String): List<MockQuestion> {
        return try {
            val snapshot = FirebaseFirestore.getInstance()
                .collection("subjects").document(subjectCode)
                .collection("questions")
                .get()
                .await()
            // Documents lacking an options list, English question text or correct answer are
            // dropped; options lacking an id or English text are dropped one by one, so a question
            // can keep fewer options than are stored.
            snapshot.documents.mapNotNull { doc ->
                @Suppress("UNCHECKED_CAST")
                val rawOptions = doc.get("options") as? List<Map<String, Any>> ?: return@mapNotNull null
                val options = rawOptions.mapNotNull { opt ->
                    val id = opt["id"] as String? ?: return@mapNotNull null
                    val textEn = opt["text_en"] as String? ?: return@mapNotNull null
                    val textZh = opt["text_zh"] as String? ?: ""
                    MockQuestionOption(id, textEn, textZh)
                }
                MockQuestion(
                    id = doc.id,
                    questionEn = doc.getString("question_en") ?: return@mapNotNull null,
                    questionZh = doc.getString("question_zh") ?: "",
                    correctAnswer = doc.getString("correct_answer") ?: return@mapNotNull null,
                    explanationEn = doc.getString("explanation_en") ?: "",
                    explanationZh = doc.getString("explanation_zh") ?: "",
                    options = options
                )
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    private fun generateMockExams(allQuestions: List<MockQuestion>): List<GeneratedMockExam> {
        val exams = mutableListOf<GeneratedMockExam>()
        val availablePool = allQuestions.toMutableList()

        for (examNum in 1..10) {
            // For example, with 100 questions, exams 1 and 2 take 80 distinct questions and leave
            // 20; exam 3 refills the pool with all 100, so later exams can repeat earlier
            // questions.
            if (availablePool.size < 40) {
                // Reset pool if not enough unique questions remain
                availablePool.clear()
                availablePool.addAll(allQuestions)
            }
            val selected = availablePool.shuffled().take(40)
            availablePool.removeAll(selected)

            exams.add(
                GeneratedMockExam(
                    id = "mock_exam_$examNum",
                    examNumber = examNum,
                    questions = selected
                )
            )
        }
        return exams
    }
}
