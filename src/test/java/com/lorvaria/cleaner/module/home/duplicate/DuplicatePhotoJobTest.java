/*
 * Drives the duplicate-photo screen end to end under Robolectric. It writes four JPEGs with EXIF
 * dates into the camera folder on shadow storage, opens the screen through its route, waits for
 * the scan, then confirms deletion. MediaStoreRecorder takes the place of the media store so the
 * test can check which paths were removed and in what order. The idle helper advances the main
 * looper between steps, and every wait is a bounded poll, so a stalled scan fails an assertion
 * rather than hanging.
 */
package com.lorvaria.cleaner.module.home.duplicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import unnamed.DuplicateAdaptHolder;
import unnamed.DuplicateDialog;
import unnamed.DuplicateDialog2;
import unnamed.RouterFacade;

/**
 * Job 12: photos taken within seconds of each other in one folder are found on the shadow storage, grouped, and the
 * selected ones (all but the first of the group) are deleted from disk.
 */
@RunWith(RobolectricTestRunner.class)
public class DuplicatePhotoJobTest {

    @Test
    public void findsTheBurstGroupsItAndDeletesTheSelectedPhotos() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Registered under MediaStore.AUTHORITY so that media-store deletes made by the screen
        // reach this instance and its deleted list, which is checked at the end.
        MediaStoreRecorder mediaStore = Robolectric.setupContentProvider(MediaStoreRecorder.class, MediaStore.AUTHORITY);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // mkdirs returns false when the folder already exists, so isDirectory is checked first.
        assertTrue(camera.isDirectory() || camera.mkdirs());
        // The first three photos are two seconds apart and form one burst. The fourth, ninety
        // minutes later, stands alone and must be neither grouped nor deleted.
        File first = photo(camera, "IMG_1.jpg", "2024:05:01 10:00:00");
        File second = photo(camera, "IMG_2.jpg", "2024:05:01 10:00:02");
        File third = photo(camera, "IMG_3.jpg", "2024:05:01 10:00:04");
        File alone = photo(camera, "IMG_4.jpg", "2024:05:01 11:30:00");

        RouterFacade.getInstance().build("/boost/DuplicatePhotoActivity").navigation(app);
        Intent started = null;
        // Navigation only queues the start, so this polls up to 100 times, advancing the looper 10
        // ms each time, until the shadow application reports the started intent.
        for (int i = 0; i < 100 && started == null; i++) {
            idle(10);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing started for /boost/DuplicatePhotoActivity", started);
        Activity activity = Robolectric.buildActivity(DuplicatePhotoActivity.class, started).setup().get();

        // The delete button becoming enabled is taken as the end of the scan; the poll allows up
        // to 500 rounds of 20 ms of looper time.
        for (int i = 0; i < 500 && !activity.findViewById(R.id.tv_delete).isEnabled(); i++) {
            idle(20);
        }
        assertTrue("the scan did not finish", activity.findViewById(R.id.tv_delete).isEnabled());
        DuplicateViewAdapt adapter = DuplicateAdaptHolder.getInstance().getAdapter();
        // One album of three images, with all but the first selected, gives the two selected
        // images checked next.
        assertEquals(1, adapter.getAlbums().size());
        assertEquals(3, adapter.getAlbums().get(0).getImageCount());
        assertEquals(2, adapter.getSelectedImages().size());

        // Delete first shows a DuplicateDialog2 confirmation, and only its positive button starts
        // the deletion.
        activity.findViewById(R.id.tv_delete).performClick();
        idle(10);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DuplicateDialog2);
        confirm.findViewById(R.id.button_positive).performClick();
        idle(10);

        assertTrue(first.exists());
        assertFalse(second.exists());
        assertFalse(third.exists());
        assertTrue(alone.exists());
        // The recorder keeps the first selection argument of each delete call, so this checks both
        // which paths were removed and their order.
        assertEquals(Arrays.asList(second.getAbsolutePath(), third.getAbsolutePath()), mediaStore.deleted);
        assertEquals(0, adapter.getAlbums().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DuplicateDialog);
    }

    /** A small JPEG whose EXIF block holds the given DateTime. */
    private static File photo(File folder, String name, String dateTime) throws IOException {
        // The NUL terminator is part of the stored value, so a 19-character date gives 20 bytes,
        // and that count is written into the entry as a single byte.
        byte[] date = (dateTime + "\0").getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream tiff = new ByteArrayOutputStream();
        tiff.write(new byte[]{'I', 'I', 0x2A, 0, 8, 0, 0, 0});
        tiff.write(new byte[]{1, 0});
        tiff.write(new byte[]{0x32, 0x01, 2, 0, (byte) date.length, 0, 0, 0, 26, 0, 0, 0});
        tiff.write(new byte[]{0, 0, 0, 0});
        tiff.write(date);
        ByteArrayOutputStream app1 = new ByteArrayOutputStream();
        app1.write(new byte[]{'E', 'x', 'i', 'f', 0, 0});
        app1.write(tiff.toByteArray());
        // A JPEG segment length counts its own two length bytes but not the marker. With a 20-byte
        // date the TIFF block is 46 bytes, app1 is 52, and length is 54.
        int length = app1.size() + 2;
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", image);
        byte[] jpeg = image.toByteArray();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the start-of-image and APP1 markers, then the length high byte first, so 54
            // is written as 0 followed by 54.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, (byte) (length >> 8), (byte) length});
            out.write(app1.toByteArray());
            // Skipping the encoder's first two bytes drops its own start-of-image marker, which
            // was already written above, so the EXIF segment sits directly after it.
            out.write(jpeg, 2, jpeg.length - 2);
        }
        return file;
    }

    /** The phone's media store, as far as the deleter uses it: records the paths whose entries are removed. */
    public static class MediaStoreRecorder extends ContentProvider {
        /**
         * Filled in call order by delete, and read directly by the test from the same class.
         */
        final List<String> deleted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Only the first selection argument is recorded, and the final assertion expects the
            // file path there. Returning 1 reports one removed row.
            deleted.add(selectionArgs[0]);
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // No query is answered; a null cursor is all a caller gets from this provider.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void idle(long millis) {
        try {
            // A short real sleep gives other threads time to post their work before the main
            // looper is moved forward by the given milliseconds of simulated time.
            Thread.sleep(2);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
