/*
 * Supplies a lazy list's item lambda: each index draws a topic card, numbered from 1, that is
 * expanded only when its id equals the shared expanded-id state.
 */
package com.evmedex.cplmaster.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.evmedex.cplmaster.data.models.PPLTopic

internal fun TopicsItemContent(items: List<PPLTopic>, expandedTopicIdState: MutableState<String?>): @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
            val topic = items[index]
            val isExpanded = expandedTopicIdState.value == topic.id
            PPLTopicCard(
                topic = topic,
                index = index + 1,
                isExpanded = isExpanded,
                onToggle = remember(topic) {
                    {
                        // Toggling the open card clears the state to null, and toggling another
                        // card stores its id, so the previous card closes.
                        expandedTopicIdState.value = if (expandedTopicIdState.value == topic.id) null else topic.id
                    }
                },
            )
        }
