/*
 * Creates a single shared instance on first use and keeps the context from that first getInstance
 * call; later contexts are ignored, and prepare and release do nothing.
 */
package com.pelrivio.wanalarm.alarm;

import android.content.Context;

public class ContextSingleton
{
	private static ContextSingleton instance = null;
	private static Context appContext = null;
	
	public static void prepare(){}
	
	public static void release(){}
	
	public static ContextSingleton getInstance(Context context)
	{
		if (instance==null){
			appContext = context;
			instance = new ContextSingleton();
		}
		return instance;
	}
	
	
}
