/*
 * Keeps process-wide static channel, version and product values, with getters that return fixed
 * defaults whenever a value is null or empty. Each init method reads one tag from a file ending in
 * iydchannel.xml, found by searching the system etc directory recursively. It does so only when
 * IydLog reports are enabled, and keeps the caller's value when that read yields nothing or fails.
 * getFullChannelId combines a build.prop suffix, the stored channel id and the app package's
 * mmiap.xml. Screen size and network type helpers read from the given Context.
 */
package com.belderix.iydtools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class ChannelInfo {

	private static String productName;
	// 5.9.0.9
	private static String versionName;
	// 590009
	private static String versionCode;

	/**
	 * Set and read only through the two accessors below; it has no default, so it stays null until
	 * set.
	 */
	private static String channelSource;
	public static String getChannelSource() {
		return channelSource;
	}

	public static void setChannelSource(String source) {
		channelSource = source;
	}

	/**
	 * Returns the first collected path ending in iydchannel.xml, in directory listing order, or
	 * null. The match is on the path suffix, so a name such as xiydchannel.xml also matches.
	 */
	private static String findChannelFile() {
		String rootPath = Environment.getRootDirectory().getPath() + File.separator + "etc";
		List<String> paths = new ArrayList<String>();
		paths = listAllFiles(rootPath);
		for (String filePath : paths) {
			if (filePath.endsWith("iydchannel.xml")) {
				return filePath;
			}
		}
		return null;
	}

	/**
	 * Collects absolute paths of every regular file under strPath, depth first. A missing path
	 * gives an empty list, and an empty directory returns before the loop.
	 */
	private static List<String> listAllFiles(String strPath) {
		List<String> filenames = new ArrayList<String>();
		File dir = new File(strPath);

		if (dir.exists()) {
			File[] files = dir.listFiles();
			if (files.length == 0) {
				System.out.println("文件夹是空的!");
				return filenames;
			} else {
				for (File file : files) {
					if (file.isDirectory()) {
						filenames.addAll(listAllFiles(file.getAbsolutePath()));
					} else {
						String strFileName = file.getAbsolutePath();

						filenames.add(strFileName);
					}
				}
			}
		}
		return filenames;
	}

	/**
	 * Returns null without touching the file system unless IydLog reporting is enabled. When no
	 * channel file exists, path is null, so the stream constructor throws; the catch keeps data
	 * null, and initChannelNum falls back to its argument.
	 */
	private static String readChannelNumFromEtc() {
		String data = null;
		if (IydLog.getReportEnabled()) {

			try {
				String path = findChannelFile();
				IydLog.i("channel", "getChannelNumFromEtc path=" + path);
				FileInputStream fis = new FileInputStream(path);
				data = XmlTagReader.getTagValue(fis, "channelnum");
			} catch (Exception e) {
				e.printStackTrace();
			}
			IydLog.i("channel", "getChannelNumFromEtc data=" + data);
		}

		return data;
	}

	/**
	 * Same flow as readChannelNumFromEtc, reading the channeltype tag instead.
	 */
	private static String readChannelTypeFromEtc() {
		String data = null;

		if (IydLog.getReportEnabled()) {

			try {
				String path = findChannelFile();
				FileInputStream fis = new FileInputStream(path);
				data = XmlTagReader.getTagValue(fis, "channeltype");
			} catch (Exception e) {
				e.printStackTrace();
			}
			IydLog.i("channel", "getChannelTypeFromEtc data=" + data);
		}

		return data;
	}

	/**
	 * Same flow again for the channelid tag.
	 */
	private static String readChannelIdFromEtc() {
		String data = null;

		if (IydLog.getReportEnabled()) {

			try {
				String path = findChannelFile();
				FileInputStream fis = new FileInputStream(path);
				data = XmlTagReader.getTagValue(fis, "channelid");
			} catch (Exception e) {
				e.printStackTrace();
			}
			IydLog.i("channel", "getChannelIdFromEtc data=" + data);
		}

		return data;
	}

	/**
	 * Example: with reporting off, initChannelNum("123") stores "123". With reporting on and a
	 * non-empty channelnum in the file, the file value wins over the argument.
	 */
	public static void initChannelNum(String num) {
		String num1 = readChannelNumFromEtc();
		if (TextUtils.isEmpty(num1)) {
			channelNum = num;
		} else {
			channelNum = num1;
		}
	}

	public static void initChannelType(String type) {
		String type1 = readChannelTypeFromEtc();
		if (TextUtils.isEmpty(type1)) {
			channelType = type;
		} else {
			channelType = type1;
		}
	}

	/**
	 * Like initChannelNum. getFullChannelId reads channelId directly, so before this runs it sees
	 * null rather than a default.
	 */
	public static void initChannelId(String id) {
		String id1 = readChannelIdFromEtc();
		if (TextUtils.isEmpty(id1)) {
			channelId = id;
		} else {
			channelId = id1;
		}
	}

	public static String getVersionName() {
		return versionName;
	}

	public static void setVersionName(String versionName) {
		ChannelInfo.versionName = versionName;
	}

	public static void setVersionCode(String versionCode) {
		ChannelInfo.versionCode = versionCode;
	}

	public static void setProductName(String productName) {
		ChannelInfo.productName = productName;
	}

	/**
	 * Filled only by the init methods; the getters below substitute defaults while these are null
	 * or empty.
	 */
	private static String channelNum;
	private static String channelType;
	private static String channelId;

	public static String getChannelNum(Context context) {

		String version = "998000129";

		if (!TextUtils.isEmpty(channelNum)) {
			version = channelNum;
		}

		return version;
	}

	public static String getChannelType(Context context) {

		String version = "store";

		if (!TextUtils.isEmpty(channelType)) {
			version = channelType;
		}

		return version;
	}

	/**
	 * The second field of a two-field build.prop channel takes precedence; otherwise channelId is
	 * used. Only the exact value "yidongMM" gets the first mmiap.xml channel appended, and only
	 * when that channel is not a number equal to zero. Example: suffix "yidongMM" with channel
	 * "0581" gives "yidongMM#cmiap#0581", while channel "000" adds nothing. An empty result
	 * becomes "website".
	 */
	public static String getFullChannelId(Context context) {

		String result = getChannelSuffix();
		if (TextUtils.isEmpty(result)) {
			result = channelId;
		}
		if ("yidongMM".equals(result)) {
			final String cm = getMmiapChannel(context);
			if (cm != null && !isZeroValue(cm)) {
				result += "#cmiap#" + cm;
			}
		}

		return TextUtils.isEmpty(result) ? "website" : result;
	}

	public static String getProductName(Context context) {
		String name = "belderix";

		if (!TextUtils.isEmpty(productName)) {
			name = productName;
		}

		return name;
	}

	/**
	 * Parses getVersionCodeString, so an unset versionCode yields the parsed default.
	 */
	public static int getVersionCode(Context context) {
		int code = 0;
		try {
			// A non-numeric versionCode throws here, so 0 is returned.
			code = Integer.parseInt(getVersionCodeString(context));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return code;
	}

	public static String getVersionNameOrDefault(Context context) {
		String version = "5.9.0.9";

		if (!TextUtils.isEmpty(versionName)) {
			version = versionName;
		}

		return version;
	}

	public static String getVersionCodeString(Context context) {

		String version = "590009";

		if (!TextUtils.isEmpty(versionCode)) {
			version = versionCode;
		}

		return version;
	}

	/**
	 * Takes the text after the first ro.belderix.channel= up to the next newline and splits it on
	 * '#'. Example: "ro.belderix.channel=a#b\n" gives ["a", "b"]. A missing key gives null. With
	 * no newline after the key, substring throws and the catch also leaves null.
	 */
	private static String[] readBuildPropChannel() {
		String[] channelInfo = null;
		try {
			String str = FileUtil.readFileToString("/system/build.prop");
			if (!TextUtils.isEmpty(str)) {
				final String key = "ro.belderix.channel=";
				int index = str.indexOf(key);
				if (index != -1) {
					index += key.length();
					final int endIndex = str.indexOf("\n", index);
					str = str.substring(index, endIndex);
					channelInfo = str.split("#");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channelInfo;
	}

	/**
	 * Only exactly two '#'-separated fields count. "a#b" gives "b", while "a" or "a#b#c" give
	 * null. "a#" also gives null, because split drops the trailing empty field.
	 */
	public static String getChannelSuffix() {
		String suffix = null;
		final String[] channelInfo = readBuildPropChannel();
		if (channelInfo != null && channelInfo.length == 2) {
			suffix = channelInfo[1];
		}
		return suffix;
	}

	/**
	 * Uses only the first channel tag value; an empty list gives null.
	 */
	private static String getMmiapChannel(Context context) {
		String cm = null;
		final List<ChannelItem> channelItems = readMmiapChannels(context);
		if (channelItems != null && channelItems.size() > 0) {
			cm = channelItems.get(0).getChannel();
		}

		return cm;
	}

	/**
	 * True only when cm parses as an int equal to zero, such as "0", "-0" or "000". Non-numeric or
	 * out-of-range text is swallowed and gives false.
	 */
	private static boolean isZeroValue(String cm) {
		boolean isZero = false;
		try {
			if (Integer.valueOf(cm) == 0) {
				isZero = true;
			}
		} catch (Throwable e) {
		}
		return isZero;
	}

	private static class ChannelItem {
		private String channel = null;

		public String getChannel() {
			return channel;
		}

		public void setChannel(String channel) {
			this.channel = channel;
		}
	}

	/**
	 * Reads mmiap.xml from the installed package file, whose path is requested only on API 8 and
	 * later, and wraps each channel tag value in a ChannelItem. A null context, an older API level
	 * or any exception leaves the list empty or partly filled rather than throwing.
	 */
	private static List<ChannelItem> readMmiapChannels(Context context) {
		List<ChannelItem> items = new ArrayList<ChannelItem>();

		try {
			if (context != null) {
				String zipPath = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					zipPath = context.getPackageResourcePath();
				}

				List<String> fields = null;
				if (zipPath != null) {
					fields = XmlTagReader.getTagValues(ZipHelper.openEntryStream(zipPath, "mmiap.xml"),
							"channel");
				}

				if (fields != null && fields.size() > 0) {
					for (int i = 0; i < fields.size(); i++) {
						ChannelItem item = new ChannelItem();
						item.setChannel(fields.get(i));
						items.add(item);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return items;
	}

	/**
	 * Pixel sizes come from the display metrics of the context's resources.
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Returns "wlan" for an available Wi-Fi network and the NetworkInfo extra info for other
	 * available types, which may itself be null. Returns an empty string when no network is active
	 * or available, or when the lookup throws.
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		String netWorkType = "";
		try {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isAvailable()) {
				if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
					netWorkType = "wlan";
				} else {
					netWorkType = ni.getExtraInfo();
				}
			}
		} catch (Exception e) {
		}
		return netWorkType;
	}
}
