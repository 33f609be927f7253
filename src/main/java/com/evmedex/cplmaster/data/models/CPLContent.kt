/*
 * Models one content entry and loads a section's entries from Firestore. fetchContents walks
 * subjects, cpl_modules, topics, sections and content by the given ids, sorts by the order field,
 * and maps each document, defaulting a missing title to empty and a missing order to 0. The
 * computed properties shape the stored language texts for display.
 */
package com.evmedex.cplmaster.data.models

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CancellationException

import kotlinx.coroutines.tasks.await

data class CPLContent(
    val id: String,
    val title: String,
    val order: Int,
    val en: String?,
    val zh: String?,
    val hi: String? = null,
    val ar: String? = null
) {
    /**
     * Blank strings count as absent here, unlike displayContent, which only checks for null.
     */
    val hasEn: Boolean get() = !en.isNullOrBlank()
    val hasHi: Boolean get() = !hi.isNullOrBlank()
    val hasAr: Boolean get() = !ar.isNullOrBlank()

    /**
     * Keeps the trimmed text before the first slash: "Safety / 安全" gives "Safety".
     */
    val displayTitle: String get() = title.split("/").firstOrNull()?.trim() ?: title

    /**
     * Joins the English block, then the Chinese one, with a divider; with neither en nor zh it
     * returns null.
     */
    val displayContent: String? get() {
        val parts = mutableListOf<String>()
        if (en != null) parts.add("📘 English:\n$en")
        if (zh != null) parts.add("📕 中文:\n$zh")
        return parts.joinToString("\n\n━━━━━━━━━━━━\n\n").ifEmpty { null }
    }

    companion object {
        suspend fun fetchContents(
            subjectCode: String,
            moduleId: String,
            topicId: String,
            sectionId: String
        ): List<CPLContent> {
            return try {
                val snapshot = FirebaseFirestore.getInstance()
                    .collection("subjects").document(subjectCode)
                    .collection("cpl_modules").document(moduleId)
                    .collection("topics").document(topicId)
                    .collection("sections").document(sectionId)
                    .collection("content")
                    .orderBy("order")
                    .get().await()

                snapshot.documents.map { doc ->
                    CPLContent(
                        id = doc.id,
                        title = doc.getString("title") ?: "",
                        order = doc.getLong("order")?.toInt() ?: 0,
                        en = doc.getString("en"),
                        zh = doc.getString("zh"),
                        hi = doc.getString("hi"),
                        ar = doc.getString("ar")
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being swallowed as an
                // empty result.
                throw e
            } catch (e: Exception) {
                // Any failure but cancellation yields an empty list, the same result as a section with no
                // content.
                emptyList()
            }
        }
    }
}
