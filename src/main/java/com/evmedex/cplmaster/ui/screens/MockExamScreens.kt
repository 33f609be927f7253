/*
 * Lists the CHUF mock exams and lets the user sit one. Both screens ask MockExamGenerator for the
 * subject's exams, and the exam screen then picks the one whose id matches. Answers are kept in a
 * map from question id to option id. Once the exam is submitted, the options lock and a score line
 * appears at the top. Each question then shows whether it was right, along with the correct option
 * and the explanation.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evmedex.cplmaster.data.models.GeneratedMockExam
import com.evmedex.cplmaster.data.models.MockExamGenerator
import com.evmedex.cplmaster.ui.theme.theme.CHUFPurple

private val CorrectGreen = Color(0xFF2E7D32)

@Composable
fun MockExamListScreen(onBackClick: () -> Unit, onExamClick: (String) -> Unit) {
    var exams by remember { mutableStateOf<List<GeneratedMockExam>>(emptyList()) }
    var isLoading by remember { mutableStateOf(true) }

    LaunchedEffect(Unit) {
        exams = MockExamGenerator.fetchAndGenerateMockExams("CHUF")
        isLoading = false
    }

    LoadingScaffold("Mock Exams", CHUFPurple, isLoading, onBackClick) { padding ->
        if (exams.isEmpty()) {
            // The empty state replaces the list; DashboardTest expects this exact text when no
            // questions are stored.
            Text(
                "No mock exams yet: at least 40 questions are needed.",
                modifier = Modifier.padding(padding).padding(24.dp)
            )
        } else LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Each card opens the exam by id; the subtitle counts the questions actually drawn
            // into it.
            items(exams, key = { it.id }) { exam ->
                StudyModuleCard("Mock Exam ${exam.examNumber}", "${exam.questions.size} questions") { onExamClick(exam.id) }
            }
        }
    }
}

/** Exams are drawn at random on every fetch, so this is a fresh draw of the exam with [examId]. */
@Composable
fun MockExamScreen(examId: String, onBackClick: () -> Unit) {
    var exam by remember { mutableStateOf<GeneratedMockExam?>(null) }
    var isLoading by remember { mutableStateOf(true) }
    // A state map, so picking an option recomposes the rows that read it; a new pick for a
    // question replaces the old one.
    val answers = remember { mutableStateMapOf<String, String>() }
    var submitted by remember { mutableStateOf(false) }

    LaunchedEffect(examId) {
        // A missing id leaves exam null: the title falls back to "Mock Exam", no questions show
        // and no Submit button appears.
        exam = MockExamGenerator.fetchAndGenerateMockExams("CHUF").find { it.id == examId }
        isLoading = false
    }

    val questions = exam?.questions.orEmpty()
    LoadingScaffold(exam?.let { "Mock Exam ${it.examNumber}" } ?: "Mock Exam", CHUFPurple, isLoading, onBackClick) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            if (submitted) {
                item {
                    // Counts the questions whose picked option id equals correctAnswer; 30 such
                    // out of 40 shows "Score: 30 / 40".
                    val score = questions.count { answers[it.id] == it.correctAnswer }
                    Text(
                        "Score: $score / ${questions.size}",
                        modifier = Modifier.padding(16.dp),
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // Numbering comes from the position in the drawn exam, not the question id.
            itemsIndexed(questions, key = { _, question -> question.id }) { index, question ->
                Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text("${index + 1}. ${question.getDisplayQuestion()}", fontWeight = FontWeight.SemiBold)
                        // The whole row is the click target; the RadioButton has onClick null, so
                        // it only mirrors the selection and takes no taps of its own.
                        question.options.forEach { option ->
                            Row(
                                modifier = Modifier.fillMaxWidth().clickable(enabled = !submitted) { answers[question.id] = option.id },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                RadioButton(selected = answers[question.id] == option.id, onClick = null, enabled = !submitted)
                                Text(option.getDisplayText())
                            }
                        }
                        if (submitted) {
                            // Uses the same comparison as the score, so the labels and the total
                            // always agree.
                            val right = answers[question.id] == question.correctAnswer
                            Text(
                                if (right) "Correct" else "Wrong",
                                color = if (right) CorrectGreen else MaterialTheme.colorScheme.error,
                                fontWeight = FontWeight.Bold
                            )
                            // When no option carries the correct id, the raw correctAnswer value
                            // is shown instead.
                            val correct = question.options.find { it.id == question.correctAnswer }
                            Text("Answer: ${correct?.getDisplayText() ?: question.correctAnswer}")
                            Text(question.getDisplayExplanation(), style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
            // Shown only before submission and only with questions, so an exam that failed to load
            // can't be submitted.
            if (!submitted && questions.isNotEmpty()) {
                item {
                    // Submission is one way: nothing on this screen sets submitted back to false.
                    Button(onClick = { submitted = true }, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Text("Submit")
                    }
                }
            }
        }
    }
}
