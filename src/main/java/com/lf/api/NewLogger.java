/*
 * Main-thread singleton whose log method posts a string to a Handler on the main looper;
 * handleMessage turns message.obj into text and drops it. CreateInstance must run first, since
 * getInstance returns null until then.
 */
package com.lf.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

import com.orhanobut.logger.Logger;

public class NewLogger {

	private static NewLogger instance;
	private Handler thisHandler = null;
	
	private NewLogger(){
		if(Looper.myLooper() != Looper.getMainLooper()) {
			Logger.d("Not In Main thread");
			// deliberately crash when created off the main thread
			String s = null;
			s.toLowerCase();
			return;
		} else {
			// Handler() binds to the current thread's looper, which the check above has confirmed
			// is the main one.
			thisHandler = new Handler() {
				@Override
				public void handleMessage(Message message) {
					super.handleMessage(message);
					Objects.toString(message.obj);
				}
			};
		}
	}
	
	public static void CreateInstance() 
	{
		instance = new NewLogger();
	}
	
	public static NewLogger getInstance()
	{
		return instance;
	}
	
	public void log(String str) {
		thisHandler.obtainMessage(0, str).sendToTarget();
	}
	
}
