/*
 * Package-private holder of a bitmap and its x and y offset, with no behavior.
 */
package scene;

import android.graphics.Bitmap;

/**
 * A frame drawn from one prepared bitmap at an offset.
 */
final class Layer {
	float offsetX;

	float offsetY;

	Bitmap bitmap;
}
