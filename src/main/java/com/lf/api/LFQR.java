/*
 * Parses an LFqr code URL into one of three result types, chosen by which query parameters are
 * present.
 */
package com.lf.api;

import android.net.Uri;
import android.util.Base64;

import com.lf.api.exceptions.UnsupportedEquipmentException;

/**
 * This represents the information pulled out of an LFqr code. Different subclasses
 * are returned depending on the contents of the code.
 *
 */
class LFQR {
	
	/**
	 * False whenever the URL contains "vtqa" anywhere, not only in its host.
	 */
	public boolean isProd;
	public String domain;
	
	public LFQR(){}
	
	/**
	 * The t parameter must equal "c", ignoring case, or UnsupportedEquipmentException is thrown.
	 * If l, x, c and a are all absent, a present r gives an LFQRDiscoverResult holding the
	 * Base64-decoded r. Otherwise an s parameter is required and gives an LFQRBellusLoginInfo with
	 * the host and serial. If any of l, x, c or a is present, the result is an LFDiscoverLoginInfo
	 * and r is ignored; for example c=1 sets isOnline, and any other value of c leaves it false.
	 */
	public static LFQR extractLfcode(String url) throws UnsupportedEquipmentException{
		boolean isqa = false;
		 if(url.contains("vtqa")){
			 isqa = true;
		 }
		 Uri uri = Uri.parse(url);
		 String type = uri.getQueryParameter("t");
		 if(type == null || !uri.getQueryParameter("t").toLowerCase().equals("c")){
			 throw new UnsupportedEquipmentException();
		 }
		 String body= uri.getQueryParameter("l");
		 String bluetoothKey = uri.getQueryParameter("x");
		 String bluetoothClassic = uri.getQueryParameter("a");
		 String bluetoothLe = uri.getQueryParameter("r");
		 String online = uri.getQueryParameter("c");
		 if(body == null && bluetoothKey == null && online == null && bluetoothClassic == null){
			 if(bluetoothLe != null){
				 LFQRDiscoverResult result = new LFQRDiscoverResult();
				 result.isProd = isqa ? false: true;
				 result.qrResultString = new String(Base64.decode(bluetoothLe, Base64.NO_WRAP));
				 return result;
			 }else{
				 String serial = uri.getQueryParameter("s");
				 if(serial == null){
					 throw new UnsupportedEquipmentException();
				 }
				 LFQRBellusLoginInfo b = new LFQRBellusLoginInfo();
				 b.domain = uri.getHost();
				 b.isProd = isqa ? false: true;
				 b.serial = serial;;
				 return b;
			 }
			 
		 }else{
			 LFDiscoverLoginInfo info = new LFDiscoverLoginInfo();
			 info.isProd = isqa ? false: true;
			 info.domain = uri.getHost();
			 info.bluetoothClassicMac = bluetoothClassic;
			 info.securityId = bluetoothKey;
			 info.bodySerial = body;
			 info.isOnline = online != null && online.equals("1") ? true : false;
			 return info;	 
		 }
	}
}
