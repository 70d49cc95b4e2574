package app.gallery

import android.graphics.Bitmap
import android.util.Size

/** A loaded photo: its bitmap, whether that is the whole image unscaled, and the image's own size. */
class LoadedThumbnail(val bitmap: Bitmap, val complete: Boolean, val size: Size)
