/*
 * Opens data files relative to dir, so "data/a12" becomes dir/data/a12. prepare only checks that
 * such a path is a regular file, and it throws FileNotFoundException for a missing path and for a
 * folder alike.
 */
package engine.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the data files from a folder on disk instead of the APK assets.
 */
public final class FileResources implements StreamProvider {
    public final File dir;

    public FileResources(File dir) {
        this.dir = dir;
    }

    /**
     * Checks that the file is there before its path is handed to a player.
     */
    public final void prepare(String path) throws IOException {
        if (!new File(dir, path).isFile()) {
            throw new FileNotFoundException(path);
        }
    }

    @Override
    public final InputStream open(String path) throws IOException {
        // FileInputStream throws FileNotFoundException by itself for a missing file, so open does
        // not depend on prepare being called first.
        return new FileInputStream(new File(dir, path));
    }
}
