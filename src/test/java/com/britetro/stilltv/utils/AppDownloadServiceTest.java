/*
 * Starts AppDownloadService as Android would, through onCreate and then onStartCommand with
 * ACTION_INIT. It then checks that the service has a notification helper, shares the application's
 * download manager, and can build its foreground notification for an empty download list.
 */
package com.britetro.stilltv.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.britetro.stilltv.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppDownloadServiceTest extends AppTestCase {

    @Test
    public void theServiceStartsWithItsUpdaterAndTheAppsDownloadManager() {
        // As Android starts it: created, then the start command the player's downloads send.
        Intent start = new Intent(app, AppDownloadService.class).setAction(AppDownloadService.ACTION_INIT);
        // startCommand(0, 1) passes no flags and start id 1.
        AppDownloadService service = Robolectric.buildService(AppDownloadService.class, start).create().startCommand(0, 1).get();
        assertNotNull(service.notificationHelper);
        assertNotNull(app.downloadManager);
        assertSame(app.downloadManager, service.getDownloadManager());
        assertNotNull(service.getForegroundNotification(java.util.Collections.emptyList()));
    }
}
