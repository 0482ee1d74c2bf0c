/*
 * Callback for one attention-kind download, created by DownloadKnowledgeItemAction with the item
 * and the request event. It posts transfer progress as status 1. On success it unpacks the archive
 * into root + file name, deletes the archive, posts status 2 and opens the first top-level HTML
 * page in KnowledgeDetailActivity. A failure in the transfer or in the unpack posts status 3
 * instead.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge;

import android.content.Intent;

import cn.velvinor.knowledge.KnowledgeDetailActivity;

import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledge2;
import com.belderix.iydcore.event.bookcity.knowledge.DownloadKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.KnowledgeDownloadStatusEvent;
import com.belderix.iydcore.utils.UtilsConfig;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;

import java.io.File;

import okhttp3.Headers;

import org.zeroturnaround.zip.ZipUtil;

class KnowledgeAttentionDownloadCallback extends FileDownloadCallback {
	
	/**
	 * The owning action supplies the event bus and the application used as the intent's context.
	 */
	final DownloadKnowledgeItemAction downloadAction;
	final AttentionKnowledge2 attentionItem;
	/**
	 * The request's flag, id and caller are echoed in every event this callback posts.
	 */
	final DownloadKnowledgeEvent downloadEvent;

	KnowledgeAttentionDownloadCallback(DownloadKnowledgeItemAction action, String path, AttentionKnowledge2 item, DownloadKnowledgeEvent event) {
		super(path);
		downloadAction = action;
		attentionItem = item;
		downloadEvent = event;
	}

	@Override
	public void onFailure(int statusCode, String message, Throwable error) {
		KnowledgeDownloadStatusEvent finishEvent = new KnowledgeDownloadStatusEvent();
		finishEvent.setKnowledgeItem(attentionItem);
		finishEvent.setFlag(downloadEvent.getFlag());
		finishEvent.setStatus(3);
		finishEvent.setDownloadId(downloadEvent.getId());
		downloadAction.mEventBus.post(finishEvent);
	}

	@Override
	public void onSuccess(int statusCode, Headers response, File file) {
		if (!new File(UtilsConfig.getRootPath()).exists()) {
			new File(UtilsConfig.getRootPath()).mkdirs();
		}
		String localPath = UtilsConfig.getRootPath() + attentionItem.getFileName();
		try {
			// The unpack runs while holding the lock on IydLog.class, so it never overlaps another
			// block that locks that class.
			synchronized (IydLog.class) {
				IydLog.reportMainThread();
				// unpack the downloaded archive into the item's directory
				ZipUtil.unpack(file, new File(localPath));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An Exception or an OutOfMemoryError during the unpack posts status 3 and returns
			// before the archive is deleted or any page is opened.
			KnowledgeDownloadStatusEvent finishEvent = new KnowledgeDownloadStatusEvent();
			finishEvent.setKnowledgeItem(attentionItem);
			finishEvent.setFlag(downloadEvent.getFlag());
			finishEvent.setStatus(3);
			finishEvent.setDownloadId(downloadEvent.getId());
			downloadAction.mEventBus.post(finishEvent);
			return;
		} catch (OutOfMemoryError oom) {
			KnowledgeDownloadStatusEvent finishEvent = new KnowledgeDownloadStatusEvent();
			finishEvent.setKnowledgeItem(attentionItem);
			finishEvent.setFlag(downloadEvent.getFlag());
			finishEvent.setStatus(3);
			finishEvent.setDownloadId(downloadEvent.getId());
			downloadAction.mEventBus.post(finishEvent);
			return;
		}
		// The archive is removed only after a successful unpack. Status 2 is posted before the
		// detail page is requested.
		file.delete();
		KnowledgeDownloadStatusEvent finishEvent = new KnowledgeDownloadStatusEvent();
		finishEvent.setKnowledgeItem(attentionItem);
		finishEvent.setFlag(downloadEvent.getFlag());
		finishEvent.setStatus(2);
		finishEvent.setDownloadId(downloadEvent.getId());
		downloadAction.mEventBus.post(finishEvent);

		// Only top-level entries are scanned, and the first name ending in ".html" or ".htm" wins.
		// listFiles has no fixed order, so with several pages the choice is not defined. If none
		// match, no page opens.
		for (File localfile : new File(localPath).listFiles()) {
			String path = localfile.getAbsolutePath();
			if (path.endsWith(".html") || path.endsWith(".htm")) {
				Intent intent = new Intent();
				intent.putExtra("url", UtilsConfig.getFileUriPrefix() + path);
				intent.putExtra("showTitle", false);
				intent.putExtra("isFullUrl", true);
				intent.putExtra("knowledgeItem", JsonUtil.toJson2(attentionItem));
				intent.putExtra("knowledgeFlag", downloadEvent.getFlag());
				intent.setClass(downloadAction.mIydApp, KnowledgeDetailActivity.class);
				downloadAction.mEventBus.post(new OpenActivityEvent(downloadEvent.getCaller(), intent));
				break;
			}
		}
	}

	@Override
	public void onProgress(long done, long total) {
		// For example, done 300 of total 1200 posts status 1 carrying those two sizes and the
		// request id.
		KnowledgeDownloadStatusEvent uiEvent = new KnowledgeDownloadStatusEvent();
		uiEvent.setKnowledgeItem(attentionItem);
		uiEvent.setFlag(downloadEvent.getFlag());
		uiEvent.setStatus(1);
		uiEvent.setTotalSize(total);
		uiEvent.setDownloadedSize(done);
		uiEvent.setDownloadId(downloadEvent.getId());
		downloadAction.mEventBus.post(uiEvent);
	}
}
