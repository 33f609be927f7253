/*
 * Signs a user in with email and password through Firebase Authentication and calls onLoginSuccess
 * once the sign-in succeeds. Field values, the last error and a loading flag live in remembered
 * state. The button launches the sign-in in a coroutine tied to this screen, and while it runs the
 * button is disabled and relabelled.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@Composable
fun LoginScreen(onLoginSuccess: () -> Unit) {
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    var isLoading by remember { mutableStateOf(false) }
    // The scope is cancelled when the screen leaves composition, which also cancels a sign-in
    // still in flight.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize().safeDrawingPadding().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("CASA CPL Master", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(24.dp))
        OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text("Email") }, singleLine = true)
        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            password, { password = it }, Modifier.fillMaxWidth(),
            label = { Text("Password") }, singleLine = true,
            visualTransformation = PasswordVisualTransformation()
        )
        // The message and its spacer are composed only while error is non-null, so clearing it
        // removes both.
        error?.let {
            Spacer(Modifier.height(12.dp))
            Text(it, color = MaterialTheme.colorScheme.error)
        }
        Spacer(Modifier.height(24.dp))
        Button(
            onClick = {
                if (email.isBlank() || password.isBlank()) {
                    // Blank fields are rejected before any network call; whitespace-only input
                    // counts as blank.
                    error = "Please enter your email and password"
                    return@Button
                }
                error = null
                isLoading = true
                scope.launch {
                    try {
                        // Only the email is trimmed; the password goes as typed, so spaces in it
                        // count. await suspends until the task ends and throws if it failed.
                        FirebaseAuth.getInstance().signInWithEmailAndPassword(email.trim(), password).await()
                        onLoginSuccess()
                    } catch (e: Exception) {
                        // A failure without a message still shows a text, so the user always sees
                        // why nothing happened.
                        error = e.message ?: "Sign in failed"
                    } finally {
                        // Runs on success and failure alike, so the button is enabled again either
                        // way.
                        isLoading = false
                    }
                }
            },
            enabled = !isLoading,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(if (isLoading) "Signing in..." else "Sign In")
        }
    }
}
