/*
 * A background IntentService, started by MainActivity when the system input-method settings open,
 * polls the enabled input methods on its worker thread until one belonging to this app's package
 * appears. It then starts a new MainActivity in a new task and finishes the instance held in
 * MainActivity's static field.
 */
package com.cydabex.customkeyboard.service;

import android.app.IntentService;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.cydabex.customkeyboard.Activities.MainActivity;

import java.util.List;

public class MyService extends IntentService {
    public MyService() {
        super("MyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean isEnabled=false;
        String packageName = getPackageName();
        // Poll until this keyboard shows up among the enabled input methods
        while(!isEnabled) {
            List<InputMethodInfo> list = ((InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE)).getEnabledInputMethodList();
            for (InputMethodInfo inputMethodInfo : list) {
                if (inputMethodInfo.getPackageName().equals(packageName)) {
                    isEnabled = true;
                }
            }
        }
        Intent startMain = new Intent(this, MainActivity.class);
        // A Service is not an Activity context, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        // startActivity returns before the new screen is created, so this finishes whichever
        // instance the static field holds at that moment.
        MainActivity.finishActivity();
    }

}
