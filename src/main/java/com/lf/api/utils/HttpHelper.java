package com.lf.api.utils;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Network helper methods.
 */

public class HttpHelper {

	////////////////////////////////////////////////
	// Public Methods
	////////////////////////////////////////////////

	/**
	 * Basic method to check if the network is available.
	 * @param context Context used to get the connectivity service
	 * @return true if the active network is connected, false otherwise
	 */
	public static boolean isOnline(Context context)
	{
		try
		{
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			cm.getActiveNetworkInfo().isConnected();
			boolean status =  cm.getActiveNetworkInfo().isConnected();

			return status;
		}
		catch( Exception ex)
		{
			return false;
		}
	}

}
