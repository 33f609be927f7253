/*
 * Checks that the main dashboard lists every subject and that a disabled subject stays closed. It
 * also checks that each Human Factors entry opens its screen and that back returns to it.
 */
package com.evmedex.cplmaster

import com.evmedex.cplmaster.data.models.allSubjects
import org.junit.Test

class DashboardTest : AppTest() {
    @Test
    fun subjectsOpenOnlyWhenEnabledAndSubjectDashboardLeadsOn() {
        launchOnSubject()
        back()
        allSubjects.forEach { shows(it.name) }
        // Navigation is disabled, so the click must leave the dashboard unchanged.
        click("Navigation")
        shows("Navigation")
        shows("Human Factors")
        click("Human Factors")
        for ((entry, screen) in listOf("PPL Study" to "CASA PPL Study", "CPL Study" to "CASA CPL Study", "Mock Exams" to "No mock exams yet: at least 40 questions are needed.")) {
            click(entry)
            shows(screen)
            back()
            shows(entry)
        }
        back()
        shows("Performance & Planning")
    }
}
