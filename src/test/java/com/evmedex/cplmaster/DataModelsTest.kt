/*
 * Calls the data-model fetches directly against stored documents to check the fallbacks for
 * missing fields and that documents without an order are dropped.
 */
package com.evmedex.cplmaster

import com.evmedex.cplmaster.data.models.CPLContent
import com.evmedex.cplmaster.data.models.CPLModule
import com.evmedex.cplmaster.data.models.CPLSection
import com.evmedex.cplmaster.data.models.PPLTopic
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class DataModelsTest : AppTest() {
    @Test
    fun missingFieldsFallBackAndUnorderedDocumentsAreLeftOut() = runBlocking {
        // A Long totalTopics is expected back as the Int 7, and with no name fields displayTitle
        // falls back to the description.
        put("subjects/CHUF/cpl_modules/m1", mapOf("description" to "Only a description", "totalTopics" to 7L))
        put("subjects/CHUF/cpl_modules/m1/topics/t1/sections/s1", mapOf("title" to "Ears / 耳", "order" to 1))
        put("subjects/CHUF/cpl_modules/m1/topics/t1/sections/s1/content/c1", mapOf("order" to 1, "en" to "text"))
        // Order is a Double here and an Int for b: sorting must treat both as numbers, giving
        // First before Second.
        put("subjects/CHUF/ppl_modules/p1/topics/a", mapOf("title_en" to "Second", "order" to 2.0))
        put("subjects/CHUF/ppl_modules/p1/topics/b", mapOf("title_en" to "First", "order" to 1))
        put("subjects/CHUF/ppl_modules/p1/topics/c", mapOf("title_en" to "Unordered"))

        val module = CPLModule.fetchModules("CHUF").single()
        assertEquals("Only a description", module.displayTitle)
        assertEquals(7, module.totalTopics)
        val section = CPLSection.fetchSections("CHUF", "m1", "t1").single()
        // The display form keeps only the text before " / ".
        assertEquals("Ears", section.display)
        assertNull(section.summary)
        val content = CPLContent.fetchContents("CHUF", "m1", "t1", "s1").single()
        assertEquals("", content.title)
        assertFalse(content.hasHi || content.hasAr)
        assertEquals(listOf("First", "Second"), PPLTopic.fetchTopics("CHUF", "p1").map { it.getDisplayTitle() })
        // A module id with no documents gives an empty list rather than an error.
        assertEquals(emptyList<PPLTopic>(), PPLTopic.fetchTopics("CHUF", "none"))
    }
}
