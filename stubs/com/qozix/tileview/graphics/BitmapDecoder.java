// Stand-in for qozix TileView's com.qozix.tileview.graphics.BitmapDecoder: turns a tile's asset
// path into a bitmap. The app's decoder returns null (a map of markers only), and this stand-in
// draws no tiles, so it is only kept.
package com.qozix.tileview.graphics;

import android.content.Context;
import android.graphics.Bitmap;

public interface BitmapDecoder {

	Bitmap decode(String fileName, Context context);
}
