/*
 * Checks AwsMultiFileUploader.setMultiFileToUpload against a local StandInServer. Each file's
 * outcome is reported through onFileUpload with running success and failure counts. Then a single
 * onAllFileUpload or onFailedToUploadAllFile follows. The listener writes every callback into the
 * shared events list, which await polls while idling the main looper. The second batch contains a
 * file that was never written, so it must end as failed.
 */
package com.evravan.jewelflowpro.utils.jflib.aws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.common.interfaces.OnMultiFileUploadFullListener;
import com.evravan.jewelflowpro.common.models.MultiFileUploadHelper;
import com.evravan.jewelflowpro.utils.PrefManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AwsMultiFileUploaderTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, new File(StandInServer.SEED_DIR)).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private final List<String> events = new ArrayList<>();

    private final OnMultiFileUploadFullListener listener = new OnMultiFileUploadFullListener() {
        // Recorded as "success/fail"; for example, "1/1" after one upload and one failure.
        public void onFileUpload(int successCount, int failCount) { events.add(successCount + "/" + failCount); }
        public void onFailedToUploadAllFile() { events.add("failed"); }
        public void onAllFileUpload() { events.add("all"); }
    };

    /**
     * Places the file in the activity's cache dir. With null content nothing is written, so the
     * file does not exist and its upload is expected to fail.
     */
    private MultiFileUploadHelper helper(Activity act, String name, String content) throws Exception {
        MultiFileUploadHelper h = new MultiFileUploadHelper();
        h.fileName = name;
        // The server is expected to store the bytes at awsPath + "/" + fileName, as the check
        // below reads them.
        h.awsPath = "bucket/uploads/design_uploads/small_image";
        h.file = new File(act.getCacheDir(), name);
        if (content != null) Files.write(h.file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return h;
    }

    /**
     * Polls up to 400 × 25 ms for count events. On timeout it returns and the following asserts
     * fail.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 400 && events.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachFileIsReportedThenAllDoneOrFailed() throws Exception {
        Activity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSharedPreferences("jewelflow_global", 0).edit()
                .putString(PrefManager.KEY_FIREBASE_SERVER_URL, server.serverUrl()).commit();

        ArrayList<MultiFileUploadHelper> files = new ArrayList<>(Arrays.asList(helper(act, "a.jpg", "first"), helper(act, "b.jpg", "second")));
        AwsMultiFileUploader.setMultiFileToUpload(act, files, listener);
        await(3);
        // Counts are cumulative: a.jpg gives 1/0, b.jpg gives 2/0, then all.
        assertEquals(Arrays.asList("1/0", "2/0", "all"), events);
        assertEquals(AwsMultiFileUploader.UPLOADED, files.get(1).status);
        assertArrayEquals("second".getBytes(StandardCharsets.UTF_8),
                server.store.upload("bucket/uploads/design_uploads/small_image/b.jpg"));

        events.clear();
        files = new ArrayList<>(Arrays.asList(helper(act, "c.jpg", "third"), helper(act, "missing.jpg", null)));
        AwsMultiFileUploader.setMultiFileToUpload(act, files, listener);
        await(3);
        // c.jpg succeeds (1/0) and missing.jpg fails (1/1). The failure makes the last callback
        // failed rather than all.
        assertEquals(Arrays.asList("1/0", "1/1", "failed"), events);
        assertEquals(AwsMultiFileUploader.FAILED, files.get(1).status);
    }
}
