/*
 * Describes a module within a subject and loads a subject's modules from Firestore. The suspend
 * fetch reads one subcollection and maps each document into this model.
 */
package com.evmedex.cplmaster.data.models

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

data class PPLModule(
    val id: String,
    val moduleCode: String,
    val moduleNameEn: String,
    val moduleNameZh: String,
    val description: String,
    val descriptionZh: String,
    val totalTopics: Int,
    val subjectCode: String
) {
    /**
     * Both display getters return the English fields only, though the Chinese ones are carried.
     */
    val displayTitle: String get() = moduleNameEn
    val displayDescription: String get() = description
    
    companion object {
        /**
         * Suspends until the query of subjects/{subjectCode}/ppl_modules completes, so it must be
         * called from a coroutine.
         */
        suspend fun fetchModules(subjectCode: String): List<PPLModule> {
            return try {
                val db = FirebaseFirestore.getInstance()
                val snapshot = db.collection("subjects")
                    .document(subjectCode)
                    .collection("ppl_modules")
                    .get()
                    .await()
                
                // Missing string fields become empty strings and a missing totalTopics becomes 0,
                // so every document yields a module; subjectCode comes from the argument.
                snapshot.documents.map { doc ->
                    PPLModule(
                        id = doc.id,
                        moduleCode = doc.getString("moduleCode") ?: "",
                        moduleNameEn = doc.getString("moduleName_en") ?: "",
                        moduleNameZh = doc.getString("moduleName_zh") ?: "",
                        description = doc.getString("description") ?: "",
                        descriptionZh = doc.getString("description_zh") ?: "",
                        totalTopics = doc.getLong("totalTopics")?.toInt() ?: 0,
                        subjectCode = subjectCode
                    )
                }
            } catch (e: Exception) {
                // Any exception from the query or mapping yields an empty list, so callers cannot
                // tell a failure from a subject with no modules.
                emptyList<PPLModule>()
            }
        }
    }
}
