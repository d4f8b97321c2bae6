/*
 * Touch layer for the main menu buttons that passes touch downs on to TouchLayer only while
 * GameState.mode is 0 and returns false in any other mode. The register and unregister overrides
 * add only log lines around the base behaviour.
 */
package app.chess.scene;

import android.util.Log;
import android.view.MotionEvent;

import app.chess.widget.GameState;
import valritia.yk.sprite.TouchLayer;

final class MainMenuTouchLayer
	extends TouchLayer
{
  final MainMenuScene menuScene;

  MainMenuTouchLayer(MainMenuScene menuScene)
  {
    this.menuScene = menuScene;
  }

  @Override
  public final boolean onTouchDown(MotionEvent event)
  {
    if (GameState.mode != 0)
    {
      Log.i("debug", "onTouchDown");
      return false;
    }
    return super.onTouchDown(event);
  }

  @Override
  protected final void registerTouch()
  {
    super.registerTouch();

    Log.i("debug", "registerWithTouch");
  }

  @Override
  protected final void unregisterTouch()
  {
    super.unregisterTouch();

    Log.i("debug", "unregisterWithTouch");
  }
}
