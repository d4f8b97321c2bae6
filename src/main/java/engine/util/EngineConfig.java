/*
 * Holds static screen metrics, scale factors, the draw filter and asset access shared across the
 * engine. init must run first, because it sets the context and the assetProvider that loadPng and
 * openDataStream read through. Data files are named "data/" plus a letter prefix and an index, so
 * loadPng(5) opens "data/a5" and openDataStream(5) opens "data/b5".
 */
package engine.util;

import android.content.Context;
import android.graphics.PaintFlagsDrawFilter;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public final class EngineConfig {
    public static short height;
    private static Random random = new Random();
    /**
     * Clears no paint flags and sets 3, which is Paint's anti-alias and bitmap-filter bits.
     */
    public static PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);
    public static short width;
    public static short halfWidth;
    public static short halfHeight;
    public static float scaleX;
    public static float scaleY;
    public static Context context;
    public static StreamProvider assetProvider;
    private static String deviceId;

    private static final InputStream openDataFile(char prefix, int index) throws IOException {
        return assetProvider.open("data/" + prefix + index);
    }

    public static final InputStream loadPng(int index) throws IOException {
        return new ByteArrayInputStream(fixPngHeader(openDataFile('a', index)));
    }

    public static final void setScaleX(float scale) {
        scaleX = scale;
    }

    public static void init(Context context) {
        EngineConfig.context = context;
        deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        width = (short) displayWidth;
        height = (short) displayHeight;
        // Sets a landscape layout, where width is the longer side. A 480x854 screen gives width
        // 854, height 480, halfWidth 427, halfHeight 240, and scaleX = scaleY = 854 / 854 = 1.0.
        width = (short) Math.max(displayWidth, displayHeight);
        height = (short) Math.min(displayWidth, displayHeight);
        halfWidth = (short) (width >> 1);
        halfHeight = (short) (height >> 1);
        assetProvider = new AssetStreamProvider(context);
        scaleX = width / 854.0F;
        scaleY = scaleX;
    }

    // Restores the PNG signature and the IEND chunk stripped from the stored data.
    private static byte[] fixPngHeader(InputStream inputStream) throws IOException {
        DataInputStream in = new DataInputStream(inputStream);
        byte[] result = null;
        try {
            // The buffer leaves 8 bytes of room before the stored data and 12 after it. If
            // available() is 100, the length is 120: bytes 8 to 107 hold the data, 108 to 111 stay
            // zero, and 112 to 119 get the trailer. readFully throws EOFException if fewer bytes
            // arrive than available() reported.
            byte[] data = new byte[(in.available() + 20)];
            data[0] = (byte) -119;
            data[1] = (byte) 80;
            data[2] = (byte) 78;
            data[3] = (byte) 71;
            data[4] = (byte) 13;
            data[5] = (byte) 10;
            data[6] = (byte) 26;
            data[7] = (byte) 10;
            in.readFully(data, 8, data.length - 20);
            int offset = ((data.length - 20) + 8) + 4;
            data[offset++] = (byte) 73;
            data[offset++] = (byte) 69;
            data[offset++] = (byte) 78;
            data[offset++] = (byte) 68;
            data[offset++] = (byte) -82;
            data[offset++] = (byte) 66;
            data[offset] = (byte) 96;
            data[offset + 1] = (byte) -126;
            result = data;
        } catch (IOException e) {
            e.printStackTrace();
            // The error is rethrown, so a failed read never returns null, and the stream is closed
            // in either case.
            throw e;
        } finally {
            try {
                inputStream.close();
            } catch (Exception ex) {
            }
        }
        return result;
    }

    public static final InputStream openDataStream(int index) {
        try {
            return openDataFile('b', index);
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null instead of throwing when the file cannot be opened.
            return null;
        }
    }

    public static final void setScaleY(float scale) {
        scaleY = scale;
    }

    public static float toScaledX(float x) {
        return scaleX * x;
    }

    public static float toScaledY(float y) {
        return scaleY * y;
    }
}
