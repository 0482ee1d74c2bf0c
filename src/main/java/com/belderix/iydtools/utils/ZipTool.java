/*
 * Extracts archives into a directory and packs a file or directory tree into a new archive, using
 * java.util.zip. unzipFile delegates to extractZip without overwriting. extractZip writes each
 * entry whose canonical destination lies inside destDir and skips existing same-size files unless
 * cover is set. It reports progress to an optional listener. zipFile walks the source recursively
 * through addToZip, naming entries by their path from the source's own name down.
 */
package com.belderix.iydtools.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipTool {

	public static boolean unzipFile(String srcPath, String destPath) {
		boolean result = false;
		if (srcPath != null && destPath != null) {
			File sourceFile = new File(srcPath);
			File destDir = new File(destPath);
			IydLog.i("dxb", "ZipTool");
			result = extractZip(sourceFile, destDir, false, null);
		}

		return result;
	}

	/**
	 * Returns false for null or missing input and for any exception partway through; entries
	 * already written stay on disk. Example: with five entries, two of them same-size files
	 * already present and cover false, the listener gets only (5,1), (5,2) and (5,3), since
	 * skipped entries are not counted.
	 */
	public static boolean extractZip(File sourceFile, File destDir, boolean cover, SizeChangeListener listener) {
		if (sourceFile == null || destDir == null || !sourceFile.exists()) {
			return false;
		}

		destDir.mkdirs();

		boolean result = true;
		try {
			ZipFile zipFile = new ZipFile(sourceFile);
			Enumeration<? extends ZipEntry> zipEnum = zipFile.entries();
			int sum = zipFile.size();
			int count = 0;
			while (zipEnum.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) zipEnum.nextElement();
				if (!entry.isDirectory()) {
					long size = entry.getSize();
					String fileName = destDir.getPath() + File.separatorChar + entry.getName();
					File destFile = new File(fileName);
					// An entry name such as ../x resolves outside destDir and is skipped without
					// being counted.
					if (!isInsideDir(destDir, destFile)) {
						continue;
					}
					if (!cover && destFile.exists() && destFile.length() == size) {
						continue;
					} else {
						FileUtil.createParentDirs(destFile.getAbsolutePath());
						destFile.createNewFile();
						InputStream in = zipFile.getInputStream(entry);
						FileOutputStream out = new FileOutputStream(destFile);
						byte[] buffer = new byte[1024 * 10];
						int length = -1;
						while ((length = in.read(buffer)) != -1) {
							out.write(buffer, 0, length);
						}
						in.close();
						out.close();
					}
				} else {
					String dirName = entry.getName();
					// isDirectory is true exactly when the name ends in '/', so this drops that
					// trailing slash.
					dirName = dirName.substring(0, dirName.length() - 1);
					String fileName = destDir.getPath() + File.separatorChar + dirName;
					File destFile = new File(fileName);
					if (!isInsideDir(destDir, destFile)) {
						continue;
					}
					if (destFile.exists()) {
						continue;
					}
					destFile.mkdirs();
				}
				if (listener != null) {
					listener.onSizeChanged(sum, ++count);
				}
			}
			if (zipFile != null) {
				zipFile.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The separator suffix stops a sibling such as /data/out2 from matching /data/out; the
		// equality check admits the directory itself.
		String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
		return filePath.equals(dirPath) || filePath.startsWith(prefix);
	}

	public static void zipFile(File source, String outputFile) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outputFile));
		addToZip(source, out, "");
		out.close();
	}

	private static void addToZip(File source, ZipOutputStream out, String base) throws IOException {
		// At top level base is empty, so the entry is just the file's name. Deeper entries are
		// joined with File.separator, for example book/a.txt for a.txt inside directory book.
		// Empty directories produce no entry.
		String path = base + (base.trim().length() == 0 ? "" : File.separator) + source.getName();
		if (source.isDirectory()) {
			File[] childFileList = source.listFiles();
			for (File child : childFileList) {
				addToZip(child, out, path);
			}
		} else {
			byte[] buff = new byte[1024 * 10];
			int length = -1;

			BufferedInputStream in = new BufferedInputStream(new FileInputStream(source), buff.length);
			out.putNextEntry(new ZipEntry(path));
			while ((length = in.read(buff)) != -1) {
				out.write(buff, 0, length);
			}
			in.close();
			out.flush();
			out.closeEntry();
		}
	}

}
