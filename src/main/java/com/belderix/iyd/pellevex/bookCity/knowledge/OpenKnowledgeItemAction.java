/*
 * Opens the detail page of one knowledge item, or asks for it to be downloaded when it is not yet
 * unpacked. Flag 0 to 3 selects LatestKnowledge, HotKnowledge2, AttentionKnowledge2 or
 * FavoriteKnowledge2. If root + file name exists, the first top-level HTML file is opened in
 * KnowledgeDetailActivity. Otherwise a DownloadKnowledgeEvent is posted with the same flag, item,
 * caller and id. DownloadKnowledgeItemAction handles that event, and its callbacks open the same
 * page after unpacking. A read is tracked whenever an activity is attached.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.velvinor.knowledge.KnowledgeDetailActivity;

import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.DownloadKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.OpenKnowledgeItemEvent;
import com.belderix.iydcore.utils.UtilsConfig;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.JsonUtil;
import com.belderix.iydtools.utils.EventTracker;

import java.io.File;

public class OpenKnowledgeItemAction extends BaseAction {

	public OpenKnowledgeItemAction(Context context) {
		super(context);
	}
	
	public void onEventBackgroundThread(OpenKnowledgeItemEvent event) {
		// A null item is ignored, and flags outside 0 to 3 fall through the switch with no effect.
		if (event.isRequest() && event.getKnowledgeItem() != null) {
			switch (event.getFlag()) {
			case 0: { //最新知识详情页
				// The cast relies on flag 0 always carrying a LatestKnowledge.
				LatestKnowledge latestItem = (LatestKnowledge) event.getKnowledgeItem();
				// An item without a zip URL does nothing at all, not even tracking.
				if (!TextUtils.isEmpty(latestItem.getZipUrl())) {
					String localPath = UtilsConfig.getRootPath() + latestItem.getFileName();
					File localFile = new File(localPath);
					// Existence of the unpacked directory is the only test of an earlier download.
					// A directory with no top-level .html or .htm file opens nothing and starts no
					// new download.
					if (localFile.exists()) {
						for (File file : localFile.listFiles()) {
							String path = file.getAbsolutePath();
							// The extras match those the download callbacks put, so the detail
							// page gets the same input whether the item was already local or just
							// downloaded.
							if (path.endsWith(".html") || path.endsWith(".htm")) {
								Intent intent = new Intent();
								intent.putExtra("url", UtilsConfig.getFileUriPrefix() + path);
								intent.putExtra("showTitle", false);
								intent.putExtra("isFullUrl", true);
								intent.putExtra("knowledgeItem", JsonUtil.toJson2(latestItem));
								intent.putExtra("knowledgeFlag", event.getFlag());
								intent.setClass(mIydApp, KnowledgeDetailActivity.class);
								mEventBus.post(new OpenActivityEvent(event.getCaller(), intent));
								break;
							}
						}
					} else {
						// The download is handed off by event instead of done here. It keeps the
						// id and caller so that status events and the later page open reach the
						// same requester.
						DownloadKnowledgeEvent downloadEvent = new DownloadKnowledgeEvent(event.getFlag(), latestItem, event.getCaller(), event.getId());
						mEventBus.post(downloadEvent);
					}
					// Tracking runs in both branches, so a read is recorded even when only a
					// download was started.
					if (event.getActivity() != null) {
						EventTracker.trackActivityEventShort(event.getActivity(), "knowledge.library", "read", latestItem.getTitle());
					}
				}
				break;
			}
				
			case 1: { //热点知识详情页
				// Flag 1 follows the same steps with a HotKnowledge2 item.
				HotKnowledge2 hotItem = (HotKnowledge2) event.getKnowledgeItem();
				if (!TextUtils.isEmpty(hotItem.getZipUrl())) {
					String localPath = UtilsConfig.getRootPath() + hotItem.getFileName();
					File localFile = new File(localPath);
					if (localFile.exists()) {
						for (File file : localFile.listFiles()) {
							String path = file.getAbsolutePath();
							if (path.endsWith(".html") || path.endsWith(".htm")) {
								Intent intent = new Intent();
								intent.putExtra("url", UtilsConfig.getFileUriPrefix() + path);
								intent.putExtra("showTitle", false);
								intent.putExtra("isFullUrl", true);
								intent.putExtra("knowledgeItem", JsonUtil.toJson2(hotItem));
								intent.putExtra("knowledgeFlag", event.getFlag());
								intent.setClass(mIydApp, KnowledgeDetailActivity.class);
								mEventBus.post(new OpenActivityEvent(event.getCaller(), intent));
								break;
							}
						}
					} else {
						DownloadKnowledgeEvent downloadEvent = new DownloadKnowledgeEvent(event.getFlag(), hotItem, event.getCaller(), event.getId());
						mEventBus.post(downloadEvent);
					}
					if (event.getActivity() != null) {
						EventTracker.trackActivityEventShort(event.getActivity(), "knowledge.library", "read", hotItem.getTitle());
					}
				}
				break;
			}
				
			case 2: { //关注知识详情页
				// Flag 2 follows the same steps with an AttentionKnowledge2 item.
				AttentionKnowledge2 attentionItem = (AttentionKnowledge2) event.getKnowledgeItem();
				if (!TextUtils.isEmpty(attentionItem.getZipUrl())) {
					String localPath = UtilsConfig.getRootPath() + attentionItem.getFileName();
					File localFile = new File(localPath);
					if (localFile.exists()) {
						for (File file : localFile.listFiles()) {
							String path = file.getAbsolutePath();
							if (path.endsWith(".html") || path.endsWith(".htm")) {
								Intent intent = new Intent();
								intent.putExtra("url", UtilsConfig.getFileUriPrefix() + path);
								intent.putExtra("showTitle", false);
								intent.putExtra("isFullUrl", true);
								intent.putExtra("knowledgeItem", JsonUtil.toJson2(attentionItem));
								intent.putExtra("knowledgeFlag", event.getFlag());
								intent.setClass(mIydApp, KnowledgeDetailActivity.class);
								mEventBus.post(new OpenActivityEvent(event.getCaller(), intent));
								break;
							}
						}
					} else {
						DownloadKnowledgeEvent downloadEvent = new DownloadKnowledgeEvent(event.getFlag(), attentionItem, event.getCaller(), event.getId());
						mEventBus.post(downloadEvent);
					}
					if (event.getActivity() != null) {
						EventTracker.trackActivityEventShort(event.getActivity(), "knowledge.library", "read", attentionItem.getTitle());
					}
				}
				break;
			}
			case 3: { //收藏知识详情页
				// Flag 3 follows the same steps with a FavoriteKnowledge2 item.
				FavoriteKnowledge2 favoriteItem = (FavoriteKnowledge2) event.getKnowledgeItem();
				if (!TextUtils.isEmpty(favoriteItem.getZipUrl())) {
					String localPath = UtilsConfig.getRootPath() + favoriteItem.getFileName();
					File localFile = new File(localPath);
					if (localFile.exists()) {
						for (File file : localFile.listFiles()) {
							String path = file.getAbsolutePath();
							if (path.endsWith(".html") || path.endsWith(".htm")) {
								Intent intent = new Intent();
								intent.putExtra("url", UtilsConfig.getFileUriPrefix() + path);
								intent.putExtra("showTitle", false);
								intent.putExtra("isFullUrl", true);
								intent.putExtra("knowledgeItem", JsonUtil.toJson2(favoriteItem));
								intent.putExtra("knowledgeFlag", event.getFlag());
								intent.setClass(mIydApp, KnowledgeDetailActivity.class);
								mEventBus.post(new OpenActivityEvent(event.getCaller(), intent));
								break;
							}
						}
					} else {
						DownloadKnowledgeEvent downloadEvent = new DownloadKnowledgeEvent(event.getFlag(), favoriteItem, event.getCaller(), event.getId());
						mEventBus.post(downloadEvent);
					}
					if (event.getActivity() != null) {
						EventTracker.trackActivityEventShort(event.getActivity(), "knowledge.library", "read", favoriteItem.getTitle());
					}
				}
				break;
			}
			}
			
		}
	}
}
