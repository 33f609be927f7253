/*
 * Checks mock exam generation from Firestore question documents, both through the UI and by
 * calling MockExamGenerator directly. putQuestions writes a chosen number of well-formed questions
 * under subjects/CHUF/questions plus two defective ones, one without options and one without a
 * correct answer, which the tests expect never to be used. The UI test opens an exam, answers two
 * questions, submits and reads the score; the other two tests check the generator's threshold and
 * output.
 */
package com.evmedex.cplmaster

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.evmedex.cplmaster.data.models.MockExamGenerator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MockExamTest : AppTest() {
    /**
     * Ids run q1 to qN and option a is always correct, so good questions are recognisable by the q
     * prefix and their two options.
     */
    private fun putQuestions(good: Int) {
        for (n in 1..good) put(
            "subjects/CHUF/questions/q$n",
            mapOf(
                "question_en" to "Question $n?", "correct_answer" to "a", "explanation_en" to "Explanation $n",
                "options" to listOf(mapOf("id" to "a", "text_en" to "Right answer"), mapOf("id" to "b", "text_en" to "Wrong answer"))
            )
        )
        put("subjects/CHUF/questions/no_options", mapOf("question_en" to "Bare?", "correct_answer" to "a"))
        put("subjects/CHUF/questions/no_answer", mapOf("question_en" to "Open?", "options" to listOf(mapOf("id" to "a", "text_en" to "A"))))
    }

    private fun scrollTo(text: String) = rule.onNode(hasScrollAction()).performScrollToNode(hasText(text))

    @Test
    fun listOpensAnExamThatIsAnsweredAndScored() {
        putQuestions(45)
        launchOnSubject()
        click("Mock Exams")
        scrollTo("Mock Exam 10")
        // Even with 45 usable questions each exam holds exactly 40, so Mock Exam 10 must show that
        // count.
        rule.onNode(hasText("Mock Exam 10") and hasText("40 questions")).assertExists()
        scrollTo("Mock Exam 1")
        click("Mock Exam 1")
        // The first "Right answer" and the second "Wrong answer" are expected to belong to
        // questions one and two, so one of 40 answers is correct, giving Score: 1 / 40.
        rule.onAllNodesWithText("Right answer")[0].performClick()
        rule.onAllNodesWithText("Wrong answer")[1].performClick()
        scrollTo("Submit")
        click("Submit")
        scrollTo("Score: 1 / 40")
        shows("Score: 1 / 40")
        rule.onAllNodesWithText("Correct").onFirst().assertExists()
        rule.onAllNodesWithText("Answer: Right answer").onFirst().assertExists()
        rule.onAllNodesWithText("Explanation", substring = true).onFirst().assertExists()
        back()
        shows("Mock Exam 1")
    }

    @Test
    fun fewerThanFortyUsableQuestionsGiveNoExam() = runBlocking {
        // 39 good questions plus the two defective ones make 41 documents, so an empty result
        // shows the generator counts only usable questions against its minimum of 40.
        putQuestions(39)
        assertEquals(emptyList<Any>(), MockExamGenerator.fetchAndGenerateMockExams("CHUF"))
    }

    @Test
    fun tenExamsOfFortyDistinctGoodQuestions() = runBlocking {
        putQuestions(45)
        val exams = MockExamGenerator.fetchAndGenerateMockExams("CHUF")
        // Exactly ten exams are expected, with ids mock_exam_1 to mock_exam_10 in that order.
        assertEquals((1..10).map { "mock_exam_$it" }, exams.map { it.id })
        for (exam in exams) {
            // Collecting ids into a set catches repeats: each exam needs 40 distinct questions
            // drawn from the 45 good ones.
            assertEquals(40, exam.questions.map { it.id }.toSet().size)
            assertTrue(exam.questions.all { it.id.startsWith("q") && it.options.size == 2 })
        }
    }
}
