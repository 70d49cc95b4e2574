package app.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val cache = ConcurrentHashMap<KClass<*>, String>()

// Looks up the Java class name once per KClass and keeps it for later calls
fun KClass<*>.getJavaClassName(): String {
    // Two threads may both miss and both store; they store the same name, so the race only costs a
    // repeated lookup.
    var name: String? = cache[this]
    if (name == null) {
        name = this.java.name
        cache[this] = name
    }
    return name
}
