/*
 * Lets the user edit an alarm tone's tag: free text, one colour logo from a grid, a preset or
 * user-defined tag name, and an optional image taken with the camera or picked from the gallery.
 * The Alarm.Tone to edit arrives in the "val" extra; its type becomes the selected logo index and
 * its name becomes the tag text. The text field, the buttons, the selection and this activity are
 * kept in static fields that LogoAdapter and the listener classes read, so they see whichever
 * instance ran onCreate last. User-defined tag names persist as one comma-separated preference
 * string.
 */
package com.pelrivio.wanalarm.view;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AlarmDao;
import com.pelrivio.wanalarm.alarm.AppConstants;
import com.pelrivio.wanalarm.util.ActivityTracker;
import com.pelrivio.wanalarm.util.BitmapCallbackHolder;
import com.pelrivio.wanalarm.util.Utils;
import com.pelrivio.wanalarm.widget.NoScrollGridview;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AlarmsetTagSelectActivity extends Activity {
    protected static final String TAG = "ALARM_TAGSEL";

    static String tagText;
    static EditText tagEditText;
    static ImageButton camButton;
    static ImageButton photoButton;
    static Context activityContext;

    public static final int REQUEST_CAPTURE = 1;
    public static final int REQUEST_PICK = 3;
    public static final int REQUEST_OTHER = 2;

    /**
     * Index into AppConstants.TAG_COLOR_IDS of the chosen logo. It is -1 until onCreate copies in
     * the tone's type, and LogoAdapter highlights the cell at this index.
     */
    static int selectedIndex = -1;

    AlarmDao tagSource;
    /**
     * Set by takePhoto to the capture time in yyyyMMddHHmmss form, which is also the image file's
     * base name.
     */
    private String timestamp;
    /**
     * The tag's image: the tone's path, a picked image, or the file a capture writes to. It is
     * saved across recreation by onSaveInstanceState.
     */
    Uri imageUri;
    ImageView extraMediaPic;
    LinearLayout extraMediaLayout;

    interface OnLogoSelectedListener {
        void onSelected(int index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alarmset_tag_diag);

        Bundle extras = getIntent().getExtras();
        // Requires extras holding an Alarm.Tone under the key "val".
        Alarm.Tone tone = (Alarm.Tone) extras.get("val");
        activityContext = this;

        selectedIndex = tone.type;
        tagText = tone.name;

        tagEditText = (EditText) findViewById(R.id.alarmset_tagtext);
        camButton = (ImageButton) findViewById(R.id.alarmset_cam);
        photoButton = (ImageButton) findViewById(R.id.alarmset_photo);

        extraMediaPic = (ImageView) findViewById(R.id.alarmset_extramedia_pic);
        extraMediaLayout = (LinearLayout) findViewById(R.id.alarmset_extrameida);
        extraMediaPic.setOnClickListener(new OpenImageListener(this));

        // An empty path means no image is attached. Otherwise the path is parsed as a URI and the
        // image is loaded from it. A recreated screen takes back the image taken or picked since,
        // or the file that a capture still open writes to.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
            if (imageUri != null) {
                loadImage(imageUri);
            }
        } else if (!tone.path.equals("")) {
            imageUri = Uri.parse(tone.path);
            loadImage(imageUri);
        }

        camButton.setOnClickListener(new TakePhotoClickListener(this));
        photoButton.setOnClickListener(new PickPhotoClickListener(this));

        TextView confirmButton = (TextView) findViewById(R.id.alarmset_tag_confirm);
        TextView cancelButton = (TextView) findViewById(R.id.alarmset_tag_cancel);

        NoScrollGridview logoGrid = (NoScrollGridview) findViewById(R.id.alarmset_taglogos);
        // LogoAdapter passes logo taps to GridSelectionListener, which is also handed the grid.
        logoGrid.setAdapter(new LogoAdapter(this, new GridSelectionListener(this, logoGrid)));

        // A null name leaves the text field empty.
        if (tagText != null) {
            tagEditText.setText(tagText);
        }

        ViewGroup tagCotainer = (ViewGroup) findViewById(R.id.alarmset_predefine_tags);
        addPredefinedTags(tagCotainer, this);

        confirmButton.setOnClickListener(new SaveTagClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back when the screen is recreated.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results act. A cancelled capture or pick shows no new image, though
        // takePhoto has already pointed imageUri at its new file.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE) {
                // The camera wrote to the file takePhoto chose, so the field set there, or
                // restored in onCreate, is loaded; the result intent is not read.
                loadImage(imageUri);
            } else if (requestCode == REQUEST_PICK) {
                if (data != null) {
                    // A pick returns the chosen image's URI in the result data, and that URI
                    // replaces imageUri.
                    imageUri = data.getData();
                    loadImage(imageUri);
                }
            }
        }
    }

    /**
     * Hands the URI to a BitmapCallbackHolder, whose result goes to BitmapLoadListener for this
     * activity.
     */
    private void loadImage(Uri imageUri) {
        BitmapCallbackHolder callbackHolder = new BitmapCallbackHolder(this, new BitmapLoadListener(this));
        callbackHolder.execute(imageUri);
    }

    /**
     * Adds one clickable white text tag per name to container: presets first, then user-defined
     * names in saved order. All tags share one TagTextClickListener. For example, 3 presets and 2
     * saved names give 5 views and the log line "add tags:5".
     */
    private void addPredefinedTags(ViewGroup container, Context context) {
        String[] presetTags = AppConstants.MISC_CATEGORY_NAMES;
        String[] usrdefinedTags = getUserDefinedTags();

        List<String> tagList = new ArrayList<String>(Arrays.asList(presetTags));
        if (usrdefinedTags != null) {
            tagList.addAll(Arrays.asList(usrdefinedTags));
        }

        String[] tags = new String[tagList.size()];
        tagList.toArray(tags);

        TagTextClickListener listener = new TagTextClickListener(this);

        new ActionBar.LayoutParams(Utils.dpToPx(5, context.getResources()), 10);

        Log.i(TAG, "add tags:" + tags.length);

        for (String tagName : tags) {
            TextView button = new TextView(context);
            button.setText(tagName);
            button.setTextColor(Color.WHITE);
            button.setPadding(Utils.dpToPx(10, context.getResources()),
                    Utils.dpToPx(1, context.getResources()),
                    Utils.dpToPx(25, context.getResources()),
                    Utils.dpToPx(2, context.getResources()));

            button.setBackgroundResource(R.drawable.bg_texttag);
            button.setOnClickListener(listener);
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lps.setMargins(0, Utils.dpToPx(2, context.getResources()), Utils.dpToPx(4, context.getResources()),
                    Utils.dpToPx(2, context.getResources()));

            // This padding replaces the one set above, so it is the padding the tags are shown
            // with.
            button.setPadding(Utils.dpToPx(5, context.getResources()), 0, Utils.dpToPx(20, context.getResources()), 0);
            button.setLayoutParams(lps);

            container.addView(button);
        }
    }

    /**
     * Returns null when nothing was saved. String.split drops trailing empty strings, so the
     * stored text "a,b##c," yields two tags, "a" and "b,c".
     */
    private String[] getUserDefinedTags() {
        String userTagSources = (String) Utils.loadObject(this, "pref_usrdefined_tag");
        if (userTagSources != null) {
            String[] userTags = userTagSources.split(",");
            // saveUserTag stores a comma inside a tag as "##".
            for (int i = 0; i < userTags.length; i++) {
                userTags[i] = userTags[i].replace("##", ",");
            }
            return userTags;
        } else {
            return null;
        }
    }

    /**
     * Grid adapter with one cell per AppConstants.TAG_COLOR_IDS entry. getItem and getItemId carry
     * no data because cells are identified by position. It reuses AlarmTagDialog.ViewHolder to
     * cache each cell's button and background.
     */
    public static class LogoAdapter extends BaseAdapter {
        Context context;
        OnLogoSelectedListener listener;

        public LogoAdapter(Context context, OnLogoSelectedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return AppConstants.TAG_COLOR_IDS.length;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int index, View view, ViewGroup arg2) {
            AlarmTagDialog.ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new AlarmTagDialog.ViewHolder();
                view = LayoutInflater.from(context).inflate(
                        R.layout.layout_alarmset_tag_griditem, null);
                viewHolder.button = (ImageButton) view
                        .findViewById(R.id.alarmset_tag_griditem);
                viewHolder.background = (ImageView) view
                        .findViewById(R.id.alarmset_tag_griditem_bg);
                view.setTag(viewHolder);
            } else {
                viewHolder = (AlarmTagDialog.ViewHolder) view.getTag();
            }

            // Only the cell whose position equals the static selectedIndex shows its background;
            // all others hide it but keep their space.
            if (index == AlarmsetTagSelectActivity.selectedIndex) {
                viewHolder.background.setVisibility(View.VISIBLE);
            } else {
                viewHolder.background.setVisibility(View.INVISIBLE);
            }

            viewHolder.button.setImageDrawable(context.getResources().getDrawable(
                    AppConstants.TAG_COLOR_IDS[index]));
            // The position is stored on the button as its tag, and each bind attaches a new
            // TagItemClickListener.
            viewHolder.button.setTag(index);
            viewHolder.button.setOnClickListener(new TagItemClickListener(this));

            return view;
        }
    }

    /**
     * Returns false only for a preset name, and then stores nothing. Otherwise it returns true and
     * appends the name with a trailing comma unless an equal name is already stored. Example:
     * stored "a," and tag "x,y" give "a,x##y,"; saving "x,y" again finds the match and rewrites
     * the same text.
     */
    boolean saveUserTag(String tag) {
        boolean pass;
        boolean exists = false;
        String userTagText = (String) Utils.loadObject(this, "pref_usrdefined_tag");
        if (isPredefinedTag(tag)) {
            pass = false;
        } else {
            if (userTagText != null) {
                String[] tags = userTagText.split(",");
                for (String savedTag : tags) {
                    // commas inside a tag are stored as "##" because the list itself is comma-separated
                    if (tag.equals(savedTag.replace("##", ","))) {
                        exists = true;
                        break;
                    }
                }
            } else {
                userTagText = "";
            }
            Utils.saveObject(this, "pref_usrdefined_tag", exists ?
                    userTagText :
                    new StringBuilder(userTagText).append(tag.replace(",", "##")).append(",")
                    .toString());
            pass = true;
        }
        return pass;
    }

    /**
     * Exact, case-sensitive match against AppConstants.MISC_CATEGORY_NAMES; a null tag gives
     * false.
     */
    private boolean isPredefinedTag(String tag) {
        boolean duplicated = false;
        if (tag != null) {
            for (String predefined : AppConstants.MISC_CATEGORY_NAMES) {
                if (predefined.equals(tag)) {
                    duplicated = true;
                    break;
                }
            }
        }
        return duplicated;
    }

    /**
     * Creates an empty file in the public DCIM folder, named with a 14-digit timestamp plus
     * ".jpg", and deletes any file of that name first. It then asks a camera app to write the
     * photo there. An IOException is only printed, and the capture still starts with the same URI.
     * The result arrives in onActivityResult as REQUEST_CAPTURE.
     */
    final void takePhoto() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        timestamp = df.format(new Date(System.currentTimeMillis()));
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File imageFile = new File(dcimDir, timestamp + ".jpg");
        try {
            if (imageFile.exists()) {
                Log.i(TAG, "exists delete " + dcimDir);
                imageFile.delete();
            }
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Stored in the field before the camera starts, so that onActivityResult and
        // onSaveInstanceState can find the file.
        imageUri = Uri.fromFile(imageFile);
        Log.i(TAG, "image uri " + imageUri);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // "android.media.action.IMAGE_CAPTURE"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Opens a picker limited to image types; the chosen URI arrives in onActivityResult as
     * REQUEST_PICK.
     */
    final void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

}
