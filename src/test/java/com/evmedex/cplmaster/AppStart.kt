/*
 * Prints the text of the app's first screen by walking its Compose semantics tree after launch.
 */
package com.evmedex.cplmaster

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The start: `mvn -B test -Dtest=AppStart` launches the app as the system would (CasaCplApp, then
 * MainActivity) and prints the texts that its first screen shows. Its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // setup() drives the activity through creation to a resumed, visible state.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work queued on the main looper so the first frame is composed before it is
        // read.
        ShadowLooper.idleMainLooper()
        println("== ${activity.getString(R.string.app_name)}: what the screen shows")
        print(findCompose(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Depth-first search for the first view that is a Compose root; null if there is none, which
     * makes the !! above fail.
     */
    private fun findCompose(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findCompose(g.getChildAt(it)) } }

    private fun print(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  $it") }
        // Content descriptions print in brackets to set them apart from visible text.
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("  [$it]") }
        node.children.forEach { print(it) }
    }
}
