/*
 * Initializes Firebase once when the application process starts, before any activity, then logs a
 * debug message.
 */
package com.evmedex.cplmaster

import android.app.Application
import android.util.Log

import com.google.firebase.FirebaseApp

class CasaCplApp : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        Log.d("CasaCplApp", "✅ Firebase initialized successfully")
    }
}
