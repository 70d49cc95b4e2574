/*
 * Draws the first onboarding step's illustration as a decorative image, sized and placed by the
 * caller's modifier.
 */
package app.widgets

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.R

/** The first step's art. */
@Composable
fun ShowStepA(modifier: Modifier) {
    Image(painter = painterResource(R.drawable.ic_step_a), contentDescription = null, modifier = modifier)
}
