/*
 * Runs on its own thread to sum the sizes and count of the files already in the store's directory
 * and to seed their access times from lastModified.
 */
package com.belderix.iydtools.app;

import java.io.File;

class DiskCacheScanner implements Runnable {

	final DataCache.DiskLruStore store;

	DiskCacheScanner(DataCache.DiskLruStore store) {
		this.store = store;
	}

	@Override
	public void run() {
		int count = 0;
		int size = 0;

		File[] cachedFiles = store.cacheDir.listFiles();
		// listFiles gives null for an unreadable directory, and then the totals stay untouched.
		if (cachedFiles != null)
		{
			for (File cachedFile : cachedFiles)
			{
				size += store.sizeOf(cachedFile);
				count += 1;
				store.accessTimes.put(cachedFile, cachedFile.lastModified());
			}

			store.totalSize.set(size);
			store.fileCount.set(count);
		}
	}

}
