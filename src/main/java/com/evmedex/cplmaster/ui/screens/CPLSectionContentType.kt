package com.evmedex.cplmaster.ui.screens

import com.evmedex.cplmaster.data.models.CPLSection

/** Content type lookup for the sections list; every item has the null type. */
class CPLSectionContentType(
    private val items: List<CPLSection>,
) : Function1<Int, Any?> {
        override fun invoke(index: Int): Any? {
            // Fails on an out-of-range index just like the item lookup does.
            items[index]
            // A null type puts every item in one shared reuse pool.
            return null
        }
    }
