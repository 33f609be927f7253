/*
 * Describes one CPL module of a subject and loads a subject's modules from Firestore. It does one
 * read of the cpl_modules subcollection under subjects/{subjectCode} and turns each document into
 * a CPLModule, with missing fields set to empty strings or zero.
 */
package com.evmedex.cplmaster.data.models

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

data class CPLModule(
    val id:          String,
    val moduleCode:  String,
    val moduleNameEn: String,
    val moduleNameZh: String,
    val moduleTitle: String,
    val moduleNumber: String,
    val description: String,
    val descriptionZh: String,
    val totalTopics: Int,
    val subjectCode:  String,
) {
    /**
     * Falls back from moduleTitle to moduleNameEn to description, skipping empty values. An empty
     * title with an English name of "Basics" gives "Basics". If both are empty, the description is
     * shown.
     */
    val displayTitle: String get() = moduleTitle.ifEmpty { moduleNameEn.ifEmpty { description } }
    val displayDescription: String get() = description

    companion object {
        /**
         * Suspends until the one-shot read completes. The subjectCode argument is stored on every
         * result because it is taken from the caller, not read from the documents.
         */
        suspend fun fetchModules(subjectCode: String): List<CPLModule> {
            return try {
                val db = FirebaseFirestore.getInstance()
                val snap = db.collection("subjects").document(subjectCode)
                    .collection("cpl_modules").get().await()

                snap.documents.map { doc ->
                    CPLModule(
                        id           = doc.id,
                        moduleCode   = doc.getString("moduleCode") ?: "",
                        moduleNameEn = doc.getString("moduleName_en") ?: "",
                        moduleNameZh = doc.getString("moduleName_zh") ?: "",
                        moduleTitle  = doc.getString("moduleTitle") ?: "",
                        moduleNumber = doc.getString("moduleNumber") ?: "",
                        description  = doc.getString("description") ?: "",
                        descriptionZh = doc.getString("description_zh") ?: "",
                        totalTopics  = doc.getLong("totalTopics")?.toInt() ?: 0,
                        subjectCode  = subjectCode,
                    )
                }
            } catch (e: Exception) {
                // Any thrown error ends in an empty list, which looks the same to callers as a
                // subject with no modules.
                emptyList()
            }
        }
    }
}
