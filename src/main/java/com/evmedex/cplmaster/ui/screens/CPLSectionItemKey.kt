package com.evmedex.cplmaster.ui.screens

import com.evmedex.cplmaster.data.models.CPLSection

/** Key lookup for the sections list: applies [key] to an index and its item. */
class CPLSectionItemKey(
    private val key: (Int, CPLSection) -> Any,
    private val items: List<CPLSection>,
) : Function1<Int, Any> {
        /**
         * Throws on an index outside items; keys must be unique across the list.
         */
        override fun invoke(index: Int): Any {
            return key(index, items[index])
        }
    }
