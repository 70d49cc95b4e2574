// Stand-in for Play services' Task (an AAR that no registry here serves): a task that has already
// succeeded with its result; listeners run at once.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

class Task<T>(val result: T) {
    val isSuccessful = true

    /**
     * Runs now; the library posts it to the main thread.
     */
    fun addOnCompleteListener(listener: OnCompleteListener<T>) = apply { listener.onComplete(this) }

    fun addOnSuccessListener(listener: OnSuccessListener<T>) = apply { listener.onSuccess(result) }
}
