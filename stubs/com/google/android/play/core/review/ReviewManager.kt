// Stand-in for Play's in-app review API (Play Core review, an AAR that no registry here serves): the
// review flow is asked for and launched, completes at once and shows nothing, as Play does when it
// decides not to show the review card.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task

class ReviewInfo

class ReviewManager(private val context: Context) {
    fun requestReviewFlow(): Task<ReviewInfo> = Task(ReviewInfo())

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> = Task(null)
}

object ReviewManagerFactory {
    fun create(context: Context) = ReviewManager(context)
}
