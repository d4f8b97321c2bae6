/*
 * Main menu settings button handler that overlays a centred SettingsMenu on the menu scene and
 * sets settingsVisible.
 */
package app.chess.scene;

import engine.util.EngineConfig;
import valritia.yk.sprite.ClickListener;
import engine.core.ImageCache;
import app.chess.widget.SettingsMenu;

final class SettingsPageListener
	implements ClickListener
{
  final MainMenuScene menuScene;

  SettingsPageListener(MainMenuScene menuScene)
  {
	this.menuScene = menuScene;
  }

  @Override
  public final void onClick()
  {
     // The flag blocks a second overlay and makes the other menu buttons ignore clicks; this
     // listener never clears it.
     if (!SettingsMenu.settingsVisible)
     {
    	SettingsMenu settingsMenu = new SettingsMenu(ImageCache.getScaledImage(95));
    	settingsMenu.setPivot(0.5F, 0.5F);
    	settingsMenu.setPosition(EngineConfig.toScaledX(0.0F), EngineConfig.toScaledY(0.0F));
    	SettingsMenu.settingsVisible = true;
    	menuScene.addChildInheritZ(settingsMenu);
    	menuScene.getChildren();
     }
  }
}
