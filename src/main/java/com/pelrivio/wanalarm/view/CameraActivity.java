/*
 * Takes a photo through the app that handles the image capture intent and shows it full screen. On
 * first creation it creates an empty, timestamp-named JPEG in the public DCIM directory, passes
 * its URI as the capture output and waits for the result. onSaveInstanceState and onCreate carry
 * that URI across recreation, so onActivityResult can still read the file. Resume and pause are
 * reported to ActivityTracker, and saveBitmap writes any bitmap out as a JPEG file.
 */
package com.pelrivio.wanalarm.view;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelrivio.wanalarm.util.ActivityTracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Camera activity
 *
 */
public class CameraActivity extends Activity {
    private static final String TAG = "CAMERA";
    /**
     * Request code passed with the capture intent in takePicture.
     */
    public static final int REQUEST_CAPTURE = 1;
    public static final int REQUEST_PICK = 2;

    private Button actionButton;
    private ImageView imageView;
    /**
     * File URI of the output JPEG given to the camera app; set in takePicture or restored from
     * saved state, and read when the result has neither a URI nor a thumbnail.
     */
    private Uri imageUri;
    /**
     * Timestamp used as the JPEG's base name, without the extension.
     */
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call stays ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        RelativeLayout layout = new RelativeLayout(this);
        ActionBar.LayoutParams rlp = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(rlp);

        imageView = new ImageView(this);
        imageView.setLayoutParams(rlp);
        layout.addView(imageView);

        setContentView(layout);

        // Capture starts on the first onCreate only. A recreated activity keeps waiting for the
        // capture already started and takes back the file it writes to.
        if (savedInstanceState == null) {
            takePicture();
        } else {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this the URI is null after recreation, and the file fallback in onActivityResult
        // has nothing to load.
        outState.putParcelable("imageUri", imageUri);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    private void takePicture() {
        // Names have one-second resolution (14 digits), so two captures in the same second map to
        // the same file, which is deleted and recreated below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        fileName = sdf.format(new Date(System.currentTimeMillis()));

        File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File imageFile = new File(sd, fileName + ".jpg");
        try {
            if (imageFile.exists()) {
                Log.i(TAG, "exists delete " + sd);
                imageFile.delete();
            }
            // The file is left empty for the camera app to write into. An IOException is only
            // logged; the URI is still built and the capture still starts.
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Uri.fromFile gives a file-scheme URI pointing at the DCIM path.
        imageUri = Uri.fromFile(imageFile);
        Log.i(TAG, "image uri " + imageUri);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Give output to the file;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a user cancel, only shows a toast with the
        // code, e.g. ActivityResult0error for RESULT_CANCELED (0); the view stays empty.
        if (resultCode != RESULT_OK)
            Toast.makeText(this, "ActivityResult" + resultCode + "error", Toast.LENGTH_SHORT).show();
        else
            switch (resultCode) {
            case RESULT_OK:
                // A camera app may return a content URI, only a thumbnail in the "data" extra, or
                // neither (or no intent at all) when EXTRA_OUTPUT was given. Each case is tried in
                // that order.
                if (data != null && (data.getData() != null || data.hasExtra("data"))) {
                    Uri img = data.getData();
                    if (img != null)
                        try {
                            // Decodes the full image behind the returned URI; any failure is
                            // logged and leaves the view unchanged.
                            Bitmap pic = MediaStore.Images.Media.getBitmap(getContentResolver(), img);
                            if (pic != null) {
                                imageView.setImageBitmap(pic);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    else {
                        Bundle b = data.getExtras();
                        if (b != null) {
                            // Reads the bitmap stored under the data key; a null value leaves the
                            // view unchanged.
                            Bitmap pic = (Bitmap) b.getParcelable("data");
                            if (pic != null)
                                imageView.setImageBitmap(pic);
                        }
                    }
                } else {
                    Log.i(TAG, "data null");
                    try {
                        // With neither a URI nor a thumbnail, the picture is expected in the file
                        // passed as EXTRA_OUTPUT.
                        Bitmap pic = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        if (pic != null) {
                            imageView.setImageBitmap(pic);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;
            }
    }

    /***
     * 存储Bitmap对象方法，保存Bitmap为JPEG格式
     *
     * @param b
     *            需要保存的Bitmap对象
     * @param strPath
     *            存储目录
     * @param strFileName
     *            文件名
     * @return 文件路径，失败时为空字符串
     */
    public String saveBitmap(Bitmap b, String strPath, String strFileName) {
        // Returns the written path, or an empty string when the bitmap is null or writing fails.
        // strPath is joined to strFileName as is, so it must end with a separator, e.g. "dir/"
        // plus "a.jpg" gives "dir/a.jpg".
        String strFilePath = "";
        if (b != null) {
            strFilePath = strPath + strFileName;
            File f = new File(strFilePath);
            try {
                OutputStream stream = new FileOutputStream(f);
                // Quality 100 is the top of the 0 to 100 range Bitmap.compress accepts.
                b.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();
            } catch (IOException e) {
                strFilePath = "";
            }
        }

        return strFilePath;
    }
}
