/*
 * A UMD book whose chapters come from UmdParser, opened on the file with cachePath as both its
 * output locations. A chapter's text file is turned into HTML beside it the first time that
 * chapter is asked for.
 */
package com.belderix.iydreader.book;

import com.belderix.iydtools.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class UmdDocument extends BookDocument {
	private UmdParser zipReader = new UmdParser();

	public UmdDocument(File file) {
		super(file);
		zipReader.open(file.getAbsolutePath(), cachePath, cachePath);
		setChapterList(zipReader.getChapterList());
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
		List<ChapterInfo> infos = getChapterList();
		if (infos != null) {
			for (ChapterInfo info : infos) {
				if (chapterid.equals(info.chapterId)) {
					String path = info.path + ".html";
					File file = new File(path);
					// An HTML file already present is reused, so each chapter is converted once.
					if (file.exists()) {
						return path;
					} else {
						String chaOriContent;
						try {
							// 读取文件，加html标签。
							chaOriContent = org.zeroturnaround.zip.commons.FileUtils.readFileToString(
									new File(info.path), "UTF-8");
							String htmlContent = contentToHtml(chaOriContent,
									info.title, true);
							FileUtil.writeStringToFile(htmlContent, path);
						} catch (IOException e) {
							e.printStackTrace();
						}
						// The path is returned even when reading or writing failed.
						return path;
					}
				}
			}
		}
		// An unknown id or a missing chapter list gives null.
		return null;
	}

	@Override
	public void parseChapters() {

	}

}
