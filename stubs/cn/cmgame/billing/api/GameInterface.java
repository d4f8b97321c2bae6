package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Stand-in for the carrier billing SDK, which is not rebuilt here: just the calls the game makes.
 * Billing answers unpaid unless a test has called setPaid(true); exit asks in a plain dialog.
 */
public final class GameInterface {
    /** The result code of a payment that went through; any other code is unpaid. */
    private static final int PAID = 1;

    private static final int UNPAID = 2;

    private static boolean paid;

    private static boolean musicEnabled = true;

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    private GameInterface() {
    }

    /** For tests only: whether billing answers paid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** For tests only: the answer of isMusicEnabled. */
    public static void setMusicEnabled(boolean value) {
        musicEnabled = value;
    }

    public static void initializeApp(Activity activity) {
        Log.i("GameInterface", "initializeApp");
    }

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    public static void exit(Activity activity, final GameExitCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setMessage("Exit the game?");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                callback.onConfirmExit();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                callback.onCancelExit();
            }
        });
        dialog.show();
    }

    public static void viewMoreGames(Context context) {
        Log.i("GameInterface", "viewMoreGames");
    }

    public static void doBilling(Context context, boolean showDialog, int times, String billingIndex,
            String cpParam, IPayCallback callback) {
        answer(billingIndex, callback);
    }

    public static void doBilling(Context context, boolean showDialog, boolean repeated, String billingIndex,
            String cpParam, IPayCallback callback) {
        answer(billingIndex, callback);
    }

    private static void answer(String billingIndex, IPayCallback callback) {
        Log.i("GameInterface", "doBilling " + billingIndex + (paid ? " paid" : " unpaid"));
        callback.onResult(paid ? PAID : UNPAID, billingIndex, null);
    }
}
