/*
 * Thin typed wrapper over one private SharedPreferences file. Each preference getter returns a
 * fixed default when its key was never written. Each setter writes and commits at once.
 */
package com.prirero.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * The member's stored session: who is logged in, where, and the device's details.
 */
public class Prefs {

	/**
	 * All keys live in this one file, so every Prefs instance, on any Context, reads and writes
	 * the same values.
	 */
	private static final String PREFS_NAME = "PrireRoPrefs";
	private SharedPreferences prefs;

	public Prefs(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app.
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private void put(String key, String value) {
		// commit writes synchronously on the calling thread.
		prefs.edit().putString(key, value).commit();
	}

	private long getLong(String key) {
		// Unset ids read as 0, so getUserID returns 0 when no member is stored.
		return prefs.getLong(key, 0);
	}

	private void setLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public long getUserID() {
		return getLong("UserID");
	}

	public void setUserID(long userId) {
		setLong("UserID", userId);
	}

	public String getUsername() {
		return prefs.getString("Username", "");
	}

	public void setUsername(String username) {
		put("Username", username);
	}

	public String getUseremail() {
		return prefs.getString("Useremail", "");
	}

	public void setUseremail(String useremail) {
		put("Useremail", useremail);
	}

	public String getP() {
		return prefs.getString("P", "");
	}

	public void setP(String p) {
		put("P", p);
	}

	public String getAPPUSERCODE() {
		return prefs.getString("APPUSERCODE", "");
	}

	public void setAPPUSERCODE(String appUserCode) {
		put("APPUSERCODE", appUserCode);
	}

	public long getCountryID() {
		return getLong("CountryID");
	}

	public void setCountryID(long countryId) {
		setLong("CountryID", countryId);
	}

	public long getRegionID() {
		return getLong("RegionID");
	}

	public void setRegionID(long regionId) {
		setLong("RegionID", regionId);
	}

	public long getCityID() {
		return getLong("CityID");
	}

	public void setCityID(long cityId) {
		setLong("CityID", cityId);
	}

	public void setZipCode(String zipCode) {
		put("ZipCode", zipCode);
	}

	public double getLatitude() {
		// Coordinates are stored as strings and parsed back; an unset value reads as 0.0.
		return Double.parseDouble(prefs.getString("Latitude", "0.0"));
	}

	public void setLatitude(double latitude) {
		put("Latitude", String.valueOf(latitude));
	}

	public double getLongitude() {
		return Double.parseDouble(prefs.getString("Longitude", "0.0"));
	}

	public void setLongitude(double longitude) {
		put("Longitude", String.valueOf(longitude));
	}

	public String getDeviceInfo() {
		return prefs.getString("DeviceInfo", "");
	}

	public void setDeviceInfo(String deviceInfo) {
		put("DeviceInfo", deviceInfo);
	}

	public void setDeviceOs(String deviceOs) {
		put("DeviceOs", deviceOs);
	}

	public int getMiles() {
		// Defaults to 100 when never set.
		return prefs.getInt("Miles", 100);
	}

	public void setMiles(int miles) {
		prefs.edit().putInt("Miles", miles).commit();
	}

	public String getPrefAlbumName() {
		return prefs.getString("AlbumName", "");
	}

	public void setPrefAlbumName(String albumName) {
		put("AlbumName", albumName);
	}

	/** The installed build's version code, as the manifest gives it. */
	public int getAppVersion(Context context) {
		try {
			// Reads the versionCode of this app's own package; a failed lookup gives 0.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			return 0;
		}
	}

	public boolean shouldUpgradeDb() {
		// Reads true until setShouldUpgradeDb(false) is stored, so a fresh install reports true.
		return prefs.getBoolean("ShouldUpgradeDb", true);
	}

	public void setShouldUpgradeDb(boolean shouldUpgradeDb) {
		prefs.edit().putBoolean("ShouldUpgradeDb", shouldUpgradeDb).commit();
	}
}
