/*
 * Lists one Baidu net disk directory by name in ascending order on a worker thread and sends the
 * result to a handler as a what-0 message. arg2 is -1 when the list is missing or the status
 * carries an error. Otherwise arg2 is 200 and the bundle holds the converted entries and the
 * directory. Folders and files accepted by NetworkUtil.isSupportedFile become ImportFile objects,
 * and each is also recorded in the shared map under its local save path.
 */
package com.belderix.iydnetdisk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydnetdisk.util.NetDiskConfig;
import com.belderix.iydnetdisk.util.NetworkUtil;
import com.belderix.iydtools.utils.Md5Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ListFilesTask implements Runnable {
    final BaiduPCSClient client;
    final String directory;
    final Handler handler;
    /**
     * Shared with the caller and written from this thread; keys are rootPath + "baidu/" + file
     * name, so two remote files with the same name map to one key and the later one wins.
     */
    final Map fileMap;


    ListFilesTask(BaiduPCSClient client, String directory, Handler handler,
                  Map fileMap) {
        this.client = client;
        this.directory = directory;
        this.handler = handler;
        this.fileMap = fileMap;
    }

    @Override
    public void run() {
        Message message = new Message();
        Bundle bundle = new Bundle();
        BaiduPCSActionInfo.PCSListInfoResponse response = client.list(directory, "name", "asc");
        // A response with no list reports failure the same way as an error status below.
        if ((response == null) || (response.list == null)) {
            message.what = 0;
            message.arg2 = -1;
            handler.sendMessage(message);
        } else if ((response.status != null) && (response.status.errorCode != 0)) {
            message.what = 0;
            message.arg2 = -1;
            handler.sendMessage(message);
        } else {
            List<ImportFile> fileinfoList = new ArrayList<ImportFile>();
            for (int i = 0; i < response.list.size(); i++) {
                BaiduPCSActionInfo.PCSCommonFileInfo fileinfo = response.list.get(i);
                if (fileinfo.isDir || NetworkUtil.isSupportedFile(fileinfo.path)) {
                    ImportFile file = new ImportFile();
                    // The id is the MD5 of the remote path, so it stays the same across listings
                    // of the same file.
                    file.id = Md5Utils.md5String(fileinfo.path);
                    file.name = NetworkUtil.fileName(fileinfo.path);
                    file.path = fileinfo.path;
                    file.lastModifyDate = fileinfo.mTime;
                    file.unitSize = NetworkUtil.formatSize(fileinfo.size);
                    file.isFile = !fileinfo.isDir;
                    file.bookTag = 3;
                    fileinfoList.add(file);
                    fileMap.put(NetDiskConfig.rootPath + "baidu/" + file.name, file);
                }
            }
            message.what = 0;
            message.arg2 = 200;
            bundle.putSerializable("fileinfoList",
                    (Serializable) fileinfoList);
            bundle.putString("filepath", directory);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }
}
