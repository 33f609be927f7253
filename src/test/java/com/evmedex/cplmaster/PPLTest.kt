/*
 * Checks PPL study navigation: the module list, a module's topics sorted by their order field with
 * a count, and topics that expand one at a time to show English and Chinese content.
 */
package com.evmedex.cplmaster

import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class PPLTest : AppTest() {
    private fun topic(n: Int, order: Int) = mapOf(
        "title_en" to "Topic $n", "title_zh" to "主题 $n", "order" to order,
        "content_en" to "English text $n", "content_zh" to "中文内容 $n"
    )

    @Test
    fun modulesOpenTheirNumberedTopicsThatExpandOneAtATime() {
        put("subjects/CHUF/ppl_modules/m1", mapOf("moduleName_en" to "Human Performance", "description" to "Body and mind"))
        put("subjects/CHUF/ppl_modules/m2", mapOf("moduleName_en" to "Empty Module", "description" to "Nothing yet"))
        // Order values 3, 1 and 2 on documents a, b and c mean the display order Topic 2, Topic 3,
        // Topic 1, not the id order.
        put("subjects/CHUF/ppl_modules/m1/topics/a", topic(1, 3))
        put("subjects/CHUF/ppl_modules/m1/topics/b", topic(2, 1))
        put("subjects/CHUF/ppl_modules/m1/topics/c", topic(3, 2))
        launchOnSubject()
        click("PPL Study")
        shows("Empty Module")
        click("Human Performance")
        shows("Body and mind")
        shows("3 Topics")
        assertAbove("Topic 2", "Topic 3")
        assertAbove("Topic 3", "Topic 1")
        click("Topic 2")
        shows("English text 2")
        shows("中文内容 2")
        click("Topic 1")
        shows("English text 1")
        // Opening Topic 1 must collapse Topic 2.
        rule.onNodeWithText("English text 2").assertDoesNotExist()
        back()
        click("Empty Module")
        // A module without a topics collection must still open and report zero.
        shows("0 Topics")
        back()
        back()
        shows("PPL Study")
    }
}
