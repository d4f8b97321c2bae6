/*
 * Touch layer for the options buttons that passes touch downs on to TouchLayer only while
 * GameState.mode is 1, the value that OptionsScene and LevelSelectScene set, and returns false
 * otherwise. The registration overrides add only logging.
 */
package app.chess.scene;

import android.util.Log;
import android.view.MotionEvent;

import app.chess.widget.GameState;
import valritia.yk.sprite.TouchLayer;

final class OptionsTouchLayer
	extends TouchLayer
{
  final OptionsScene optionsScene;

  OptionsTouchLayer(OptionsScene optionsScene)
  {
    this.optionsScene = optionsScene;
  }

  @Override
  public final boolean onTouchDown(MotionEvent event)
  {
    if (GameState.mode != 1)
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
