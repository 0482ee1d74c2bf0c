/*
 * A plain-text book that builds its chapter list with TxtChapterIndexer and renders one chapter at
 * a time to an HTML file under cachePath.
 */
package com.belderix.iydreader.book;

import java.io.File;

public class TxtDocument extends BookDocument {

	private TxtChapterIndexer indexer;

	public TxtDocument(File file) {
		super(file);
		// The chapter list cache is cachePath followed by v2_list.catalog.
		String cachePath = buildCachePath();
		File cacheFile = new File(cachePath);
		this.indexer = new TxtChapterIndexer(file, cacheFile);
		setChapterList(indexer.loadChapters());
	}

	private String buildCachePath() {
		StringBuffer sb = new StringBuffer();
		sb.append(cachePath).append("v").append(2).append("_")
				.append("list.catalog");
		return sb.toString();
	}

	/**
	 * 返回章节内容的文件路径
	 * 
	 * @param chapterid
	 *            章节id
	 * @return 返回章节内容html文件路径。
	 */
	@Override
	public String getChapterContent(String chapterid) {
		// One HTML file per chapter id, e.g. id "3.1" gives cachePath + "3.1_2.html".
		String path = cachePath + chapterid + "_2.html";
		String chaOriContent = indexer.getContent(chapterid);
		String chapterTitle = indexer.getTitleById(chapterid);
		// The HTML is rebuilt from the source text on every call and passed with the path to
		// ensureFile.
		String htmlContent = contentToHtml(chaOriContent, chapterTitle, false);
		ensureFile(htmlContent, path);
		return path;
	}

	@Override
	public void parseChapters() {
		if (indexer != null) {
			setChapterList(indexer.loadChapters());
		}
	}

}
