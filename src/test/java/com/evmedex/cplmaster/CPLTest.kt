/*
 * Drives the CPL study path through modules, topics, sections and contents. A small course is
 * stored before each test, and the app is opened on the CPL study list.
 */
package com.evmedex.cplmaster

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Before
import org.junit.Test

class CPLTest : AppTest() {
    private val m1 = "subjects/CHUF/cpl_modules/m1"
    private val english = "Sound pressure is measured in decibels on a logarithmic scale, so small steps mean a lot."

    @Before
    fun putCourse() {
        // m1 has both moduleTitle and moduleName_en, and studyListsModulesByTitle expects
        // moduleTitle shown; m2 has only moduleName_en.
        put(m1, mapOf("moduleTitle" to "Human Performance", "moduleName_en" to "HP", "description" to "Body and mind"))
        put("subjects/CHUF/cpl_modules/m2", mapOf("moduleName_en" to "Aviation Psychology", "description" to "Mind"))
        put("$m1/topics/t1", mapOf("title" to "Vision / 视觉", "order" to 2))
        put("$m1/topics/t2", mapOf("title" to "Hearing / 听觉", "order" to 1))
        // t3 has no order field, and topicsShowHeaderAndOrderedTopics expects it left out, leaving
        // 2 Topics.
        put("$m1/topics/t3", mapOf("title" to "Unordered / 无"))
        put("$m1/topics/t2/sections/s1", mapOf("title" to "Ear anatomy / 耳", "order" to 2))
        // Orders run against the ids here, so the tests can check that sorting goes by order, not
        // by id.
        put("$m1/topics/t2/sections/s2", mapOf("title" to "Noise / 噪音", "order" to 1, "summary" to "How noise harms hearing"))
        for (n in 1..2) put(
            "$m1/topics/t2/sections/s2/content/c$n",
            mapOf("title" to "Item $n", "order" to n, "en" to "$n $english", "hi" to "हिंदी पाठ $n", "ar" to "نص عربي $n")
        )
        launchOnSubject()
        click("CPL Study")
    }

    @Test
    fun studyListsModulesByTitle() {
        shows("Human Performance")
        shows("Aviation Psychology")
        back()
        shows("CPL Study")
    }

    @Test
    fun topicsShowHeaderAndOrderedTopics() {
        click("Human Performance")
        shows("Body and mind")
        shows("2 Topics")
        assertAbove("Hearing", "Vision")
        // Titles show only the text before " / ", so a substring search is used to rule out any
        // form of the unordered topic.
        rule.onNodeWithText("Unordered", substring = true).assertDoesNotExist()
        click("Hearing")
        shows("2 Sections")
        back()
        back()
        shows("Aviation Psychology")
    }

    @Test
    fun sectionsShowHeaderAndOpenContents() {
        click("Human Performance")
        click("Hearing")
        assertAbove("Noise", "Ear anatomy")
        click("Ear anatomy")
        // Ear anatomy has no stored contents, so its list is empty.
        shows("0 item(s)")
        back()
        click("Noise")
        shows("Noise Contents")
        back()
        shows("2 Sections")
    }

    @Test
    fun contentsShowPreviewsAndToggleLanguages() {
        click("Human Performance")
        click("Hearing")
        click("Noise")
        shows("How noise harms hearing")
        shows("2 item(s)")
        shows("1.")
        shows("2.")
        // The collapsed preview is the first 80 characters of the English text followed by "...".
        shows("1 $english".take(80) + "...")
        // Index 0 picks the first item's toggle; a second press collapses it again.
        val toggle = { rule.onAllNodesWithContentDescription("Toggle")[0].performClick().let { rule.waitForIdle() } }
        toggle()
        shows("1 $english")
        shows("हिंदी पाठ 1")
        shows("نص عربي 1")
        toggle()
        rule.onNodeWithText("हिंदी पाठ 1").assertDoesNotExist()
        back()
        shows("Ear anatomy")
    }
}
