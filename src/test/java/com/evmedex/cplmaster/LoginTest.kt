/*
 * Drives the login screen through the app's Compose UI and checks each outcome against the same
 * FirebaseAuth instance the app uses. Each test sets up accounts by calling FirebaseAuth directly,
 * then launches the activity and types, clicks and reads text through helpers inherited from
 * AppTest. Creating an account also signs that user in, so makeAccount signs out again to start
 * logged out, while the last test skips the sign-out to start on the dashboard.
 */
package com.evmedex.cplmaster

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LoginTest : AppTest() {
    /**
     * Matches a node that accepts text input and carries the given text, here a field's label such
     * as "Email".
     */
    private fun type(field: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(field)).performTextInput(text)

    private fun makeAccount() {
        // The returned task is ignored, so this depends on creation having finished on return, as
        // it does with the in-memory FirebaseAuth used here.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, PASSWORD)
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun startOpensLoginWithTheAppsResources() {
        launch().onActivity {
            assertEquals("CASA CPL Master", it.getString(R.string.app_name))
            assertEquals(R.style.Theme_CASACPLMaster, it.packageManager.getActivityInfo(it.componentName, 0).themeResource)
        }
        shows("Sign In")
    }

    @Test
    fun signInOpensDashboardAndLogOutReturns() {
        makeAccount()
        val scenario = launch()
        type("Email", EMAIL)
        type("Password", PASSWORD)
        click("Sign In")
        shows("Human Factors")
        rule.onNodeWithContentDescription("Log out").performClick()
        shows("Sign In")
        // Logging out must clear the shared FirebaseAuth user, not only change the screen.
        assertNull(FirebaseAuth.getInstance().currentUser)
        scenario.close()
    }

    @Test
    fun emptyFieldOrRefusedSignInStaysOnLogin() {
        makeAccount()
        launch()
        type("Email", EMAIL)
        click("Sign In")
        // With the password empty the screen refuses before any sign-in; the wrong password then
        // reaches FirebaseAuth, whose refusal text must appear unchanged.
        shows("Please enter your email and password")
        type("Password", "wrong")
        click("Sign In")
        shows("The password is invalid or the user does not have a password.")
        shows("Sign In")
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun signedInUserStartsOnDashboardAndBackDoesNotReturnToLogin() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, PASSWORD)
        val scenario = launch()
        shows("Navigation")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // After back, no node may read "Sign In", so login must not sit beneath the dashboard.
        assertEquals(0, rule.onAllNodes(hasText("Sign In")).fetchSemanticsNodes().size)
    }
}
