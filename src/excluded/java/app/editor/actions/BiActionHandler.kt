/*
 * Picks by case id one of three uses of a two-argument call on host: cases 0 and 1 draw content
 * from t as a t_2, and other cases send a PhotoEvent.
 */
package app.editor.actions

import app.gallery.model.Photo
import destinations.PhotoEvent
import l2.y_2
import onboarding.onboardingScreen
import S8.d_2
import V.b_2
import V.t_2

/**
 * Runs the two-argument action selected by [caseId] on [host].
 */
class BiActionHandler(val host: y_2, val caseId: Int) : d_2 {
    /**
     * Case 2 falls to the PhotoEvent branch.
     */
    constructor(host: y_2) : this(host, 2)

    override fun invoke(t: Any?, i: Any?): Any? {
        when (caseId) {
            0 -> {
                ShapeOptionsContent(host, t as t_2, b_2.B(1))
                return Unit
            }
            1 -> {
                onboardingScreen(host, t as t_2, b_2.B(1))
                return Unit
            }
            else -> {
                // Here t must be a nullable Long and i a Photo.
                y_2.b(host, PhotoEvent(t as Long?, (i as Photo).uri.toString()), null, 6)
                return Unit
            }
        }
    }
}
