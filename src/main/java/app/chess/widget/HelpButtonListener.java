/*
 * Shows the help page. Unless menuState is already 1, it hides the toggle layer, adds a new help
 * image (resource 110) to the menu and sets menuState to 1. That state blocks repeated clicks and
 * tells SoundButtonListener to restore the toggles.
 */
package app.chess.widget;

import android.util.Log;

import engine.core.ImageCache;
import scene.BitmapNode;
import valritia.yk.sprite.ClickListener;

final class HelpButtonListener
        implements ClickListener
{
    final SettingsMenu menu;

    HelpButtonListener(SettingsMenu settingsMenu)
    {
        this.menu = settingsMenu;
    }

    @Override
    public final void onClick()
    {
        Log.i("流程", "点中帮助按钮：" + System.currentTimeMillis());
        if (SettingsMenu.menuState == 1) {
            return;
        }

        this.menu.hiddenMenu.setVisible(false);
        this.menu.helpSprite = new BitmapNode(ImageCache.getScaledImage(110));
        this.menu.addChildInheritZ(this.menu.helpSprite);

        SettingsMenu.menuState = 1;
    }
}
