package app.albums

import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.model.Album
import app.storage.MediaLibrary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** What reading the device's photos needs: from API level 33 READ_MEDIA_IMAGES, before it external storage. */
val galleryPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    listOf("android.permission.READ_MEDIA_IMAGES")
} else {
    // Below API level 33 both storage permissions are asked for, and isReady needs both.
    listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
}

/**
 * The gallery: the device's albums, the album shown and whether the album picker is open. Albums
 * load at once when the photos may be read, else after the permission answer.
 */
class NavigationState(val repository: MediaLibrary) : ViewModel() {
    val albums = MutableStateFlow<List<Album>>(emptyList())
    val selectedAlbum = MutableStateFlow<Album?>(null)
    val albumPickerVisible = MutableStateFlow(false)
    /**
     * Stays -1 until a photo is tapped.
     */
    val selectedPhotoIndex = MutableStateFlow(-1)

    init {
        // Loading starts on the IO dispatcher as soon as the view model exists. It runs in the
        // view model's scope, so clearing the view model cancels it.
        viewModelScope.launch(Dispatchers.IO) { loadAlbums(this@NavigationState) }
    }

    /**
     * True only when every permission in galleryPermissions is granted.
     */
    fun isReady() = galleryPermissions.all {
        repository.context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
    }
}

/** Keeps the place of the photo last tapped in its album. */
class SelectPhotoTask(
    private val state: NavigationState,
    private val index: Int,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.selectedPhotoIndex.value = index
    }
}
