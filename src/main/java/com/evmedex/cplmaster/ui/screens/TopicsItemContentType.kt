package com.evmedex.cplmaster.ui.screens

import com.evmedex.cplmaster.data.models.PPLTopic

// The item is still read so an out-of-range index fails as with the key lookup.
internal fun TopicsItemContentType(items: List<PPLTopic>) = { index: Int ->
        items[index]
        null
    }
