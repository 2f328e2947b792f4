/*
 * Reports whether device location is switched on and sends the user to the system settings to
 * enable it.
 */
package com.bratetec.member.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.bratetec.member.model.Consumer;

/**
 * 檢測GPS工具 判斷GPS是否打開
 * 
 */
public class GpsUtil {
	/**
	 * 判斷GPS是否開啟，GPS或者AGPS開啟一個就認为是開啟的
	 * 
	 * @param context
	 * @return true 表示開啟
	 */
	public static final boolean isOPen(final Context context) {
		// For example, GPS off with network location on still gives true; false comes only when
		// both providers are disabled.
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// 通过GPS衛星定位，定位级別可以精确到街(通过24顆衛星定位，在室外和空旷的地方定位準确、速度快)
		boolean gps = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// 通过WLAN或移动网络(3G/2G)確定的位置(也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物(建筑群或茂密的深林等)密集的地方定位)
		boolean network = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		if (gps || network) {
			return true;
		}

		return false;
	}

	/**
	 * 轉到系統設定界面，讓用户打開GPS
	 * 
	 * @param context
	 */
	public static final void openGPS(final Activity context,
			final Consumer<Boolean> positiveCallBack) {
		// Opens the location source settings screen; on any exception it falls back to the general
		// settings screen, which is started without a catch of its own.
		try {
			// 转到手機设置界面，用户设置GPS
			Intent intent = new Intent(
					android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			context.startActivity(intent);
		} catch (Exception e) {
			Intent intent = new Intent(
					android.provider.Settings.ACTION_SETTINGS);
			context.startActivity(intent);
		}
	}
}
