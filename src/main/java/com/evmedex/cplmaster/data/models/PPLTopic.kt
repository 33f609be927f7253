/*
 * Loads the topics of one subject module from Firestore and maps each document into an immutable
 * topic value. fetchTopics walks the nested subjects, ppl_modules and topics path, has Firestore
 * sort by the order field, awaits the result inside a coroutine, and converts each document.
 */
package com.evmedex.cplmaster.data.models

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * Matches the PPL structure:
 *   subjects/{code}/ppl_modules/{module}/topics/{topicId}
 * Fields: title_en/title_zh, content_en/content_zh, order
 */
data class PPLTopic(
    val id: String,
    val titleEn: String,
    val titleZh: String,
    val contentEn: String?,
    val contentZh: String?,
    val order: Int
) {
    /**
     * Only the English fields are returned here; titleZh and contentZh are loaded but not read by
     * these accessors.
     */
    fun getDisplayTitle(): String = titleEn
    fun getDisplayContent(): String? = contentEn

    companion object {
        // Returns an empty list if the query fails.
        suspend fun fetchTopics(subjectCode: String, moduleId: String): List<PPLTopic> {
            return try {
                val db = FirebaseFirestore.getInstance()
                val snap = db.collection("subjects")
                    .document(subjectCode)
                    .collection("ppl_modules")
                    .document(moduleId)
                    .collection("topics")
                    .orderBy("order")
                    .get()
                    .await()
                
                // Missing titles become empty strings and a missing order becomes 0, but absent
                // content stays null.
                snap.documents.map { doc ->
                    PPLTopic(
                        id = doc.id,
                        titleEn = doc.getString("title_en") ?: "",
                        titleZh = doc.getString("title_zh") ?: "",
                        contentEn = doc.getString("content_en"),
                        contentZh = doc.getString("content_zh"),
                        order = doc.getLong("order")?.toInt() ?: 0
                    )
                }
            } catch (e: Exception) {
                emptyList()
            }
        }
    }
}
