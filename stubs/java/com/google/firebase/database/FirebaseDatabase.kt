// Stands in for com.google.firebase:firebase-database (Realtime Database), which is not served.
// Only the members the app calls: Firebase.database, reference, child, a one-shot value read and
// DataSnapshot.getValue. A read is a GET of <database url>/<path>.json (the Realtime Database REST
// form); the url is the app's firebase_database_url resource as FirebaseApp reads it, else
// DEFAULT_DATABASE_URL. Listeners are called on the main thread, as the real client does.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()

class FirebaseDatabase private constructor(private val databaseUrl: String) {

    val reference: DatabaseReference
        get() = DatabaseReference(this, emptyList())

    internal fun read(path: List<String>, listener: ValueEventListener) {
        val url = databaseUrl.trimEnd('/') + "/" + path.joinToString("/") + ".json"
        executor.execute {
            val result: () -> Unit = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    val code = connection.responseCode
                    if (code / 100 == 2) {
                        val json = connection.inputStream.bufferedReader().use { it.readText() }
                        ({ listener.onDataChange(DataSnapshot(json)) })
                    } else {
                        val errorCode = if (code == 401 || code == 403) DatabaseError.PERMISSION_DENIED else DatabaseError.NETWORK_ERROR
                        ({ listener.onCancelled(DatabaseError(errorCode, "HTTP $code for $url")) })
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                ({ listener.onCancelled(DatabaseError(DatabaseError.NETWORK_ERROR, "${e.message}")) })
            }
            mainHandler.post(result)
        }
    }

    companion object {
        const val DEFAULT_DATABASE_URL = "https://member-app-default-rtdb.firebaseio.example"

        private val executor = Executors.newSingleThreadExecutor()
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private var instance: FirebaseDatabase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseDatabase {
            return instance ?: FirebaseDatabase(configuredUrl() ?: DEFAULT_DATABASE_URL).also { instance = it }
        }

        private fun configuredUrl(): String? = try {
            FirebaseApp.getInstance().options.databaseUrl
        } catch (e: IllegalStateException) {
            null
        }
    }
}

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, path + pathString.split('/').filter { it.isNotEmpty() })

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        database.read(path, listener)
    }
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}

/**
 * The node's JSON as read; "null" for an absent node, which gives a null value.
 */
class DataSnapshot internal constructor(private val json: String) {

    fun <T> getValue(typeIndicator: GenericTypeIndicator<T>): T? =
        Gson().fromJson<T>(json, typeIndicator.type)
}

/**
 * Subclassed anonymously to carry the wanted type, e.g. object : GenericTypeIndicator<List<X>>() {}.
 */
abstract class GenericTypeIndicator<T> {
    internal val type: Type
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}

class DatabaseError internal constructor(val code: Int, val message: String) {

    override fun toString(): String = "DatabaseError: $message"

    companion object {
        const val PERMISSION_DENIED = -3
        const val NETWORK_ERROR = -24
    }
}
