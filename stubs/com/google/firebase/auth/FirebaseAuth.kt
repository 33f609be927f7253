// Stand-in for the Firebase Auth SDK, which no registry here serves: accounts live in memory,
// one set per FirebaseApp, and a sign-in checks the password given at creation.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.IdentityHashMap

class FirebaseUser(val email: String?)

class AuthResult(val user: FirebaseUser?)

class FirebaseAuthException(message: String) : Exception(message)

class FirebaseAuth private constructor() {
    private val passwords = mutableMapOf<String, String>()

    var currentUser: FirebaseUser? = null
        private set

    /**
     * Completes at once and accepts any email or password, unlike Firebase, whose task finishes
     * asynchronously and fails on a malformed email or a password under six characters.
     */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (email in passwords) {
            return Tasks.forException(FirebaseAuthException("The email address is already in use by another account."))
        }
        passwords[email] = password
        return signIn(email)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = when (passwords[email]) {
        null -> Tasks.forException(FirebaseAuthException("There is no user record corresponding to this identifier."))
        password -> signIn(email)
        else -> Tasks.forException(FirebaseAuthException("The password is invalid or the user does not have a password."))
    }

    fun signOut() {
        currentUser = null
    }

    private fun signIn(email: String): Task<AuthResult> {
        currentUser = FirebaseUser(email)
        return Tasks.forResult(AuthResult(currentUser))
    }

    companion object {
        // By identity: a deleted app equals a new one of the same name, but keeps its own data.
        private val instances = IdentityHashMap<FirebaseApp, FirebaseAuth>()

        @JvmStatic
        fun getInstance(): FirebaseAuth = synchronized(instances) {
            instances.getOrPut(FirebaseApp.getInstance()) { FirebaseAuth() }
        }
    }
}
