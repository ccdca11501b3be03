/*
 * Checks that save and export on the drawing screen write a PNG into MediaStore, observed through
 * Robolectric's content resolver shadow. prepare draws on the canvas and registers the stored
 * buffer as the output stream for the image URI with id 1, which the tests expect the first
 * inserted row to get. Saving does not finish within the click, so idleUntil polls until an insert
 * is recorded and the progress dialog fragment is no longer added. Tests cover a plain save, a
 * stream that fails on close, the storage permission on API 27 and sharing the saved picture.
 */
package com.zentelin.spirographmaker;

import static com.zentelin.spirographmaker.AppScreens.idleUntil;
import static com.zentelin.spirographmaker.AppScreens.launch;
import static com.zentelin.spirographmaker.AppScreens.openScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.zentelin.spirographmaker.view.MainActivity;
import com.zentelin.spirographmaker.view.ScreenFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveImageTest {
    private MainActivity activity;
    private ScreenFragment screen;
    private ShadowContentResolver resolver;
    /**
     * JUnit builds a new instance per test, so this buffer always starts empty.
     */
    private final ByteArrayOutputStream stored = new ByteArrayOutputStream();

    /** Opens the drawing screen with a drawn picture; the next stored image lands in stored. */
    private Uri prepare() {
        activity = launch();
        screen = openScreen(activity, 0);
        // Gives the canvas content so the saved picture has something to compare.
        screen.screenView.drawSegment(0, 3);
        resolver = shadowOf(activity.getContentResolver());
        // From API 29 images go to the external_primary volume; before that the legacy external
        // URI is used.
        Uri uri = ContentUris.withAppendedId(Build.VERSION.SDK_INT >= 29
                ? MediaStore.Images.Media.getContentUri("external_primary") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        // Registered before the click, so the save's output stream is this buffer.
        resolver.registerOutputStream(uri, stored);
        return uri;
    }

    /** Waits until the picture is stored and the progress dialog is gone; checks the row's name. */
    private void assertStoredRow() {
        // Both conditions are required: the insert shows the row was created, and the dialog must
        // also be gone before the bytes and screen state are checked.
        idleUntil(() -> !resolver.getInsertStatements().isEmpty() && !screen.viewModel.progressDialog.getValue().isAdded());
        String name = resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        // The name must be talbetix_, 14 digits and .png; passing name as the message shows the
        // actual value on failure.
        assertTrue(name, name.matches("talbetix_\\d{14}\\.png"));
        assertTrue(stored.size() > 0);
    }

    private void assertStoredPicture() {
        assertStoredRow();
        // PNG is lossless, so sameAs can demand the decoded bytes match the current screenshot
        // pixel for pixel.
        Bitmap saved = BitmapFactory.decodeByteArray(stored.toByteArray(), 0, stored.size());
        assertTrue(saved.sameAs(screen.screenView.screenshot()));
    }

    @Test
    public void saveStoresThePictureOnScreen() {
        prepare();
        screen.binding.saveActionCellView.performClick();
        assertStoredPicture();
        // The row's IS_PENDING flag is updated to false after the bytes are written.
        assertFalse(resolver.getUpdateStatements().get(0).getContentValues().getAsBoolean(MediaStore.MediaColumns.IS_PENDING));
    }

    @Test
    public void aFailedSaveClosesTheProgressDialog() {
        activity = launch();
        screen = openScreen(activity, 0);
        resolver = shadowOf(activity.getContentResolver());
        // A stream whose close throws; the test passes only when idleUntil sees the insert and the
        // dialog removed despite the failure.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external_primary"), 1),
                new ByteArrayOutputStream() {
                    @Override
                    public void close() throws IOException {
                        throw new IOException("storage full");
                    }
                });
        screen.binding.saveActionCellView.performClick();
        idleUntil(() -> !resolver.getInsertStatements().isEmpty() && !screen.viewModel.progressDialog.getValue().isAdded());
    }

    @Test
    @Config(sdk = 27)
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void saveAsksForStoragePermissionFirstOnOldVersions() {
        prepare();
        screen.binding.saveActionCellView.performClick();
        // On API 27 the click only requests the permission; nothing is inserted until the result
        // arrives.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertTrue(resolver.getInsertStatements().isEmpty());

        // Delivering a grant to the activity resumes the save.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertStoredRow();
    }

    @Test
    public void exportSharesTheStoredPicture() {
        Uri uri = prepare();
        screen.binding.exportActionCellView.performClick();
        assertStoredPicture();
        // Export starts a chooser whose wrapped intent shares a PNG by the same URI that prepare
        // registered.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
