/*
 * Builds the app's single navigation graph with Jetpack Compose Navigation, mapping string routes
 * to screens and wiring each screen's callbacks to push a route, pop the back stack or sign out.
 * Firebase's current user decides whether the graph starts at login or dashboard, and a remembered
 * flag is flipped on login and logout. Path arguments are read back from each back stack entry and
 * passed to the screen. The CPL branch forwards every parent id into the next route, so a contents
 * route carries module, topic and section together.
 */
package com.evmedex.cplmaster.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.evmedex.cplmaster.ui.screens.CHUFDashboardScreen
import com.evmedex.cplmaster.ui.screens.CPLContentsScreen
import com.evmedex.cplmaster.ui.screens.CPLSectionsScreen
import com.evmedex.cplmaster.ui.screens.CPLStudyScreen
import com.evmedex.cplmaster.ui.screens.CPLTopicsScreen
import com.evmedex.cplmaster.ui.screens.DashboardScreen
import com.evmedex.cplmaster.ui.screens.LoginScreen
import com.evmedex.cplmaster.ui.screens.MockExamListScreen
import com.evmedex.cplmaster.ui.screens.MockExamScreen
import com.evmedex.cplmaster.ui.screens.PPLStudyScreen
import com.evmedex.cplmaster.ui.screens.PPLTopicsScreen
import com.google.firebase.auth.FirebaseAuth

@Composable
fun AppNavigation() {
    val navController = rememberNavController()
    val auth = FirebaseAuth.getInstance()
    // Seeded once from the Firebase user at first composition; remember keeps the value across
    // recompositions, and the login and logout callbacks below are the only places that change it.
    var isLoggedIn by remember { mutableStateOf(auth.currentUser != null) }
    
    // Determine start destination
    val startDestination = if (isLoggedIn) "dashboard" else "login"
    
    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        composable("login") {
            LoginScreen(
                onLoginSuccess = {
                    isLoggedIn = true
                    navController.navigate("dashboard") {
                        // Removing the login entry inclusively means pressing back on the
                        // dashboard does not return to the login screen.
                        popUpTo("login") { inclusive = true }
                    }
                }
            )
        }
        
        composable("dashboard") {
            // A subject code from the dashboard is embedded in the route path, e.g. "AB" becomes
            // "chuf_dashboard/AB". Logout signs out of Firebase and clears the flag before
            // navigating back to login.
            DashboardScreen(
                onSubjectClick = { subjectCode ->
                    navController.navigate("chuf_dashboard/$subjectCode")
                },
                onLogout = {
                    FirebaseAuth.getInstance().signOut()
                    isLoggedIn = false
                    navController.navigate("login") {
                        // Pops inclusively up to destination id 0 while navigating to login, so
                        // the pushed login entry is not stacked above the dashboard.
                        popUpTo(0) { inclusive = true }
                    }
                }
            )
        }
        
        // CHUF Dashboard (common entry point for CPL and PPL)
        composable("chuf_dashboard/{subjectCode}") {
            // The study and exam branches are pushed on top of this entry, so their back callbacks
            // return here.
            CHUFDashboardScreen(
                onBackClick = { navController.popBackStack() },
                onPPLStudyClick = { navController.navigate("ppl_study") },
                onCPLStudyClick = { navController.navigate("cpl_study") },
                onMockExamClick = { navController.navigate("mock_exam_list") }
            )
        }
        
        // PPL Study
        composable("ppl_study") {
            PPLStudyScreen(
                onBackClick = { navController.popBackStack() },
                onModuleClick = { moduleId ->
                    navController.navigate("ppl_topics/$moduleId")
                }
            )
        }
        composable("ppl_topics/{moduleId}") { backStackEntry ->
            val moduleId = backStackEntry.arguments?.getString("moduleId") ?: ""
            PPLTopicsScreen(
                moduleId = moduleId,
                onBackClick = { navController.popBackStack() }
            )
        }
        
        // CPL Study
        composable("cpl_study") {
            CPLStudyScreen(
                onBackClick = { navController.popBackStack() },
                onModuleClick = { moduleId ->
                    navController.navigate("cpl_topics/$moduleId")
                }
            )
        }
        composable("cpl_topics/{moduleId}") { backStackEntry ->
            val moduleId = backStackEntry.arguments?.getString("moduleId") ?: ""
            // The module id already in this route is reused when building the next one, e.g.
            // module "m1" and topic "t2" give "cpl_sections/m1/t2".
            CPLTopicsScreen(
                moduleId = moduleId,
                onBackClick = { navController.popBackStack() },
                onTopicClick = { topicId ->
                    navController.navigate("cpl_sections/$moduleId/$topicId")
                }
            )
        }
        composable("cpl_sections/{moduleId}/{topicId}") { backStackEntry ->
            val moduleId = backStackEntry.arguments?.getString("moduleId") ?: ""
            val topicId = backStackEntry.arguments?.getString("topicId") ?: ""
            // The section route extends the same path, so module "m1", topic "t2" and section "s3"
            // give "cpl_contents/m1/t2/s3".
            CPLSectionsScreen(
                moduleId = moduleId,
                topicId = topicId,
                onNavigateBack = { navController.popBackStack() },
                onSectionClick = { sectionId ->
                    navController.navigate("cpl_contents/$moduleId/$topicId/$sectionId")
                }
            )
        }
        composable("cpl_contents/{moduleId}/{topicId}/{sectionId}") { backStackEntry ->
            val moduleId = backStackEntry.arguments?.getString("moduleId") ?: ""
            val topicId = backStackEntry.arguments?.getString("topicId") ?: ""
            val sectionId = backStackEntry.arguments?.getString("sectionId") ?: ""
            // All three ids are read independently from the entry, each defaulting to an empty
            // string if absent.
            CPLContentsScreen(
                moduleId = moduleId,
                topicId = topicId,
                sectionId = sectionId,
                onNavigateBack = { navController.popBackStack() }
            )
        }
        
        // Mock Exam
        composable("mock_exam_list") {
            // The selected exam id becomes the single path argument of the exam route, e.g. "e1"
            // gives "mock_exam/e1".
            MockExamListScreen(
                onBackClick = { navController.popBackStack() },
                onExamClick = { examId ->
                    navController.navigate("mock_exam/$examId")
                }
            )
        }
        composable("mock_exam/{examId}") { backStackEntry ->
            val examId = backStackEntry.arguments?.getString("examId") ?: ""
            // Back pops only this exam entry, returning to the exam list beneath it.
            MockExamScreen(
                examId = examId,
                onBackClick = { navController.popBackStack() }
            )
        }
    }
}
