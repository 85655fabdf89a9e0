package unnamed

import com.google.gson.Gson

/** This object as JSON, for the feed service's behaviour reports and logs. */
fun Any.serializeJSON(): String = Gson().toJson(this)
