/*
 * Builds, without showing it, a non-cancellable LoadingDialog with the message.
 */
package app.loading;

import android.content.Context;

public class LoadingUtil {
    public static LoadingDialog createLoadingDialog(Context context, String text) {
        return new LoadingDialog(context, text);
    }
}
