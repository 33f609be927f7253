// Stand-in for the Cloud Firestore SDK, which no registry here serves: an in-memory document
// store, one per FirebaseApp, keeping each document's fields under its collection's path.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.IdentityHashMap

class FirebaseFirestore private constructor() {
    /** Collection path ("subjects/CHUF/questions") -> document id -> fields. */
    internal val collections = mutableMapOf<String, MutableMap<String, Map<String, Any>>>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    companion object {
        // By identity: a deleted app equals a new one of the same name, but keeps its own data.
        private val instances = IdentityHashMap<FirebaseApp, FirebaseFirestore>()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = synchronized(instances) {
            instances.getOrPut(FirebaseApp.getInstance()) { FirebaseFirestore() }
        }
    }
}

open class Query internal constructor(
    internal val store: FirebaseFirestore,
    internal val path: String,
    private val orderField: String? = null,
) {
    /** Ascending; like Firestore, documents without the field are left out. */
    fun orderBy(field: String) = Query(store, path, field)

    /**
     * Completes at once, unlike Firestore, whose get() finishes asynchronously.
     */
    fun get(): Task<QuerySnapshot> {
        val docs = synchronized(store) { store.collections[path].orEmpty().toSortedMap().toList() }
            .map { (id, data) -> DocumentSnapshot(id, data) }
        val field = orderField ?: return Tasks.forResult(QuerySnapshot(docs))
        return Tasks.forResult(QuerySnapshot(docs.filter { it.get(field) != null }
            .sortedWith { a, b -> compareFieldValues(a.get(field), b.get(field)) }))
    }

    /**
     * Values of different types are compared by their text here, whereas Firestore orders mixed
     * types by a fixed type order, such as numbers before strings.
     */
    private fun compareFieldValues(a: Any?, b: Any?): Int =
        if (a is Number && b is Number) a.toDouble().compareTo(b.toDouble())
        else a.toString().compareTo(b.toString())
}

class CollectionReference internal constructor(store: FirebaseFirestore, path: String) : Query(store, path) {
    fun document(documentPath: String) = DocumentReference(store, path, documentPath)
}

class DocumentReference internal constructor(
    private val store: FirebaseFirestore,
    private val collectionPath: String,
    val id: String,
) {
    fun collection(collectionPath: String) = CollectionReference(store, "${this.collectionPath}/$id/$collectionPath")

    /** Replaces the whole document, as Firestore's set() does without merge options. */
    fun set(data: Map<String, Any>): Task<Void?> {
        synchronized(store) { store.collections.getOrPut(collectionPath) { mutableMapOf() }[id] = data.toMap() }
        return Tasks.forResult(null)
    }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class DocumentSnapshot internal constructor(val id: String, private val data: Map<String, Any>) {
    fun get(field: String): Any? = data[field]

    fun getString(field: String): String? = data[field] as String?

    fun getLong(field: String): Long? = (data[field] as Number?)?.toLong()
}
