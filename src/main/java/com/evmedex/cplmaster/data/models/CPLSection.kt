/*
 * Describes one section inside a topic of a CPL module and loads a topic's sections from
 * Firestore. The sections come in ascending order of their order field. Each section is tagged
 * with the subject, module and topic ids it was fetched under.
 */
package com.evmedex.cplmaster.data.models

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

data class CPLSection(
    val id:          String,
    val title:       String,
    val order:       Int,
    val topicId:     String,
    val moduleId:    String,
    val subjectCode: String,
    val summary:     String? = null,
) {
    // Keep only the part of the title before the first "/"
    val displayTitle: String get() = title.split("/").firstOrNull()?.trim() ?: title
    /**
     * Gives the same value as displayTitle. A title of "Intro / Part A" gives "Intro", and a title
     * with no slash comes back whole but trimmed.
     */
    val display: String get() = displayTitle

    companion object {
        suspend fun fetchSections(
            subjectCode: String,
            moduleId:    String,
            topicId:     String,
        ): List<CPLSection> {
            // Any failure but cancellation gives an empty list, as for a topic with no sections.
            return try {
                val db = FirebaseFirestore.getInstance()
                // The path nests four levels deep, so a wrong moduleId or topicId gives an empty
                // snapshot rather than an error. Firestore does the sorting; the code does not
                // sort again.
                val snap = db.collection("subjects").document(subjectCode)
                    .collection("cpl_modules").document(moduleId)
                    .collection("topics").document(topicId)
                    .collection("sections").orderBy("order").get().await()

                // Unlike the other string fields, summary stays null when absent rather than
                // becoming empty. A missing order becomes 0.
                snap.documents.map { doc ->
                    CPLSection(
                        id = doc.id,
                        title = doc.getString("title") ?: "",
                        order = doc.getLong("order")?.toInt() ?: 0,
                        topicId = topicId,
                        moduleId = moduleId,
                        subjectCode = subjectCode,
                        summary = doc.getString("summary"),
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so the caller's coroutine is cancelled normally instead of getting an
                // empty list.
                throw e
            } catch (e: Exception) { emptyList() }
        }
    }
}
