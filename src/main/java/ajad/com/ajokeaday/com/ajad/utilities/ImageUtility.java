package ajad.com.ajokeaday.com.ajad.utilities;

import ajad.com.ajokeaday.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Picks, decodes and encodes the user's profile picture.
 */
public class ImageUtility {

    /**
     * Decoded pictures are scaled down by powers of two until both sides fit this size.
     */
    private static final int MAX_SIZE = 1024;
    private final Context context;

    public ImageUtility(Context context) {
        this.context = context;
    }

    /**
     * Lets the user take a photo (result under cameraRequest) or pick one from the gallery
     * (under galleryRequest); the results go to the activity.
     *
     * @return where the camera will save its photo
     */
    public Uri CameraGalleryIntent(final int cameraRequest, final int galleryRequest) {
        // The name carries the current time in milliseconds, so each call points at a new file.
        // The file is not created here; the camera app writes it.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        final Uri fileUri = Uri.fromFile(file);
        String[] items = {context.getString(R.string.take_photo), context.getString(R.string.choose_from_gallery)};
        // The context must be an Activity, since both choices start the request from it; any other
        // context fails with a ClassCastException once an item is tapped.
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is "take photo". Every other index opens the gallery.
                if (which == 0) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    ((Activity) context).startActivityForResult(intent, cameraRequest);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    ((Activity) context).startActivityForResult(intent, galleryRequest);
                }
            }
        }).show();
        // This is returned before the user picks anything. The caller must keep it to find the
        // photo when the camera result arrives.
        return fileUri;
    }

    /**
     * The file path behind a gallery content uri.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // With no cursor to read, the uri's own path is used.
        if (cursor == null)
            return uri.getPath();
        // An empty cursor gives null.
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return path;
    }

    /**
     * Decodes an image file, scaled down to fit MAX_SIZE.
     */
    public static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height. No pixels are allocated, and this decode
        // returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = 1;
        // For example, 3000x2000 gives 1500 at scale 2, which is still above 1024, so scale
        // becomes 4 and the result is 750x500. If the bounds can't be read, the sizes aren't above
        // MAX_SIZE and scale stays 1.
        while (options.outWidth / scale > MAX_SIZE || options.outHeight / scale > MAX_SIZE)
            scale *= 2;
        // These are fresh options, so inJustDecodeBounds is false again and the second pass
        // returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The bitmap as full-quality JPEG bytes.
     */
    public byte[] getByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // 100 is the highest JPEG quality, so the bytes are as large as this format makes them.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * The bitmap at half its width and height, so it encodes smaller.
     */
    public Bitmap getCompressedBitmap(Bitmap bitmap) {
        // The sides are halved with integer division. A side of 1 becomes 0, which
        // createScaledBitmap rejects, so both sides must be at least 2.
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
    }

    /**
     * The bitmap as Base64 JPEG text, as the upload sends it.
     */
    public String BitMapToString(Bitmap bitmap) {
        // Base64.DEFAULT breaks the text into lines, so the result contains newlines.
        return Base64.encodeToString(getByteArray(bitmap), Base64.DEFAULT);
    }
}
