package toolbar

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** Starts an activity for its result code (kind 0, the only kind the app registers). */
class ResultContract(val kind: Int) : ActivityResultContract<Intent, Int>() {
    /**
     * The caller's intent is launched unchanged.
     */
    override fun createIntent(context: Context, input: Intent) = input

    /**
     * Any result intent is dropped; only the code is returned.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode
}
