/*
 * Binds one topic to a click handler; invoking it passes that topic's id to onTopicClick.
 */
package com.evmedex.cplmaster.ui.screens

import com.evmedex.cplmaster.data.models.CPLTopic

internal class TopicClickAction(
    private val onTopicClick: (String) -> Unit,
    private val topic: CPLTopic
) : Function0<Unit> {
    override fun invoke() {
        onTopicClick(topic.id)
    }
}
