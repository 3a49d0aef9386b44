/*
 * Starts one download through the DownloadManager singleton with an observer registered, waits for
 * FINISHED, then removes the download. The observer records every state it is told, so the test
 * can check that STARTED occurred and FINISHED came last. The record is looked up both by game id
 * and by package name. Removal must reset the state to NONE, delete the file and clear both
 * lookups.
 */
package com.cyberia.game.util.xdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyberia.game.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The download manager: a game package is fetched from the stand-in and its record moves through the states. */
public class DownloadManagerTest extends AppTest {

    @Test
    public void aDownloadRunsToFinishedAndIsRemoved() throws Exception {
        DownloadManager manager = DownloadManager.getInstance();
        List<DownloadState> states = new ArrayList<>();
        DownloadManager.DownloadObserver observer = new DownloadManager.DownloadObserver() {
            @Override
            public void onDownloadStateChanged(DownloadInfo info) {
                states.add(info.getState());
            }

            @Override
            public void onDownloadProgressChanged(DownloadInfo info) {
            }
        };
        manager.registerObserver(observer);
        // The target file sits in the app's external files dir. Its path is passed to
        // startDownload and checked afterwards.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "9101.apk");
        // as the game detail's download button calls it (no view holder bound)
        manager.startDownload("http://127.0.0.1:18765/apk/9101.apk", "山海仙途", apk.getPath(), true, false,
                "9101", "com.example.shanhai", "0.1折送万充", "", "", null);
        // Fetched once, right after startDownload. The wait polls this same object, so the test
        // relies on the manager updating it in place.
        DownloadInfo info = manager.getDownloadInfo("9101");
        assertTrue(idleUntil(() -> info.getState() == DownloadState.FINISHED));

        assertTrue(states.contains(DownloadState.STARTED));
        assertEquals(DownloadState.FINISHED, states.get(states.size() - 1));
        assertEquals(100, info.getProgress());
        assertTrue(apk.exists());
        assertEquals(22, apk.length());
        DownloadInfo stored = manager.getDownloadInfoPack("com.example.shanhai");
        assertEquals(DownloadState.FINISHED, stored.getState());

        // removeDownload also takes the observer. The assertions after it check that state, file
        // and both lookups are all cleared.
        manager.removeDownload(info, observer);
        assertEquals(DownloadState.NONE, info.getState());
        assertFalse(apk.exists());
        assertNull(manager.getDownloadInfo("9101"));
        assertNull(manager.getDownloadInfoPack("com.example.shanhai"));
    }
}
