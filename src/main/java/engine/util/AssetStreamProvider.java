/*
 * StreamProvider that opens paths from the app's assets through the given context; the caller must
 * close the returned stream.
 */
package engine.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamProvider implements StreamProvider {
    public final Context context;

    public AssetStreamProvider(Context context) {
        this.context = context;
    }

    @Override
    public final InputStream open(String path) throws IOException {
        return context.getResources().getAssets().open(path);
    }
}
