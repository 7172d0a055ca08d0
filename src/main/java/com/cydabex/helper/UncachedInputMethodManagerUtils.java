package com.cydabex.helper;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Asks InputMethodManager afresh on every call, so a keyboard enabled in system settings a moment
 * ago is seen at once.
 */
public class UncachedInputMethodManagerUtils {

    /**
     * Any enabled input method from this app's package counts, as in MyService.
     */
    public static boolean isThisImeEnabled(Context context, InputMethodManager imm) {
        String packageName = context.getPackageName();
        for (InputMethodInfo imi : imm.getEnabledInputMethodList()) {
            if (imi.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
