/*
 * Holds device fields such as display metrics, brand and SDK level, and can log the public fields
 * of Build by reflection.
 */
package com.pelrivio.wanalarm.alarm;

import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * 设备信息采集
 */
public class DeviceInfo {
	String description;
	DisplayMetrics metrics;
	String brand;
	String note;
	int sdkVersion = Build.VERSION.SDK_INT;
	
	class Insets {
		int top;
		int left;
		int right;
		int bottom;
	}
	
	class SizeInfo {
		int width;
	}
	
	class Placeholder {
		
	}
	
	public void refresh() {
		
	}
	
	public void logBuildFields() {
		// getFields returns only public fields. Reading them with the class as the target works
		// because Build's fields are static, and the try block around each read keeps one failing
		// field from stopping the loop.
		Field[] logInfoFields = Build.class.getFields();
		for (Field field : logInfoFields) {
			try {
				Log.i("",field.getName() + " " + field.get(Build.class));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
