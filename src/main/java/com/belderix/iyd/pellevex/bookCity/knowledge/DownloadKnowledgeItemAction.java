/*
 * Handles knowledge download requests from the event bus on a background thread. Each request
 * first posts a status-0 event. The flag then picks one of four item kinds, and each branch checks
 * the item, builds a local archive path and passes the download to the settings manager with a
 * callback. That callback reports progress as status 1, unpacks the archive, and finishes with
 * status 2 or 3. isUnderRoot is shared by all four branches so that an item's file name always
 * resolves inside the configured root.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.DownloadKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.KnowledgeDownloadStatusEvent;
import com.belderix.iydcore.utils.UtilsConfig;
import com.belderix.iydtools.app.BaseAction;

import java.io.File;
import java.io.IOException;

public class DownloadKnowledgeItemAction extends BaseAction {

	public DownloadKnowledgeItemAction(Context context) {
		super(context);
	}
	
	/**
	 * Only request events are handled. The status-0 notice goes out before any branch runs, so
	 * listeners see a start even when the item is rejected right after with status 3. A flag
	 * outside 0 to 3 gets the status-0 event and nothing more.
	 */
	public void onEventBackgroundThread(DownloadKnowledgeEvent event) {
		if (event.isRequest()) {
			KnowledgeDownloadStatusEvent notifyEvent = new KnowledgeDownloadStatusEvent();
			notifyEvent.setKnowledgeItem(event.getKnowledgeItem());
			notifyEvent.setFlag(event.getFlag());
			notifyEvent.setStatus(0);
			mEventBus.post(notifyEvent);
			if (event.getFlag() == 0) {
				downloadLatstKnowledgeItem(event);	
			} else if (event.getFlag() == 1) {
				downloadHotKnowledgeItem(event);
			} else if (event.getFlag() == 2) {
				downloadAttentionKnowledgeItem(event);
			} else if (event.getFlag() == 3) {
				downloadFavKnowledgeItem(event);
			}
		}
	}
	
	//下载最新文件
	private void downloadLatstKnowledgeItem(DownloadKnowledgeEvent event) {
		LatestKnowledge item = (LatestKnowledge) event.getKnowledgeItem();
		// A null item, an empty zip URL, or a file name that resolves outside the root ends the
		// request here with status 3, and no download starts.
		if (item == null || TextUtils.isEmpty(item.getZipUrl()) || !isUnderRoot(item.getFileName())) {
			KnowledgeDownloadStatusEvent finishEvent = new KnowledgeDownloadStatusEvent();
			finishEvent.setKnowledgeItem(item);
			finishEvent.setFlag(event.getFlag());
			finishEvent.setStatus(3);
			finishEvent.setDownloadId(event.getId());
			mEventBus.post(finishEvent);
			return;
		}
		// The extension is everything from the URL's last dot. A URL ending in "k12.zip" with file
		// name "k12" gives root + "k12.zip", which sits beside the root + "k12" directory the
		// callback unpacks into.
		String extra = item.getZipUrl().substring(item.getZipUrl().lastIndexOf("."));
		String path = UtilsConfig.getRootPath() + item.getFileName() + extra;
		// The callback gets the original event, so every later status event and the final page
		// open carry the same flag, id and caller.
		mIydApp.getSettingsManager().download(item.getZipUrl(), event.getCaller(), event.getId(), null, false, new KnowledgeLatestDownloadCallback(this, path, item, event));
	}
	
	//下载热点文件
	private void downloadHotKnowledgeItem(DownloadKnowledgeEvent event) {
		HotKnowledge2 item = (HotKnowledge2) event.getKnowledgeItem();
		if (item == null || TextUtils.isEmpty(item.getZipUrl()) || !isUnderRoot(item.getFileName())) {
			KnowledgeDownloadStatusEvent finishEvent = new KnowledgeDownloadStatusEvent();
			finishEvent.setKnowledgeItem(item);
			finishEvent.setFlag(event.getFlag());
			finishEvent.setStatus(3);
			mEventBus.post(finishEvent);
			return;
		}
		String extra = item.getZipUrl().substring(item.getZipUrl().lastIndexOf("."));
		String path = UtilsConfig.getRootPath() + item.getFileName() + extra;
		mIydApp.getSettingsManager().download(item.getZipUrl(), event.getCaller(), event.getId(), null, false, new KnowledgeHotDownloadCallback(this, path, item, event));
	}
	
	//下载关注文件
	private void downloadAttentionKnowledgeItem(DownloadKnowledgeEvent event) {
		AttentionKnowledge2 item = (AttentionKnowledge2) event.getKnowledgeItem();
		if (item == null || TextUtils.isEmpty(item.getZipUrl()) || !isUnderRoot(item.getFileName())) {
			KnowledgeDownloadStatusEvent finishEvent = new KnowledgeDownloadStatusEvent();
			finishEvent.setKnowledgeItem(item);
			finishEvent.setFlag(event.getFlag());
			finishEvent.setStatus(3);
			mEventBus.post(finishEvent);
			return;
		}
		String extra = item.getZipUrl().substring(item.getZipUrl().lastIndexOf("."));
		String path = UtilsConfig.getRootPath() + item.getFileName() + extra;
		mIydApp.getSettingsManager().download(item.getZipUrl(), event.getCaller(), event.getId(), null, false, new KnowledgeAttentionDownloadCallback(this, path, item, event));
	}
	
	//下载收藏文件
	private void downloadFavKnowledgeItem(DownloadKnowledgeEvent event) {
		FavoriteKnowledge2 item = (FavoriteKnowledge2) event.getKnowledgeItem();
		if (item == null || TextUtils.isEmpty(item.getZipUrl()) || !isUnderRoot(item.getFileName())) {
			KnowledgeDownloadStatusEvent finishEvent = new KnowledgeDownloadStatusEvent();
			finishEvent.setKnowledgeItem(item);
			finishEvent.setFlag(event.getFlag());
			finishEvent.setStatus(3);
			mEventBus.post(finishEvent);
			return;
		}
		String extra = item.getZipUrl().substring(item.getZipUrl().lastIndexOf("."));
		String path = UtilsConfig.getRootPath() + item.getFileName() + extra;
		// The favorite kind uses DownloadKnowledgeCallback and gives it the same path, item and
		// event as the other kinds.
		mIydApp.getSettingsManager().download(item.getZipUrl(), event.getCaller(), event.getId(), null, false, new DownloadKnowledgeCallback(this, path, item, event));
	}

	/**
	 * Builds root + fileName and resolves both it and the root to canonical paths, which removes
	 * "." and ".." segments. The target is accepted only if it equals the root or starts with the
	 * root plus a separator. With root "/r", the name "/k" passes as "/r/k", while "2" fails as
	 * "/r2". Any IOException counts as outside.
	 */
	private static boolean isUnderRoot(String fileName) {
		try {
			String root = new File(UtilsConfig.getRootPath()).getCanonicalPath();
			String target = new File(UtilsConfig.getRootPath() + fileName).getCanonicalPath();
			String prefix = root.endsWith(File.separator) ? root : root + File.separator;
			return target.equals(root) || target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
}
