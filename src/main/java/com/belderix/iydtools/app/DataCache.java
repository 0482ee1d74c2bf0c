/*
 * Stores string values as files, one directory per cache name and process, with optional expiry
 * per entry and bounds on total bytes and file count. DataCache writes and reads the files. Its
 * inner DiskLruStore maps keys to files and keeps a running size, a file count and the last access
 * time of each file. When a write would pass a bound, it evicts the least recently accessed file.
 * After the store is built, a DiskCacheScanner thread fills those totals from the files already on
 * disk. Expiring entries carry a text header that CacheHeaderCodec builds and checks. signParams
 * is a separate helper that builds an MD5 signature over request parameters.
 */
package com.belderix.iydtools.app;

import android.content.Context;

import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings("WeakerAccess")
public class DataCache {

	/**
	 * Instances are keyed by absolute directory path plus "_" and the process id, so each process
	 * builds its own instance per directory.
	 */
	private static Map<String, DataCache> instances = new HashMap<String, DataCache>();

	public static DataCache getDefault(Context ctx) {
		return getNamed(ctx, "IydHttpCache");
	}

	public static DataCache getNamed(Context ctx, String cacheName) {
		File file = new File(ctx.getCacheDir(), cacheName);
		// Default bounds are 50,000,000 bytes and Integer.MAX_VALUE files.
		return getOrCreate(file, 50 * 1000 * 1000, Integer.MAX_VALUE);
	}

	public static DataCache getOrCreate(File dir, long maxSize, int maxCount) {
		DataCache manager = instances.get(dir.getAbsoluteFile() + getProcessSuffix());
		if (manager == null) {
			manager = new DataCache(dir, maxSize, maxCount);
			instances.put(dir.getAbsolutePath() + getProcessSuffix(), manager);
		}
		return manager;
	}

	private static String getProcessSuffix() {
		return "_" + android.os.Process.myPid();
	}

	private DiskLruStore diskStore;

	private DataCache(File dir, long maxSize, int maxCount) {
		// Construction throws if the directory is absent and cannot be created.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new RuntimeException("can't make dirs in " + dir.getAbsolutePath());
		}

		diskStore = new DiskLruStore(dir, maxSize, maxCount);
	}

	public void put(String key, String value) {
		// The old file's size and count are subtracted first because recordWrite adds the new size
		// and one file, so an overwrite changes the totals only by the size difference.
		File file = diskStore.fileFor(key);
		if (file.exists()) {
			diskStore.totalSize.addAndGet(-diskStore.sizeOf(file));
			diskStore.fileCount.addAndGet(-1);
		}
		BufferedWriter bos = null;
		try {
			// Write failures are printed, not thrown, and recordWrite still runs from the finally
			// block.
			bos = new BufferedWriter(new FileWriter(file), 1024);
			bos.write(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.flush();
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			diskStore.recordWrite(file);
		}
	}

	public void putWithExpiry(String key, String value, int expiryInSeconds) {
		put(key, CacheHeaderCodec.buildHeader(expiryInSeconds, value));
	}

	public String getAsString(String key) {
		String result = null;
		// Reading refreshes the entry's access time, which moves it to the back of the eviction
		// order.
		File file = diskStore.touch(key);
		if (file.exists()) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(file));

				String currentLine;
				String readData = "";
				while ((currentLine = reader.readLine()) != null) {
					readData += currentLine;
				}

				// A value without a valid header never expires and is returned unchanged; an
				// expired value is deleted and null is returned.
				if (!CacheHeaderCodec.isExpired(readData)) {
					result = CacheHeaderCodec.stripHeader(readData);
				} else {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					remove(key);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return result;
	}

	public boolean remove(String key) {
		return diskStore.remove(key);
	}

	/**
	 * Removes local_timestamp and ref from the caller's maps, then joins each entry as &key=value
	 * in each map's iteration order, appends &language= and the locale, prefixes token and returns
	 * the MD5; for example, token t and map {a=1} give t&a=1&language= followed by the locale.
	 */
	public static String signParams(String token, Map<String, String>... maps) {
		String md5SrcStr = "";
		for (int i=0; i<maps.length; i++) {
			Map<String, String> map = maps[i];
			map.remove("local_timestamp");
			map.remove("ref");
	        for (Map.Entry<String, String> entry : map.entrySet()) {
	        	md5SrcStr += "&" + entry.getKey() + "=" + entry.getValue();
	        }
		}
		md5SrcStr += "&language=" + LocaleUtil.getLocale();
		md5SrcStr = token + md5SrcStr;
		IydLog.e("bookbrief", "getMd5String md5SrcStr=" + md5SrcStr);
		return Md5Utils.md5String(md5SrcStr);
	}

	/**
	 * Header format: 13-digit save timestamp, '-', expiry in seconds, ' ', then the data.
	 */
	static private class CacheHeaderCodec {

		private static boolean isExpired(String input) {
			return isExpiredHeader(input.getBytes());
		}

		/**
		 * Returns false when there is no header; for example, header 0000000001000-60 strips to a
		 * saved time of 1000 and expires once now passes 1000 + 60 × 1000 = 61000 ms.
		 */
		private static boolean isExpiredHeader(byte[] bytes) {
			String[] split = splitHeader(bytes);
			if (split == null || split.length != 2) {
				return false;
			}

			String savedTimeData = split[0];
			while (savedTimeData.startsWith("0")) {
				savedTimeData = savedTimeData.substring(1, savedTimeData.length());
			}

			long savedTimestamp = Long.valueOf(savedTimeData);
			long revivalTime = Long.valueOf(split[1]);

			return System.currentTimeMillis() > savedTimestamp + revivalTime * 1000;
		}

		private static String buildHeader(int expiryDuration, String data) {
			String header = timestampPrefix(expiryDuration);
			return header + data;
		}

		private static String stripHeader(String input) {
			if (input != null && hasHeader(input.getBytes())) {
				return input.substring(input.indexOf(' ') + 1, input.length());
			}
			return input;
		}

		/**
		 * A header needs more than 15 bytes, a '-' at index 13 and the first space after index 14,
		 * which leaves at least one expiry digit.
		 */
		private static boolean hasHeader(byte[] bytes) {
			return bytes != null &&
					bytes.length > 15 &&
					bytes[13] == '-' &&
					indexOfChar(bytes, ' ') > 14;
		}

		private static String[] splitHeader(byte[] bytes) {
			if (hasHeader(bytes)) {
				return new String[] { new String(copyOfRange(bytes, 0, 13)), new String(copyOfRange(bytes, 14, indexOfChar(bytes, ' '))) };
			} else {
				return null;
			}
		}

		private static int indexOfChar(byte[] arr, char c) {
			for (int i = 0; i < arr.length; i++) {
				if (arr[i] == c) {
					return i;
				}
			}

			return -1;
		}

		/**
		 * Pads with zeros when to runs past the end of the array, and throws if from exceeds to.
		 */
		private static byte[] copyOfRange(byte[] original, int from, int to) {
			int newLength = to - from;
			if (newLength < 0)
				throw new IllegalArgumentException(from + " > " + to);
			byte[] copy = new byte[newLength];
			System.arraycopy(original, from, copy, 0,
					Math.min(original.length - from, newLength));
			return copy;
		}

		/**
		 * Pads the epoch milliseconds with leading zeros to 13 digits to fit the fixed header
		 * layout.
		 */
		private static String timestampPrefix(int expiryDuration) {
			String timestamp = "" + System.currentTimeMillis();
			while(timestamp.length() < 13) {
				timestamp = "0" + timestamp;
			}

			return timestamp + "-" + expiryDuration + " ";
		}
	}

	public class DiskLruStore {
		/**
		 * Running byte and file totals, changed by writes and evictions and set outright by
		 * DiskCacheScanner when its scan ends.
		 */
		final AtomicLong totalSize;

		final AtomicInteger fileCount;

		protected File cacheDir;

		private final long maxSize;
		private final int maxCount;
		/**
		 * Last access time per file, which drives eviction; iteration happens inside synchronized
		 * on the map, as Collections.synchronizedMap requires.
		 */
		final Map<File, Long> accessTimes = Collections.synchronizedMap(new HashMap<File, Long>());

		private DiskLruStore(File cacheDir, long maxSize, int maxCount) {
			this.cacheDir = cacheDir;
			this.maxSize = maxSize;
			this.maxCount = maxCount;
			this.totalSize = new AtomicLong();
			this.fileCount = new AtomicInteger();
			scanExistingFiles();
		}

		private void scanExistingFiles() {
			new Thread(new DiskCacheScanner(this)).start();
		}

		private void recordWrite(File file) {
			int currentCount = fileCount.get();
			int targetCount = currentCount + 1;
			// Example with maxCount 3 and fileCount 3: target 4 evicts the oldest file, the count
			// drops to 2, target 3 passes, and the count then rises back to 3.
			while (targetCount > maxCount) {
				long savedSpace = evictOldest();
				totalSize.addAndGet(-savedSpace);
				currentCount = fileCount.addAndGet(-1);
				targetCount = currentCount + 1;
			}
			fileCount.addAndGet(1);

			long length = sizeOf(file);
			long totalSize = this.totalSize.get();
			// Evicts the oldest files until the new length fits under maxSize, then adds it;
			// stamping the current time makes this file the newest entry.
			while (totalSize + length > maxSize) {
				long savedSpace = evictOldest();
				totalSize = this.totalSize.addAndGet(-savedSpace);
			}
			totalSize = this.totalSize.addAndGet(length);
			Long now = System.currentTimeMillis();
			file.setLastModified(now);

			accessTimes.put(file, now);
		}

		private File touch(String key) {
			File file = fileFor(key);
			Long now = System.currentTimeMillis();
			file.setLastModified(now);
			accessTimes.put(file, now);
			return file;
		}

		private File fileFor(String key) {
			// The file name is the decimal hashCode of the key, so keys with equal hash codes
			// share one file.
			return new File(cacheDir, "" + key.hashCode());
		}

		private boolean remove(String key) {
			File file = touch(key);
			return file.delete();
		}

		/**
		 * Scans linearly for the smallest access time and returns that file's size, read before
		 * deletion, or 0 when no times are recorded; the entry is dropped only if deletion
		 * succeeds.
		 */
		private long evictOldest() {
			long result = 0;

			File oldest = null;
			if (!accessTimes.isEmpty()) {
				Long currentlyOldestDate = null;
				Set<Map.Entry<File, Long>> files = accessTimes.entrySet();
				synchronized (accessTimes) {
					for (Map.Entry<File, Long> entry : files) {
						if (oldest == null) {
							oldest = entry.getKey();
							currentlyOldestDate = entry.getValue();
						} else {
							Long maybeOldestDate = entry.getValue();
							if (maybeOldestDate < currentlyOldestDate) {
								oldest = entry.getKey();
								currentlyOldestDate = maybeOldestDate;
							}
						}
					}
				}
				result = sizeOf(oldest);
				if (oldest.delete()) {
					accessTimes.remove(oldest);
				}
			}

			return result;
		}

		final long sizeOf(File value) {
			return value.length();
		}
	}
}
