/*
 * Hosts the Compose UI in one activity, rendering the navigation composable wrapped in the app
 * theme.
 */
package com.evmedex.cplmaster

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.evmedex.cplmaster.ui.navigation.AppNavigation
import com.evmedex.cplmaster.ui.theme.theme.CASACPLMasterTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent so the content is laid out behind the system bars.
        enableEdgeToEdge()
        setContent {
            CASACPLMasterTheme {
                AppNavigation()
            }
        }
    }
}
