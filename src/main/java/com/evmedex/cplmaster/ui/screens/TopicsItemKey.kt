/*
 * Turns an (index, topic) key function into an index-only key lambda for lazy lists.
 */
package com.evmedex.cplmaster.ui.screens

import com.evmedex.cplmaster.data.models.PPLTopic

internal fun TopicsItemKey(key: (Int, PPLTopic) -> Any, items: List<PPLTopic>) = { index: Int ->
        key(index, items[index])
    }
