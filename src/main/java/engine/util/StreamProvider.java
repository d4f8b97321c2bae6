/*
 * FileResources implements it, resolving each path under one folder and throwing IOException when
 * the file cannot be opened.
 */
package engine.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the game's data files by path, such as "data/a12".
 */
public interface StreamProvider {
    InputStream open(String path) throws IOException;
}
