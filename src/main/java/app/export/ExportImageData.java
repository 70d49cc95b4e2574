/*
 * Plain mutable holder for an export image's loaded flag, bitmap, Uri, size and item list. Every
 * field starts as false or null.
 */
package app.export;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import java.util.List;

public final class ExportImageData {

    public boolean loaded;

    public Bitmap bitmap;

    public Uri uri;

    public Size size;

    public List items;
}
