package com.minevel;

import com.ixvovo.app.AppTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubs.sdk.CampaignServer;
import stubs.sdk.CrashReportServer;
import stubs.sdk.InAppServer;

/** The app's tests with the SDKs' marketing servers up (on the addresses of res/values/sdk.xml) before the app starts. */
public abstract class SdkAppTest extends AppTest {
    protected static CampaignServer campaigns;
    protected static InAppServer inApp;
    protected static CrashReportServer crashes;

    @BeforeClass
    public static void startSdkServers() {
        campaigns = CampaignServer.start(8091);
        inApp = InAppServer.start(8093);
        crashes = CrashReportServer.start(8094);
    }

    @AfterClass
    public static void stopSdkServers() {
        campaigns.stop();
        inApp.stop();
        crashes.stop();
    }
}
