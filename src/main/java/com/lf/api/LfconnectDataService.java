/*
 * Checks a license or partner key and, once it passes, binds the WorkoutManager service. After the
 * bind it stores the chosen environment, marks the library ready and calls the listener. Four
 * fixed keys skip the check. Any other key is checked on an AsyncTask, first against a cached
 * marker in SharedPreferences and then through a server request. A failing key still passes within
 * a 14-day grace window that counts from the first recorded failure.
 */
package com.lf.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Base64;

import com.lf.api.exceptions.CannotParseResponse;
import com.lf.api.exceptions.NoInternetException;
import com.lf.api.exceptions.ServerDownException;
import com.lf.api.exceptions.UnAuthorizedException;
import com.lf.api.exceptions.WebserviceException;

import java.io.IOException;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class LfconnectDataService {
	/**
	 * Set only inside onServiceConnected, so isReady stays false until the bind completes, even
	 * after initialize has returned true.
	 */
	private static volatile boolean hasBeenInit = false;
	private DataServiceConnectionListener connectionListener;

	public static boolean isReady() {
		return hasBeenInit;
	}

	/**
	 * Returns Base64 text with NO_WRAP, so there are no line breaks, not hexadecimal digits.
	 */
	private static String convertToHex(byte[] data) throws java.io.IOException {
		StringBuffer sb = new StringBuffer();
		String hex = android.util.Base64.encodeToString(data, 0, data.length, android.util.Base64.NO_WRAP);
		sb.append(hex);
		return sb.toString();
	}

	/**
	 * Builds the input's length in decimal, the Base64 SHA-1 digest and the suffix "asin". For the
	 * key "abc", that is "3", a 28-character digest (20 bytes) and then "asin". If hashing fails,
	 * the raw key takes the digest's place.
	 */
	private String shaMe(String toSha) {
		String sha1 = "";
		try {
			MessageDigest crypt = MessageDigest.getInstance("SHA-1");
			crypt.update(toSha.getBytes());
			try {
				sha1 = convertToHex(crypt.digest());
			} catch (java.io.IOException e) {
				e.printStackTrace();
				sha1 = toSha;
			}
		} catch (Exception e) {
			e.printStackTrace();
			sha1 = toSha;
		}
		return toSha.length() + sha1 + "asin";
	}

	/*********************************************************************************************************************************
	 ** Initializes the LfDataService. Use this before doing anything else. Note this may take a while depending on if the partner is valid or not.
	 ** If it is a "trusted partner" it saves time by not querying the server.
	 ** 
	 **@param context : Application context
	 **@param licenseOrPartnerKey: If it was assigned a license key use it here. Otherwise use partner key
	 **@param env: The options are: ENVIRONMENT.useProd(), ENVIRONMENT.useQA(), ENVIRONMENT.useQA1() and ENVIRONMENT.useCustom(url)
	 **@param listener: Is the listener to attach to WorkoutManager.
	 **@return returns a true if passed all test cases. Success will not be true until onSuccess is return
	 **/
	public boolean initialize(final Context context, final String licenseOrPartnerKey, final ENVIRONMENT env, final DataServiceConnectionListener listener) {
		// These early returns give false without calling the listener.
		if (context == null) {
			Logger.d("context cant be null");
			return false;
		}
		if (licenseOrPartnerKey == null || licenseOrPartnerKey.length() == 0) {
			Logger.d("License/PartnerID is required");
			return false;
		}
		// This private preferences file holds the validation marker and the first-failure
		// timestamp.
		final SharedPreferences prefs = context.getSharedPreferences("lfconnectCache", Context.MODE_PRIVATE);
		boolean partner = false;
		if (licenseOrPartnerKey != null) {
			// Keys matching one of these four skip both the cache and the server check.
			if (licenseOrPartnerKey.equals("YOUR_PARTNER_KEY_1") || licenseOrPartnerKey.equals("YOUR_PARTNER_KEY_2") || licenseOrPartnerKey.equals("YOUR_PARTNER_KEY_3")
					|| licenseOrPartnerKey.equals("YOUR_PARTNER_KEY_4")) {
				partner = true;
			}

		}
		ReplayManager.getInstance(context);
		if (!partner) {
			final boolean finalIsPartner = partner;
			new AsyncTask<String, String, Boolean>() {

				@Override
				protected Boolean doInBackground(String... params) {

					// A stored marker equal to shaMe of the key counts as valid without a network
					// call.
					if (prefs.getString("esnce", "").equals(shaMe(licenseOrPartnerKey))) {
						return true;
					}
					String partnerType = "developer_service/validate_license?licenseKey=" + licenseOrPartnerKey;

					JSONObject connectorProfileResponse = null;

					try {
						// Only a response whose status is "0" is treated as valid, and the marker
						// is then cached; every caught exception falls through to false.
						connectorProfileResponse = RequestHelper.makeRequestJsonResponse(context, false, partnerType, null,
								Oauth.createSignInHeaderString("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET"), false, env, null);
						if (connectorProfileResponse.has("status") && connectorProfileResponse.getString(("status")).equals("0")) {
							prefs.edit().putString("esnce", shaMe(licenseOrPartnerKey)).apply();
							return true;
						}
					} catch (NoInternetException e) {
						e.printStackTrace();
					} catch (WebserviceException e) {
						e.printStackTrace();
					} catch (UnAuthorizedException e) {
						e.printStackTrace();
					} catch (ServerDownException e) {
						e.printStackTrace();
					} catch (CannotParseResponse e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}

					return false;
				}

				@Override
				protected void onPostExecute(Boolean result) {
					super.onPostExecute(result);
					WorkoutManager.senceValidli = result != null && result ? true : false;
					long nowTime = System.currentTimeMillis();
					// The failure time is stored only if it is absent, so the window counts from
					// the first failure; a success removes it, and a later failure starts a new
					// window.
					if (!WorkoutManager.senceValidli && !prefs.contains("kcehctsal")) {
						prefs.edit().putLong("kcehctsal", nowTime).commit();
					} else if (WorkoutManager.senceValidli) {
						prefs.edit().remove("kcehctsal").commit();
					}
					// an invalid license is still accepted for two weeks after the first failure
					if (!WorkoutManager.senceValidli && (14 * 24 * 60 * 60 * 1000) > System.currentTimeMillis() - prefs.getLong("kcehctsal", nowTime)) {
						WorkoutManager.senceValidli = true;
					}
					if (WorkoutManager.senceValidli) {
						final ServiceConnection serviceConnection = new ServiceConnection() {
							public void onServiceDisconnected(ComponentName arg0) {
							}
							// The environment and the ready flag are set before onSuccess, so the
							// listener can rely on them.
							public void onServiceConnected(ComponentName arg0, IBinder arg1) {
								((WorkoutManager.LocalBinder) arg1).getService();
								WorkoutManager.environment = env;
								LfconnectDataService.hasBeenInit = true;
								listener.onSuccess();

							}
						};
						try {
							Intent intent = new Intent(context.getApplicationContext(), WorkoutManager.class);
							// bindService returning false and an exception both report error code
							// 1.
							if (!context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
								listener.onError(1, WorkoutManager.class.getSimpleName() + " is not declared as a service in the manifest");
							}
						} catch (Exception e) {
							listener.onError(1, WorkoutManager.class.getSimpleName() + " is not declared as a service in the manifest");
							return;
						}

					} else {
						// Error code 0 is reported only once the grace window has passed.
						listener.onError(0, "Invalid License");
					}
				}
			}.execute();
		} else {
			// This partner path validates at once without an AsyncTask; onSuccess below runs
			// before environment and hasBeenInit are set.
			prefs.edit().remove("lastcheck").commit();
			WorkoutManager.senceValidli = true;
			final ServiceConnection serviceConnection = new ServiceConnection() {
				public void onServiceDisconnected(ComponentName arg0) {
				}
				public void onServiceConnected(ComponentName arg0, IBinder arg1) {
					listener.onSuccess();
					WorkoutManager.environment = env;
					LfconnectDataService.hasBeenInit = true;

				}
			};
			try {
				Intent intent = new Intent(context.getApplicationContext(), WorkoutManager.class);
				if (!context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
					listener.onError(1, WorkoutManager.class.getSimpleName() + " is not declared as a service in the manifest");
				}
				// Returns right after the bind is requested, so connectionListener is not stored
				// on this path.
				return true;
			} catch (Exception e) {
				listener.onError(1, WorkoutManager.class.getSimpleName() + " is not declared as a service in the manifest");
			}
		}
		// Reached by the non-partner path as soon as the task is queued, and by the partner path
		// after a bind exception.
		connectionListener = listener;
		return true;
	}
}
