/*
 * Static helpers for the alarm app, grouped loosely by view geometry, error reporting, object
 * persistence, services, networking, date formatting, assets, bitmaps, storage and manifest data.
 * The class holds no mutable state, so each method works only from its arguments and the Context
 * it is given. saveObject, loadObject and clearPreferences share one SharedPreferences file per
 * name and the fixed key "data", so a file holds at most one saved object. getExternalStoragePath
 * falls back to getStorageMountPoints when primary external storage is not mounted, and
 * getMetaDataOrDefault wraps getMetaData.
 */
package com.pelrivio.wanalarm.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;

import com.pelrivio.common.log.Logger;
import com.pelrivio.common.log.LogConfig;
import com.pelrivio.wanalarm.MainActivity;
import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alert.AlarmAlertSlipActivity;
import com.pelrivio.wanalarm.service.WatchDogService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.util.EncodingUtils;

public class Utils {
    private static final String TAG = "UTILS";

    public static int dpToPx(float dp, Resources r) {
        // applyDimension multiplies dp by the display density, and the cast truncates rather than
        // rounds. For example, 1 dp at density 1.5 gives 1.5, which becomes 1 px, while 10 dp at
        // density 1.5 gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                r.getDisplayMetrics());
    }

    /**
     * Adds each view's top to its parent's top, walking upward until the view whose id is
     * android.R.id.content, and includes that view's own top. The view must have such an ancestor,
     * otherwise the walk reaches a parent that is not a View and the cast throws.
     */
    public static int getTopOffset(View view) {
        if (view.getId() == android.R.id.content)
            return view.getTop();
        return (view.getTop() + getTopOffset((View) view.getParent()));
    }

    /**
     * Same upward walk as getTopOffset, summing left positions instead of top positions.
     */
    public static int getLeftOffset(View view) {
        if (view.getId() == android.R.id.content)
            return view.getLeft();
        return (view.getLeft() + getLeftOffset((View) view.getParent()));
    }
    /**
     * Frame 0 is the method where the exception's stack trace was filled in. The method returns -1
     * when the trace is empty, and getLineNumber can itself return a negative value when line data
     * is unavailable.
     */
    public static int getErrorLine(Exception e) {
        StackTraceElement[] elements = e.getStackTrace();
        if (null != elements && 0 != elements.length) {
            return elements[0].getLineNumber();
        } else {
            return -1;
        }
    }
    public static String getErrorLocation(Exception e) {
        StackTraceElement[] elements = e.getStackTrace();
        if (null != elements && 0 != elements.length) {
            // Produces text such as "Utils.java copyFile: 171", which is the file name, then the
            // method name, then the line number.
            String location = elements[0].getFileName()+" "+
                    elements[0].getMethodName()+": "+
                    elements[0].getLineNumber();
            return location;
        } else {
            return null;
        }
    }

    /**
     * The object must be Serializable; otherwise writeObject throws NotSerializableException, an
     * IOException, which is caught, and the method returns false. Any object already saved under
     * the same preference name is overwritten.
     */
    public static boolean saveObject(Context context, String preferenceName, Object object) {
        boolean result = false;
        SharedPreferences pref = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            byte[] data = baos.toByteArray();

            // Base64 output is plain ASCII, so storing it through ISO-8859-1 lets loadObject get
            // back exactly the same bytes.
            data = Base64.encode(data, Base64.DEFAULT);
            editor.putString("data", new String(data, "ISO-8859-1"));
            // commit writes synchronously, but its boolean result is ignored, so true here means
            // only that serialization succeeded.
            editor.commit();

            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static Object loadObject(Context context, String preferenceName) {
        Object result = null;
        SharedPreferences pref = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // "null" is the value used when the key is missing; it makes the method return null
        // without trying to decode anything.
        String serializedObject = pref.getString("data", "null");
        if (!serializedObject.equalsIgnoreCase("null")) {
            try {
                byte[] data = Base64.decode(serializedObject.getBytes("ISO-8859-1"), Base64.DEFAULT);
                
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                // Reading back needs the saved class to still be loadable and compatible; a
                // ClassNotFoundException, a bad Base64 string or a stream error all land in the
                // catch below.
                ObjectInputStream ois = new ObjectInputStream(bais);
                result = ois.readObject();
            }  
            // unreadable stored data is discarded
            catch (Exception e) {
                e.printStackTrace();
                // Clearing wipes every key in that preference file, not only "data".
                clearPreferences(context, preferenceName);
            }
        }
        return result;
    }
    
    public static boolean clearPreferences(Context context, String preferenceName) {
        boolean result = false;
        try {
            SharedPreferences pref = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            editor.commit();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * The "watchdog" action lets WatchDogService tell this start request apart from others.
     * startService delivers the intent again even if the service is already running.
     */
    public static void startWatchDogService(Context context) {
        Intent intent = new Intent(context, WatchDogService.class);
        intent.setAction("watchdog");
        context.startService(intent);
    }

    public static int getVersionCode(Context context) {
        int ver_code = 0;
        try {
            // Looks up a fixed package name rather than context.getPackageName(), and returns 0
            // when that package cannot be found.
            ver_code = context.getPackageManager().getPackageInfo(
                    "com.pelrivio.wanalarm", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ver_code;
    }

    @SuppressWarnings("resource")
    public static void copyFile(String oldPath, String newPath) {
        int bytesum = 0;
        int byteread = 0;
        try {
            File oldfile = new File(oldPath);
            if (oldfile.exists()) {
                // Both streams close when this block ends. When the source does not exist, nothing
                // is copied and no destination file is created.
                try (InputStream inStream = new FileInputStream(oldPath);
                        FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread;
                        // Prints the running byte total after every chunk read.
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    public static Logger initLogger(Context context) {
        Logger l = Logger.getInstance();
        // The three classes are registered at DBG level only when configure succeeds, but the
        // shared Logger instance is returned either way.
        if (l.configure(LogConfig.create(context, false))) {
            // Register Log Class level
            l.register(MainActivity.class, Logger.LogLevel.DBG);
            l.register(Alarm.class, Logger.LogLevel.DBG);
            l.register(AlarmAlertSlipActivity.class, Logger.LogLevel.DBG);

        }
        return l;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager mgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null Context, or no active network, both yield false. Otherwise the result is the
            // network's availability, not whether it is actually connected.
            NetworkInfo ni = mgr.getActiveNetworkInfo();
            if (ni != null) {
                return ni.isAvailable();
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Unlike isNetworkAvailable, this needs a non-null Context. It checks only that the active
     * network's type is Wi-Fi.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        boolean result = false;
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            result = true;
        }

        return result;
    }

    @SuppressWarnings("deprecation")
    public static String formatDateRelative(Context context, long time) {
        String displayString = "";
        Calendar now = Calendar.getInstance();
        now.getTimeInMillis();

        Date date = new Date(time);
        Calendar date_time = Calendar.getInstance();
        date_time.setTime(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.getDefault());
        // "Tomorrow" is found by adding one day and comparing both year and day-of-year, so the
        // year boundary works. For example, with now on Dec 31, tomorrow is day 1 of the next
        // year, and a time on Jan 1 matches it.
        Calendar tomorrow = (Calendar) now.clone();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // The tomorrow check runs before the today check. Both use 12-hour "hh:mm aa" with the
        // localized prefix placed in the pattern.
        if (date_time.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
                && date_time.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
            // Tomorrow
            String prefix = context.getString(R.string.common_tomorrow);
            sdf.applyPattern(prefix + "hh:mm aa");
            displayString = sdf.format(time);
        } else if (date_time.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && date_time.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            // Today
            String prefix = context.getString(R.string.common_today);
            sdf.applyPattern(prefix + " hh:mm aa");
            displayString = sdf.format(time);
        } else {
            context.getString(R.string.common_today);
            // Any other day, past or future, keeps the 24-hour "yy-MM-dd HH:mm" pattern set above.
            displayString = sdf.format(time);
        }

        return displayString;
    }

    public static String formatDateMinute(Context context, long time) {
        String displayString = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        context.getString(R.string.common_today);
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is boxed
        // and formatted directly. The same holds in the formatters below.
        displayString = sdf.format(time);
        return displayString;
    }

    public static String formatTimeAmPm(Context context, long time) {
        String displayString = "";
        // The AM/PM marker comes first in 12-hour form; 14:05 gives "PM 02:05" in an English
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("aa hh:mm", Locale.getDefault());
        displayString = sdf.format(time);
        return displayString;
    }

    public static String formatTime(Context context, long time) {
        String displayString = "";
        // 12-hour time without a marker, so 14:05 and 02:05 both give "02:05".
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm", Locale.getDefault());
        displayString = sdf.format(time);
        return displayString;
    }

    public static String formatDate(Context context, long time) {
        String displayString = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        displayString = sdf.format(time);
        return displayString;
    }


    /**
     * Returns null when the asset cannot be opened or read, and an empty string for an empty
     * asset.
     */
    public static String readAssetText(Context ctx, String file_name) {
        String result = null;

        try (InputStreamReader inputReader = new InputStreamReader(ctx
                    .getResources().getAssets().open(file_name));
                BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line;

            result = "";
            while ((line = bufReader.readLine()) != null) {
                // readLine drops line terminators and none are added back, so "a\nb" becomes "ab".
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static Bitmap loadAssetBitmap(Context ctx, String bitmap_name) {
        // Returns null when the asset cannot be opened or when BitmapFactory cannot decode it.
        Bitmap bm = null;
        InputStream is = null;
        try {
            is = ctx.getAssets().open(bitmap_name);
            bm = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

	/**
	 * Crops to the aspect ratio of dst_width by dst_height, without scaling, and always starts at
	 * the top edge. Example: a 1000x500 source with a 400x400 target keeps 500x500 from x = 250.
	 */
	public static Bitmap cropBitmap(Bitmap orignal, int dst_width, int dst_height) {

		int width = orignal.getWidth();
		int height = orignal.getHeight();

		float ratio = ((float) dst_width) / dst_height;

		int new_width = width;
		int new_height = height;

		int offset_x = 0;
		int offset_y = 0;

		float current_ratio = (float) width / height;

		// When the source is too tall for the target ratio, the width is kept and the height is
		// cut. For example, 400x800 with a 400x400 target gives 400x400 at offset 0, which keeps
		// the top half.
		if (current_ratio > ratio) {
			new_height = height;
			new_width = (int) (new_height * ratio);
		} else {
			new_width = width;
			new_height = (int) (new_width / ratio);
		}

		// center horizontally when the source is wider than the crop
		if (width > new_width) {
			offset_x = (width / 2 - new_width / 2);
		}

		Bitmap final_unscaled_image = Bitmap.createBitmap(orignal, offset_x,
				offset_y, new_width, new_height, null, false);

		return final_unscaled_image;
	}

	public static ArrayList<String> getStorageMountPoints() {
		File mVoldFile = new File("/etc/vold.fstab");

		String s = null;

		try {
			FileInputStream fis = new FileInputStream(mVoldFile);
			// Sizes the buffer from available() and fills it with one read call.
			byte[] reader = new byte[fis.available()];
			fis.read(reader);

			s = EncodingUtils.getString(reader, "UTF-8");

			fis.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		ArrayList<String> available = new ArrayList<String>();
		if (s == null) {
			return available;
		}
		// Splitting only on single spaces means a token can still hold a newline and text from the
		// previous line. That is why the match uses contains rather than equals.
		String[] tempArray = s.split(" ");
		for (int i = 0; i < tempArray.length; i++) {
			if (tempArray[i].contains("dev_mount")) {
				// The mount path is taken as the second token after "dev_mount". It is kept only
				// if that path exists on disk.
				if (new File(tempArray[i + 2]).exists()) {
					available.add(tempArray[i + 2]);
				}
			}
		}

		return available;
	}

	public static String getExternalStoragePath() {
		String externalStoragePath = null;
		// The primary external storage directory is used when it is mounted. Otherwise the method
		// probes the vold mount points.
		if (!(Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))) {
			String tempMountPoint = null;
			File storage;
			for (String mountPoint : getStorageMountPoints()) {
				storage = new File(mountPoint);

				// Each writable directory is tested by creating and removing a timestamped "test_"
				// directory. A failed test resets the candidate to null, so the result comes from
				// whichever writable directory was tested last.
				if (storage.isDirectory() && storage.canWrite()) {
					tempMountPoint = storage.getAbsolutePath();
					SimpleDateFormat simpDate = new SimpleDateFormat(
							"ddMMyyyy_HHmmss");
					String tempPath = simpDate.format(Calendar.getInstance()
							.getTime());
					File f = new File(tempMountPoint, "test_" + tempPath);
					if (f.mkdirs()) {
						f.delete();
					} else {
						tempMountPoint = null;
						continue;
					}
				}
			}
			// Stays null when no mount point passed the test, and the method then returns null.
			if (tempMountPoint != null) {
				externalStoragePath = new File(tempMountPoint)
						.getAbsolutePath();

			}

		} else {
			externalStoragePath = new File(Environment
					.getExternalStorageDirectory().getAbsolutePath())
					.getAbsolutePath();
		}

		return externalStoragePath;
	}


    public static Typeface getTypeface(Context context) {
        // Builds a new Typeface from the bundled font asset on every call; callers that need it
        // often must cache it.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-Th.ttf");
        return tf;
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is a user-visible description of the clip, and setPrimaryClip replaces
        // whatever was on the clipboard.
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
    }


    public static String getMetaDataOrDefault(Context context, String key, String defaultVal) {
        // Only a missing key falls back to defaultVal. A RuntimeException from getMetaData, thrown
        // when package info is unavailable, still reaches the caller.
        String metaValue = getMetaData(context, key);
        if (metaValue == null)
            return defaultVal;
        return metaValue;
    }
    /**
     * Reads application meta-data from the manifest. toString() turns non-string values, such as
     * integers, into text. Returns null when the key is missing, and throws RuntimeException when
     * package info is unavailable.
     */
    private static String getMetaData(Context context, String key) {
        Object metaData = null;
        PackageManager manager = context.getPackageManager();
        try {
            ApplicationInfo appInfo = manager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Without GET_META_DATA in the lookup flags, metaData would be null and every key
            // would look missing.
            if (appInfo != null && appInfo.metaData != null)
                metaData = appInfo.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(
                    "Could not read the name in the manifest file.", e);
        }
        if (metaData == null)
            return null;
        return metaData.toString();
    }
}
