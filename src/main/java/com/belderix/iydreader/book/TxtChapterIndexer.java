/*
 * Splits a plain-text book into chapters by byte offset, saves that list to a UTF-8 cache file,
 * and reads a chapter's bytes back on request. The constructor guesses the charset from a
 * byte-order mark or UTF-8 byte patterns and gets a ByteSignature for it, whose width sets the
 * scan margins. loadChapters either parses the cache or scans for headings with scanChapters,
 * falling back to fixed-size blocks when the scan gives one chapter or none. Chapters longer than
 * blockSize are cut into chunks that end near a line break. getContent and getTitleById look ids
 * up in chapterMap, so loadChapters must run first.
 */
package com.belderix.iydreader.book;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydreader.encoding.ByteSignature;
import com.belderix.iydreader.encoding.SignatureFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TxtChapterIndexer {
	private File textFile, cacheFile;
	private ArrayList<BookChapter> chapters;
	/**
	 * Id-to-chapter lookup, rebuilt by whichever of loadCache, scanChapters or buildFixedChapters
	 * ran last.
	 */
	private HashMap<String, BookChapter> chapterMap;
	private ByteSignature rules;
	private final String charset;
	/**
	 * Chapters longer than this many bytes are split into chunks, and fixed blocks are read this
	 * many bytes at a time before being cut back to a break.
	 */
	private final int blockSize = 16384;
	private int maxChunkSize;
	/**
	 * Signature width in bytes; scanChapters leaves this many bytes unscanned at the end of each
	 * read.
	 */
	int offset = 0;

	public TxtChapterIndexer(File srcFile, File cacheFile) {
		this.textFile = srcFile;
		this.charset = detectCharset(srcFile);
		this.rules = SignatureFactory.forCharset(charset);
		offset = rules.getWidth();
		this.cacheFile = cacheFile;
		// Byte cap on the text decoded for a title, e.g. width 2 gives 192 bytes.
		maxChunkSize = offset * 96;
	}

	/**
	 * Throws if chapterMap has not been built by loadChapters yet.
	 */
	public String getTitleById(String id) {
		BookChapter chapter = chapterMap.get(id);
		return chapter != null ? chapter.title : null;
	}

	public ArrayList<BookChapter> loadChapters() {
		if (cacheFile.exists()) {
			chapters = loadCache(cacheFile);
		} else {
			// 解析过程
			chapters = scanChapters();
			// A scan giving zero or one chapter is replaced by fixed-size blocks.
			if (chapters != null && chapters.size() <= 1) {
				chapters = buildFixedChapters();
			}
			try {
				// The cache is only written when it did not exist, so appending starts from an
				// empty file.
				cacheFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(cacheFile, true);
				OutputStreamWriter out = new OutputStreamWriter(fos, "UTF-8");
				for (int i = 0; i < chapters.size(); i++) {
					BookChapter chapter = chapters.get(i);
					out.write(chapter.toString());
					out.flush();
				}
				fos.close();
				out.close();
			} catch (IOException e) {
				// On a write failure the in-memory list is still returned, though the cache may
				// hold only part of it.
				e.printStackTrace();
			}
		}
		return chapters;
	}

	/**
	 * Lines that fail to parse or lack an id or name are skipped; on an IOException the chapters
	 * read so far are returned.
	 */
	private ArrayList<BookChapter> loadCache(File file) {
		ArrayList<BookChapter> cacheArr = new ArrayList<BookChapter>();
		chapterMap = new HashMap<String, BookChapter>();
		try {
			FileInputStream fis = new FileInputStream(file);
			InputStreamReader reader = new InputStreamReader(fis, "UTF-8");
			BufferedReader br = new BufferedReader(reader);
			String line = null;
			BookChapter chapter = null;
			while ((line = br.readLine()) != null) {
				chapter = parseLine(line);
				if (isInvalid(chapter)) {
					continue;
				}
				cacheArr.add(chapter);
				chapterMap.put(chapter.getId(), chapter);
			}
			br.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cacheArr;
	}

	private boolean isInvalid(BookChapter chapter) {
		if (chapter == null) {
			return true;
		}
		if (TextUtils.isEmpty(chapter.getId())) {
			return true;
		}
		if (TextUtils.isEmpty(chapter.getName())) {
			return true;
		}
		return false;
	}

	/**
	 * Expects exactly four '|'-separated fields: name, id, start offset and byte length; any other
	 * count yields null.
	 */
	private BookChapter parseLine(String line) {
		BookChapter chapter = null;
		String[] splited = line.split("\\|");
		if (splited != null && splited.length == 4) {
			chapter = new BookChapter();
			chapter.setName(splited[0]);
			chapter.setId(splited[1]);
			chapter.setStart(Integer.valueOf(splited[2]));
			chapter.setLength(Integer.valueOf(splited[3]));
		}
		return chapter;
	}

	/**
	 * Unknown ids fall back to the first chapter; a missing map, no chapter, zero length or a
	 * failed read all give " ".
	 */
	public String getContent(String id) {
		String content = " ";
		if (chapterMap != null) {
			BookChapter chapter = chapterMap.get(id);
			if (chapter == null && (chapters != null && chapters.size() > 0)) {
				chapter = chapters.get(0);
			}
			if (chapter == null) {
				return content;
			} else {
				try {
					if (chapter.getLength() > 0) {
						RandomAccessFile raf = new RandomAccessFile(textFile,
								"r");
						raf.seek(chapter.getStart());
						byte[] b = new byte[chapter.getLength()];
						raf.read(b);
						content = new String(b, charset);
						raf.close();
						return content;
					}
				} catch (IOException e) {
					e.printStackTrace();
					return content;
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					return content;
				}
			}
		}
		return " ";
	}

	/**
	 * Cuts the byte range from start to end into chunks of at most blockSize bytes with ids
	 * idBase.1, idBase.2 and so on, adding each to both the list and chapterMap.
	 */
	private void splitChunks(List<BookChapter> chapters, int start, long end,
			int idBase) {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(textFile, "r");
			byte[] buffer = new byte[blockSize];
			BookChapter chapter = null;
			int bytes = 0;
			int index = 1;
			int chunkLength = 0;
			String chapterName = null;
			do {
				raf.seek(start);
				// Reads no further than end, so the last chunk stops at the range limit.
				bytes = raf.read(buffer, 0, (int) Math.min((long) blockSize, end - start));
				if (bytes <= 0) {
					break;
				}
				chunkLength = bytes;
				// Only a full buffer is cut back to a break; a shorter read keeps all its bytes.
				if (bytes == blockSize) {
					chunkLength = findLineBreak(buffer, bytes);
				}
				chapter = new BookChapter();
				chapter.setId(idBase + "." + index);
				chapter.setStart(start);
				chapterName = new String(buffer, 0, bytes > maxChunkSize ? maxChunkSize
						: bytes, charset);
				chapter.setName(shortTitle(index, chapterName));
				chapter.setLength(chunkLength);
				chapters.add(chapter);
				chapterMap.put(chapter.getId(), chapter);
				// The next chunk skips one byte after this one, e.g. start 0 with chunkLength
				// 16000 gives next start 16001.
				start = start + chunkLength + 1;
				index++;
			} while (start <= end);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@SuppressWarnings("resource")
	private ArrayList<BookChapter> buildFixedChapters() {
		ArrayList<BookChapter> chapters = new ArrayList<BookChapter>();
		if (chapterMap == null) {
			chapterMap = new HashMap<String, BookChapter>();
		} else {
			chapterMap.clear();
		}
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(textFile, "r");
			byte[] buffer = new byte[blockSize];
			int start = 0, bytes = 0, index = 1, chunkLength = 0;
			String chapterName = null;
			BookChapter chapter = null;
			while (true) {
				raf.seek(start);
				bytes = raf.read(buffer);
				if (bytes == -1) {
					break;
				}
				chunkLength = bytes;
				if (bytes == blockSize) {
					chunkLength = findLineBreak(buffer, bytes);
				}
				chapter = new BookChapter();
				chapter.setId(String.valueOf(index));
				chapter.setStart(start);
				chapterName = new String(buffer, 0,
						bytes > maxChunkSize ? maxChunkSize : bytes, charset);
				chapter.setName(index + "." + shortTitle(index, chapterName));
				chapter.setLength(chunkLength);
				chapters.add(chapter);
				chapterMap.put(String.valueOf(index), chapter);
				index++;
				start = start + chunkLength + 1;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return chapters;
	}

	/**
	 * Returns how many bytes of the buffer to keep: a backward search over at most the last 5120
	 * bytes for \r, \n or \t, giving that index plus the signature's byte-order value; index 0 is
	 * never tested.
	 */
	public int findLineBreak(byte[] buffer, int len) {
		int distanceLimit = 5120;
		int pos = len;
		for (int i = len - 1; i > 0; i--) {
			if (buffer[i] == '\r' || buffer[i] == '\n' || buffer[i] == '\t') {
				pos = i + rules.getByteOrder();
				break;
			}
			// The window check only triggers when len is at least 5120, as with a full 16384-byte
			// buffer, stopping at index 11264.
			if (i == len - distanceLimit) {
				pos = len;
				break;
			}
		}
		// When the first pass leaves pos at len, a second pass over the same window looks for a
		// position the signature's matchesBefore accepts.
		if (pos == len) {
			for (int i = len - 1; i > 2; i--) {
				if (rules.matchesBefore(buffer, i)) {
					pos = i;
					break;
				}
				if (i == len - distanceLimit) {
					pos = len;
					break;
				}
			}
		}
		return pos;
	}

	/**
	 * Reads up to 20000 buffers and computes file offsets as 65535 * progress plus the buffer
	 * position, treating each earlier read as a full 65535 bytes.
	 */
	private ArrayList<BookChapter> scanChapters() {
		ArrayList<BookChapter> chapters = new ArrayList<BookChapter>();
		chapterMap = new HashMap<String, BookChapter>();

		try {
			FileInputStream fis = new FileInputStream(textFile);
			byte[] buffer = new byte[65535];
			int len = 0, pos = 0, maxDistance = 0, partChapterOffset = 0, partCount = 0;
			BookChapter chapter = null;
			int progress = 0;
			// How far back to look for a \r before a match, e.g. width 2 gives 30 bytes.
			maxDistance = rules.getWidth() * 15;
			boolean prevData = false;
			Long startTime = System.currentTimeMillis();
			while ((len = fis.read(buffer)) > 0 && progress < 20000) { // 读取64k以内的数据
				pos = 0;
				while (pos < len - offset) {
					// Fires at most once: the first \r opens chapter 0 at offset 0, titled from
					// the bytes before it; it is added only when the next heading closes it.
					if (partCount == 0 && buffer[pos] == '\r') {
						// pos是第一章，特殊处理。对中文字符一定要注意：中文字符不能插入0
						chapter = new BookChapter();
						chapter.setId(String.valueOf(partCount));
						String chapterName = new String(buffer, 0,
								pos > maxChunkSize ? maxChunkSize : pos,
								charset);
						chapter.setName(makeTitle(partCount + 1, chapterName));
						chapter.setStart(0);
						partCount++;
					} else {
						// A match marks a heading candidate; its line start is the match itself at
						// the buffer start or after a byte below '\r', otherwise the nearest
						// preceding \r within maxDistance.
						if (rules.matchesAt(buffer, pos)) {
							if (pos == 0 || (buffer[pos - 1] & 0xFF) < '\r') {
								prevData = true;
								partChapterOffset = pos;
							} else {
								for (int i = pos - 1; i > 0; i--) {
									if (buffer[i] == '\r') {
										// 记录前一个\r的位置
										prevData = true;
										partChapterOffset = i;
										break;
									}
									if (pos - i > maxDistance) {
										break;
									}
								}
							}
						} else if (prevData
								&& (pos > partChapterOffset && pos <= partChapterOffset
										+ ((offset + 1) << 3))) {
							if (rules.matchesAnyAt(buffer, pos)) {
								// 以任意长度数据+\r分割。
								for (int i = pos + 1; i < len; i++) {
									if (buffer[i] == '\r') {
										if (chapter != null) {
											int chapterLen = 65535
													* progress
													+ partChapterOffset
													- chapter.getStart();
											// The previous chapter is closed here; over blockSize,
											// e.g. 20000 bytes, it is replaced by chunks with ids
											// partCount.1, partCount.2 instead of being added
											// whole.
											if (chapterLen > blockSize) {
												splitChunks(chapters,
														chapter.getStart(),
														65535 * progress
																+ partChapterOffset,
														partCount);
											} else {
												chapter.setLength(chapterLen);
												chapters.add(chapter);
												chapterMap.put(
														chapter.getId(),
														chapter);
											}
										}
										// The new chapter's title comes from the bytes between the
										// line start and this \r.
										chapter = new BookChapter();
										chapter.setId(String.valueOf(partCount));
										String chapterName = new String(buffer,
												partChapterOffset,
												(i - partChapterOffset) > maxChunkSize ? maxChunkSize
														: (i - partChapterOffset),
												charset);
										chapter.setName(makeTitle(
												partCount + 1, chapterName));
										chapter.setStart(65535 * progress
												+ partChapterOffset);
										partCount++;
										// Scanning resumes after the \r that ended the title.
										pos = i;
										break;
									}
								}
							}
						} else {
							// Any byte outside the confirmation window clears the pending
							// candidate.
							prevData = false;
						}
					}
					pos++;
				}
				progress++;
			}

			// A fresh stream, so available() stands for the file's total byte count.
			FileInputStream bis = new FileInputStream(textFile);

			// The last open chapter runs to the end of the file, split if it reaches blockSize.
			if (chapter != null) {
				if (bis.available() - chapter.getStart() < blockSize) {
					chapter.setLength(bis.available() - chapter.getStart());
					chapters.add(chapter);
					chapterMap.put(chapter.getId(), chapter);
				} else {
					splitChunks(chapters, chapter.getStart(), bis.available(),
							partCount);
				}
			} else {
				// With no heading found, a file under blockSize becomes one chapter, otherwise the
				// list is emptied; either way loadChapters then builds fixed blocks.
				chapter = new BookChapter();
				chapter.setId(String.valueOf(partCount));
				chapter.setName("第一章");
				chapter.setStart(0);
				if (bis.available() < blockSize) {
					chapter.setLength(bis.available());
					chapters.add(chapter);
					chapterMap.put(String.valueOf(partCount), chapter);
				} else {
					chapterMap.clear();
					chapters.clear();
				}
			}

			// 处理章节长度过小的情况。
			final int minLen = rules.getWidth() * 100;
			List<BookChapter> minChapters = new ArrayList<BookChapter>();
			int chSize = chapters.size() - 1;
			for (int i = 0; i < chSize; i++) {
				BookChapter curChapter = chapters.get(i);
				if (curChapter.getLength() < minLen) {
					minChapters.add(curChapter);
					BookChapter nextChapter = chapters.get(i + 1);
					nextChapter.setName(curChapter.getName());
					nextChapter.setStart(curChapter.getStart());
					nextChapter.setLength(curChapter.getLength()
							+ nextChapter.getLength());
					chapterMap.put(nextChapter.getId(), nextChapter);
				}
			}
			if (minChapters.size() > 0) {
				chapters.removeAll(minChapters);
			}
			Log.d("TXT", "TIME:" + (System.currentTimeMillis() - startTime));
			fis.close();
			bis.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return chapters;
	}

	/**
	 * When the text has the character 第, keeps the line holding it, searching at most 25
	 * characters ahead for its end; e.g. "abc\n第3章 Foo\nbar" gives "第3章Foo" after whitespace is
	 * removed.
	 */
	private String makeTitle(int num, String text) {
		String name = text;
		int chIndex = name.indexOf("第");
		if (chIndex != -1) {
			int len = name.length();
			int start = 0;
			int end = len;
			if (chIndex - 1 < 0) {
				start = 0;
			} else {
				for (int i = chIndex - 1; i >= 0; i--) {
					if (name.charAt(i) == '\n') {
						start = i + 1;
						break;
					}
				}
			}
			int maxIndex = ((chIndex + 25) < len) ? (chIndex + 25) : len;
			for (int i = chIndex + 1; i < maxIndex; i++) {
				if (name.charAt(i) == '\n') {
					end = i;
					break;
				}
			}
			name = name.substring(start, end);
		}
		// An all-whitespace result falls back to a numbered title; otherwise it is capped at 25
		// characters.
		name = name.replaceAll("\\s", "");
		if (TextUtils.isEmpty(name)) {
			name = "第" + num + "章";
		} else {
			if (name.length() > 25) {
				name = name.substring(0, 25);
			}
		}
		return name;
	}

	/**
	 * Same fallback as makeTitle, but with no line selection and a 10-character cap.
	 */
	private String shortTitle(int num, String text) {
		String name = text;
		name = name.replaceAll("\\s", "");
		if (TextUtils.isEmpty(name)) {
			name = "第" + num + "章";
		} else {
			if (name.length() > 10) {
				name = name.substring(0, 10);
			}
		}
		return name;
	}

	/**
	 * Defaults to GBK, also returned for an empty file or on any exception.
	 */
	private String detectCharset(File file) {
		String charset = "GBK";
		byte[] first3Bytes = new byte[3];
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream(new FileInputStream(file));
			boolean checked = false;
			bis.mark(100);
			// read the first 3 bytes of the file.
			int read = bis.read(first3Bytes, 0, 3);
			if (read == -1)
				return charset;
			// A byte-order mark decides the charset outright; the mark bytes are not skipped, so
			// chapter offsets include them.
			if (first3Bytes[0] == (byte) 0xFF && first3Bytes[1] == (byte) 0xFE) {
				charset = "UTF-16LE";
				checked = true;
			} else if (first3Bytes[0] == (byte) 0xFE
					&& first3Bytes[1] == (byte) 0xFF) {
				charset = "UTF-16BE";
				checked = true;
			} else if (first3Bytes[0] == (byte) 0xEF
					&& first3Bytes[1] == (byte) 0xBB
					&& first3Bytes[2] == (byte) 0xBF) {
				charset = "UTF-8";
				checked = true;
			}
			// Rewinds to the first byte so the pattern scan covers the whole file.
			bis.reset();
			if (!checked) {
				// Bytes below 0x80 are passed over; a byte of 0xF0 or more, or a continuation byte
				// with no lead, ends the scan and leaves GBK.
				while ((read = bis.read()) != -1) {
					if (read >= 0xF0)
						break; // 单字节字符编码
					if (0x80 <= read && read <= 0xBF)
						break;
					// A valid two-byte sequence lets the scan go on without deciding.
					if (0xC0 <= read && read <= 0xDF) {
						// 双字节 (0xC0 - 0xDF)
						read = bis.read();
						if (0x80 <= read && read <= 0xBF)
							continue;
						else
							break;
					} else if (0xE0 <= read && read <= 0xEF) {
						// The first valid three-byte sequence settles on UTF-8.
						read = bis.read();
						if (0x80 <= read && read <= 0xBF) {
							read = bis.read();
							if (0x80 <= read && read <= 0xBF) {
								charset = "UTF-8";
								break;
							} else
								break;
						} else
							break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
				}
			}
		}
		return charset;
	}

}
