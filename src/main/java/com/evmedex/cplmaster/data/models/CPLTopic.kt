/*
 * Models one study topic within a module and loads a module's topics from Firestore, at
 * subjects/{subjectCode}/cpl_modules/{moduleId}/topics, sorted by their stored order field.
 * fetchTopics converts each document into a CPLTopic and takes the module and subject codes from
 * its arguments rather than from the document.
 */
package com.evmedex.cplmaster.data.models

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

data class CPLTopic(
    val id: String,
    val title: String,
    val order: Int,
    val moduleId: String,
    val subjectCode: String,
    val contentEn: String? = null,
    val contentZh: String? = null
) {
    /** Returns the part of the title before the first "/", trimmed. */
    fun getDisplayTitle(): String = title.split("/").firstOrNull()?.trim() ?: title

    companion object {
        suspend fun fetchTopics(subjectCode: String, moduleId: String): List<CPLTopic> {
            return try {
                val snapshot = FirebaseFirestore.getInstance()
                    .collection("subjects").document(subjectCode)
                    .collection("cpl_modules").document(moduleId)
                    .collection("topics")
                    .orderBy("order")
                    .get()
                    .await()
                // Fields are read per document: a missing title becomes an empty string and a
                // missing order becomes 0, while absent content stays null.
                snapshot.documents.map { doc ->
                    CPLTopic(
                        id          = doc.id,
                        title       = doc.getString("title") ?: "",
                        order       = doc.getLong("order")?.toInt() ?: 0,
                        moduleId    = moduleId,
                        subjectCode = subjectCode,
                        contentEn   = doc.getString("contentEn"),
                        contentZh   = doc.getString("contentZh")
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the calling coroutine actually stops, instead of the
                // broad catch below turning it into an empty list.
                throw e
            } catch (e: Exception) {
                // Any failure but cancellation yields an empty list, the same as a module with no topics.
                emptyList()
            }
        }
    }
}
