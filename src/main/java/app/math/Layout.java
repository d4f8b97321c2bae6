/*
 * Gives the menu y position as 150 scaled base units minus half the screen height; with scaleY 1.0
 * and halfHeight 400 that is -250.
 */
package app.math;

import engine.util.EngineConfig;

public final class Layout {
    public static float getMenuY() {
        return (float) (150.0 * EngineConfig.scaleY - EngineConfig.halfHeight);
    }
}
