package export

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import app.R
import app.aspect.AspectRatio
import app.aspect.LinearGradient
import app.aspect.RatioNone
import app.editor.LoadingOverlay
import app.editor.PaywallLoading
import app.editor.PhotoLoading
import app.editor.ReporterConfig
import app.editor.actions.ShapeOptionsContent
import app.export.ExportViewModel
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles
import exportmenu.ExportMenuScreen
import org.koin.androidx.compose.koinViewModel
import kotlin.math.min
import kotlin.math.sqrt

/**
 * The export screen's body: the photo in its frame (a spinner while it loads or saves), and under it
 * the menu: the options list, and the frame chooser, corner and shadow that its rows open.
 */
@Composable
fun ExportContent(state: ReporterConfig, saving: Boolean, navController: NavHostController, padding: PaddingValues) {
    val viewModel: ExportViewModel = koinViewModel()
    val colors = ColorPalettes.localColorScheme.current
    Column(Modifier.fillMaxSize().padding(padding)) {
        Box(Modifier.weight(1f).fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            // Only a PaywallLoading state carries the photo, and its data must be a Bitmap or
            // null. A non-null non-Bitmap throws here.
            val photo = (state as? PaywallLoading)?.data as Bitmap?
            if (photo != null) FramePreview(viewModel, photo)
            // Drawn after the preview so it covers it, both while loading and while saving.
            if (state is PhotoLoading || saving) LoadingOverlay(Modifier.fillMaxSize(), colors.accent)
        }
        // Back in one of the menu's routes goes back to the options list, as the menu's host does.
        val entry by navController.currentBackStackEntryAsState()
        // Enabled only when there is an entry to pop back to. On Root, back goes on to the
        // activity.
        BackHandler(entry != null && navController.previousBackStackEntry != null) { navController.popBackStack() }
        NavHost(navController, ExportMenuScreen.Root, Modifier.fillMaxWidth().background(colors.surface)) {
            composable<ExportMenuScreen.Root> { ShapeOptionsContent(navController) }
            composable("frame") { FrameOptions(viewModel) }
            composable("corner") {
                val radius by viewModel.store.radius.collectAsState()
                // The slider writes the store's flow directly, and FramePreview reads the same
                // flow, so the preview follows each drag.
                SliderOption(R.string.shape_corner, radius) { viewModel.store.radius.value = it }
            }
            composable("shadow") {
                val shadow by viewModel.store.shadow.collectAsState()
                SliderOption(R.string.shape_shadow, shadow) { viewModel.store.shadow.value = it }
            }
        }
    }
}

/**
 * The photo as it will be saved: in a frame of the chosen ratio on the gradient (45°) or white, its
 * corners rounded and its shadow cast as the render does them, counted in the photo's pixels.
 */
@Composable
private fun FramePreview(viewModel: ExportViewModel, photo: Bitmap) {
    val option by viewModel.store.option.collectAsState()
    val radius by viewModel.store.radius.collectAsState()
    val shadow by viewModel.store.shadow.collectAsState()
    val scale by viewModel.store.scale.collectAsState()
    val offset by viewModel.store.offset.collectAsState()
    val rotation by viewModel.store.rotation.collectAsState()
    // Converted once per bitmap, not on every recomposition.
    val image = remember(photo) { photo.asImageBitmap() }
    // For example, a 1080x1920 photo gives 0.5625.
    val photoRatio = photo.width.toFloat() / photo.height
    // With no frame, there is no background, corner or shadow: only the photo at its own ratio.
    if (option.ratio == RatioNone.RATIO_NONE) {
        Image(image, null, Modifier.aspectRatio(photoRatio))
        return
    }
    val gradient = option.gradient
    Box(
        Modifier.aspectRatio(option.ratio.aspectRatio ?: photoRatio).clipToBounds().drawBehind {
            if (gradient == null) drawRect(Color.White) else drawRect(gradientBrush(gradient, center, size.width, size.height))
        },
        contentAlignment = Alignment.Center,
    ) {
        // The layer scales, moves and turns the photo without changing layout. Offset is a
        // fraction of the photo's size: 0.1 on a 300 px width moves it 30 px.
        BoxWithConstraints(Modifier.aspectRatio(photoRatio).graphicsLayer {
            scaleX = scale
            scaleY = scale
            translationX = offset.x * size.width
            translationY = offset.y * size.height
            rotationZ = rotation
        }) {
            val density = LocalDensity.current
            // The render counts the shadow in the photo's pixels and the corner in dp of them (radius * density);
            // here both show smaller.
            val pixel = with(density) { maxWidth.toPx() } / photo.width
            // A radius of 20 at 0.5 gives a 10 dp corner.
            val corner = RoundedCornerShape(radius.dp * pixel)
            // A shadow of 0 draws no shadow box at all.
            if (shadow > 0f) {
                with(density) {
                    // The shadow is offset by 15% of its strength, blurred by its strength, and is
                    // 0.3 alpha at 100. Shadow 50 at 0.5 gives a 3.75 px offset, 25 px blur and
                    // 0.15 alpha.
                    Box(
                        Modifier.fillMaxSize().offset((0.15f * shadow * pixel).toDp(), (0.15f * shadow * pixel).toDp())
                            .blur((shadow * pixel).toDp(), BlurredEdgeTreatment.Unbounded).background(Color.Black.copy(alpha = shadow / 100f * 0.3f), corner),
                    )
                }
            }
            // Drawn after the shadow so it sits on top, clipped to the same corner.
            Image(image, null, Modifier.fillMaxSize().clip(corner))
        }
    }
}

/** The gradient across a frame of the given size, at 45° through its center. */
fun gradientBrush(gradient: LinearGradient, center: Offset, width: Float, height: Float): Brush {
    // Half the diagonal times √0.5. A 200x200 frame gives 100, so the gradient runs from corner to
    // corner. A 300x400 frame gives about 176.8.
    val reach = sqrt(width * width + height * height) / 2 * sqrt(0.5f)
    // Each colour must be a Long holding a packed Compose colour value.
    return Brush.linearGradient(gradient.colors.map { Color((it as Long).toULong()) }, center - Offset(reach, reach), center + Offset(reach, reach))
}

/** The frame's ratio chips, and under them the background chips. */
@Composable
private fun FrameOptions(viewModel: ExportViewModel) {
    val option by viewModel.store.option.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // A chip is chosen when its ratio equals the current option's.
            items(viewModel.frames) { FrameChip(it, it == option.ratio) { viewModel.selectFrame(it) } }
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(viewModel.gradients) { GradientChip(it, it == option.gradient) { viewModel.selectGradient(it) } }
        }
    }
}

/**
 * A frame ratio: None and Origin by their icon, the others as a box of their ratio; full colour when
 * chosen, faded otherwise, with the label under it.
 */
@Composable
private fun FrameChip(ratio: AspectRatio, selected: Boolean, onClick: () -> Unit) {
    val colors = ColorPalettes.localColorScheme.current
    val tint = if (selected) colors.primary else colors.primary.copy(alpha = 0.4f)
    Column(Modifier.clickable(onClick = onClick), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
        val aspect = ratio.aspectRatio
        // Ratios without an aspect value show their icon instead of a box.
        if (aspect == null) {
            Icon(painterResource(ratio.resId), null, Modifier.size(24.dp), tint)
        } else {
            // 24 dp wide, with the height set by the ratio. 16:9 gives 13.5 dp.
            Spacer(Modifier.width(24.dp).aspectRatio(aspect).border(2.dp, tint))
        }
        Text(ratio.label, color = colors.textColor, style = TextStyles.body1.copy(fontSize = 12.sp))
    }
}

/** A background: its gradient in a small square, bordered when chosen. */
@Composable
private fun GradientChip(gradient: LinearGradient, selected: Boolean, onClick: () -> Unit) {
    val border = if (selected) ColorPalettes.localColorScheme.current.primary else Color.Transparent
    Box(
        Modifier.size(40.dp).border(2.dp, border).padding(4.dp).clickable(onClick = onClick)
            .drawBehind { drawRect(gradientBrush(gradient, center, size.width, size.height)) },
    )
}

/** The corner radius or shadow strength, from 0 to 100. */
@Composable
private fun SliderOption(label: Int, value: Float, onChange: (Float) -> Unit) {
    val colors = ColorPalettes.localColorScheme.current
    Row(Modifier.fillMaxWidth().padding(16.dp), Arrangement.spacedBy(16.dp), Alignment.CenterVertically) {
        Text(stringResource(label), color = colors.textColor, style = TextStyles.base.copy(fontSize = 12.sp))
        // 0 to 100 is the range FramePreview expects, which divides shadow by 100.
        Slider(value, onChange, Modifier.weight(1f), valueRange = 0f..100f)
    }
}
