package com.cydabex.customkeyboard.Activities;

import static org.junit.Assert.assertEquals;

import com.android.installreferrer.api.InstallReferrerClient;
import com.cydabex.customkeyboard.ShellTestBase;

import org.junit.Test;

/** Job 13: the app starts with no Play Store here, and logs the referrer setup result. */
public class InstallReferrerTest extends ShellTestBase {

    @Test
    public void startLogsTheReferrerSetupResult() {
        assertEquals(1, logged("Play_Refer_Api",
                "onInstallReferrerSetupFinished " + InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED));
    }
}
