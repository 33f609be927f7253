/*
 * Shared base for the UI tests: a compose rule and helpers to store Firestore documents before
 * launch, to open the app signed in, and to click, go back and check for text by what is
 * displayed.
 */
package com.evmedex.cplmaster

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Runs the app as the system would: CasaCplApp first (Robolectric), then MainActivity on launch(). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp") // a phone's height, so that short lists show whole
abstract class AppTest {
    @get:Rule val rule = createEmptyComposeRule()

    /** The next test's CasaCplApp then makes a new default app, with empty stand-in stores. */
    @After fun deleteFirebaseApp() = FirebaseApp.getInstance().delete()

    /** Puts a document at a path such as "subjects/CHUF/ppl_modules/m1". */
    fun put(path: String, data: Map<String, Any>) {
        // The path must alternate collection and document names, so it needs an even number of
        // segments; an odd count runs past the end of parts.
        val parts = path.split("/")
        var doc = FirebaseFirestore.getInstance().collection(parts[0]).document(parts[1])
        // For six segments i takes 2 and 4, each adding one collection and one document level
        // below the first pair.
        for (i in 2 until parts.size step 2) doc = doc.collection(parts[i]).document(parts[i + 1])
        doc.set(data)
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    /** Makes an account (which signs it in) and opens the app on the subject dashboard of CHUF. */
    fun launchOnSubject(): ActivityScenario<MainActivity> {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, PASSWORD)
        return launch().also { click("Human Factors") }
    }

    /**
     * waitForIdle lets the click's navigation and recomposition finish before the next lookup.
     */
    fun click(text: String) = rule.onNodeWithText(text).performClick().let { rule.waitForIdle() }

    /**
     * Relies on the back control having the content description "Back".
     */
    fun back() = rule.onNodeWithContentDescription("Back").performClick().let { rule.waitForIdle() }

    fun shows(text: String) = rule.onNodeWithText(text).assertExists()

    fun assertAbove(upper: String, lower: String) {
        // positionInRoot.y grows downward, so a smaller top means higher on screen.
        val top = { text: String -> rule.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y }
        assertTrue("$upper above $lower", top(upper) < top(lower))
    }

    companion object {
        const val EMAIL = "pilot@example.com"
        const val PASSWORD = "secret-pass"
    }
}
