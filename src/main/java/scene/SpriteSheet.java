/*
 * Loads and draws sprite sheet data. load opens a resource stream, and loadFrom parses it once per
 * resource id and caches the result. read takes, in order, a header byte, source quads, frames
 * made of parts with bounds and extra bytes, animations as pairs of shorts, then per-quad bitmap
 * indices and bitmap resource ids. draw renders one frame either as a layer bitmap or part by
 * part, composing each part's affine matrix with the engine scale and the canvas matrix. Static
 * scratch matrices and rects are reused by every draw call.
 */
package scene;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import engine.util.EngineConfig;
import engine.core.ImageCache;
import app.type.Texture;

public final class SpriteSheet {

	/**
	 * Four shorts per quad, read by draw as source x, y, width and height.
	 */
	public short[] quads;

	/**
	 * For each quad, an index into bitmapIds and bitmaps.
	 */
	public short[] bitmapIndex;

	public short[] bitmapIds;

	public byte[][] frameBounds;

	public Part[][] parts;

	public short[][] frameData;

	public byte[][] extraBytes;

	private Layer[] layers;

	/**
	 * Copied into bitmapMode when a sheet is read, so changing it later does not affect sheets
	 * already cached.
	 */
	public static boolean bitmapEnabled = false;

	private static float[] matrixValues = new float[9];

	private static Rect srcRect = new Rect();

	private static Rect dstRect = new Rect();

	private Texture[] bitmaps;

	private boolean bitmapMode;

	private static Matrix tempMatrix = new Matrix();

	private static Matrix baseMatrix = new Matrix();

	/**
	 * Keyed by the autoboxed Short resource id, which get and put both produce from the short
	 * parameter.
	 */
	private static Hashtable cache = new Hashtable();

	public byte[] frameCounts;

	public static SpriteSheet load(short resourceId) {
		// The stream is opened even on a cache hit, and loadFrom closes it in every case.
		return loadFrom(resourceId, EngineConfig.openDataStream(resourceId));
	}

	private static SpriteSheet loadFrom(short resourceId, InputStream is) {
		SpriteSheet sheet = null;
		try {
			sheet = (SpriteSheet) cache.get(resourceId);
			if (sheet == null) {
				sheet = new SpriteSheet();

				DataInputStream data = new DataInputStream(is);
				try {
					// A parse error is printed, but the partly filled sheet is still cached and
					// returned.
					sheet.read(data);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				cache.put(resourceId, sheet);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Only a failure outside parsing returns null.
			sheet = null;
		} finally {
			try {
				is.close();
			} catch (Exception ex) {
			}
		}
		return sheet;
	}

	private void read(DataInputStream data) throws IOException {
		bitmapMode = bitmapEnabled;

		// The header byte is read and ignored.
		data.readByte();
		int spriteCount = data.readUnsignedShort();
		// Shifting by 2 reserves four shorts per quad.
		quads = new short[spriteCount << 2];
		bitmapIndex = new short[spriteCount];
		for (int i = 0; i < spriteCount; i++) {
			for (int j = 0; j < 4; j++) {
				quads[(i * 4) + j] = data.readShort();
			}
		}

		int frameCount = data.readUnsignedShort();
		parts = new Part[frameCount][];
		frameBounds = new byte[frameCount][4];
		extraBytes = new byte[frameCount][4];
		for (int i = 0; i < frameCount; i++) {
			// Read unsigned, so a frame has 0 to 255 parts.
			int partCount = data.readUnsignedByte();
			parts[i] = new Part[partCount];
			for (int j = 0; j < partCount; j++) {
				parts[i][j] = new Part(data);
			}
			data.readFully(frameBounds[i]);
			data.readFully(extraBytes[i]);
		}

		int animCount = data.readUnsignedShort();
		frameCounts = new byte[animCount];
		frameData = new short[animCount][];
		for (int i = 0; i < animCount; i++) {
			int cntNum = data.readUnsignedByte();
			frameCounts[i] = (byte) cntNum;
			frameData[i] = new short[cntNum << 1];
			for (int j = 0; j < (cntNum << 1); j++) {
				frameData[i][j] = data.readShort();
			}
		}

		// The trailing bitmap tables are optional; running out of data leaves bitmapIds unset or
		// partly filled and keeps everything read before.
		try {
			// bytes are stored unsigned
			for (int i = 0; i < bitmapIndex.length; i++) {
				// Adding 256 and taking the remainder maps a signed byte to 0 to 255, for example
				// -1 gives 255 and 5 stays 5.
				bitmapIndex[i] = (short) ((data.readByte() + 256) % 256);
			}
			bitmapIds = new short[data.readUnsignedByte()];
			for (int bitmapIdsIdx = 0; bitmapIdsIdx < bitmapIds.length; bitmapIdsIdx++) {
				bitmapIds[bitmapIdsIdx] = data.readShort();
			}
		} catch (Exception e) {
		}
	}

	protected final void draw(Canvas canvas, int frameIdx, Paint paint) {
		canvas.save();

		if (bitmapMode) {
			canvas.translate(layers[frameIdx].offsetX, layers[frameIdx].offsetY);
			canvas.drawBitmap(layers[frameIdx].bitmap, 0, 0, paint);
		} else {
			Part[] frameParts = parts[frameIdx];

			// The base matrix scales both axes by EngineConfig.scaleX and then applies the
			// canvas's current matrix, so part coordinates are in unscaled sheet units.
			float scale = EngineConfig.scaleX;

			Matrix matrix = canvas.getMatrix();
			matrixValues[0] = scale;
			matrixValues[1] = 0;
			matrixValues[2] = 0;

			matrixValues[3] = 0;
			matrixValues[4] = scale;
			matrixValues[5] = 0;

			matrixValues[6] = 0;
			matrixValues[7] = 0;
			matrixValues[8] = 1;

			baseMatrix.setValues(matrixValues);
			baseMatrix.postConcat(matrix);

			// Created on first draw, one slot per bitmap id, and filled lazily below.
			if (bitmaps == null) {
				bitmaps = new Texture[bitmapIds.length];
			}

			for (int i = 0; i < frameParts.length; i++) {
				int sx, sy, sw, sh;

				canvas.save();
				int regionIdx = frameParts[i].quadIndex << 2;
				sx = quads[regionIdx];
				sy = quads[regionIdx + 1];
				sw = quads[regionIdx + 2];
				sh = quads[regionIdx + 3];
				// The part matrix is read column-major: [0] scaleX, [1] skewY, [2] skewX, [3]
				// scaleY, with the offsets as translation; slots 6 to 8 keep 0, 0, 1 from the base
				// setup.
				matrixValues[0] = frameParts[i].matrix[0];
				matrixValues[4] = frameParts[i].matrix[3];
				matrixValues[1] = frameParts[i].matrix[2];
				matrixValues[3] = frameParts[i].matrix[1];
				matrixValues[2] = frameParts[i].offsetX;
				matrixValues[5] = frameParts[i].offsetY;
				tempMatrix.setValues(matrixValues);
				tempMatrix.postConcat(baseMatrix);
				// setMatrix replaces the canvas matrix rather than concatenating, which is why
				// baseMatrix already carries it; the per-part save and restore put the original
				// back.
				canvas.setMatrix(tempMatrix);
				srcRect.set(sx, sy, sx + sw, sy + sh);
				// The destination sits at the origin with the source's size, so the part matrix
				// alone places and transforms it.
				dstRect.top = 0;
				dstRect.left = 0;
				dstRect.right = sw;
				dstRect.bottom = sh;
				short bmpIdx = bitmapIndex[frameParts[i].quadIndex];

				// A texture is loaded on first use of its slot, and again if its bitmap has since
				// become null.
				if ((bitmaps[bmpIdx] == null) || (bitmaps[bmpIdx].getBitmap() == null)) {
					bitmaps[bmpIdx] = ImageCache.getImage(bitmapIds[bmpIdx]);
				}

				canvas.drawBitmap(bitmaps[bmpIdx].getBitmap(), srcRect, dstRect, paint);
				canvas.restore();
			}
		}

		canvas.restore();
	}
}
