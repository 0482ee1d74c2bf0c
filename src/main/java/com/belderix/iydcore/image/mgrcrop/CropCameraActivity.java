/*
 * Links the system camera to the album crop screen. onCreate reserves a photo path and asks the
 * camera to write there. onActivityResult passes the caller's extras and that path on to
 * CropAlbumActivity, with the result forwarded, and then finishes. photoPath is the only state,
 * and the saved-instance bundle keeps it across recreation.
 */
package com.belderix.iydcore.image.mgrcrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.belderix.iydcore.image.mgrcrop.album.CropAlbumActivity;

import java.io.File;

/**
 * Takes a photo with the camera and hands it to the crop screen, whose result goes back to the
 * one who started this screen. Without a camera, or when the user takes no photo, it ends
 * cancelled.
 */
public class CropCameraActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;

    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the capture was already launched, so only the path is restored; launching
        // again would start a second capture with a new path.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            return;
        }
        photoPath = CropTempPath.buildCameraPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        try {
            // If no activity handles the capture intent, this throws and the screen ends
            // cancelled.
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK with no file at photoPath still ends cancelled.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && new File(photoPath).exists()) {
            Intent intent = new Intent(this, CropAlbumActivity.class);
            // Copying the caller's extras carries "output" and the size on; "crop" is "true" here,
            // where MgrCrop's album route sends "false".
            intent.putExtras(getIntent());
            intent.putExtra("crop", "true");
            intent.putExtra("from", photoPath);
            // With this flag the crop screen's result goes to whoever started this activity, which
            // is why nothing is set on the success path before finishing.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
