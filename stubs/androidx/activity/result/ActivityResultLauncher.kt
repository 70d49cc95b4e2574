// Stand-in for androidx.activity.result (an AAR that no registry here serves): the launcher that
// ComponentActivity.registerForActivityResult hands out.
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}
