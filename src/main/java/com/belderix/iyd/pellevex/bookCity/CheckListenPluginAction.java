/*
 * Makes sure the text-to-speech plugin files are present before listening starts. If the plugin
 * directory exists, every base name in FILE_LIST must match some file in it, ignoring the
 * extension. At the first missing name the bundled zip is unpacked into the plugin dir once. If
 * the directory is absent, the zip is unpacked unconditionally. Either way, a FlagEvent(true) is
 * posted afterwards.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.d.FlagEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

import org.zeroturnaround.zip.ZipUtil;

public class CheckListenPluginAction extends BaseAction {

    /**
     * Names are compared without extensions, so a file such as bd_etts_text.dat satisfies the
     * entry bd_etts_text.
     */
    private static final String[] FILE_LIST = {"bd_etts_speech_female_en", "bd_etts_speech_male_en", "bd_etts_text_en",
            "bd_etts_speech_female", "bd_etts_speech_male", "bd_etts_text"};

    public CheckListenPluginAction(Context application) {
        super(application);
    }

    public void onEventBackgroundThread(FlagEvent event) {
        if (!event.isRequest()) {
            return;
        }
        File file = new File(StoragePaths.getTtsPluginPath());
        // isDirectory is false both when the path does not exist and when it is a plain file, and
        // both cases take the unpack branch below.
        if (file.isDirectory()) {
            File[] files = file.listFiles();

            for (String s : FILE_LIST) {
                IydLog.i("ListenBook", "s:" + s);
                boolean isExist = false;

                for (File f : files) {
                    IydLog.i("ListenBook", "getFileName:" + FileUtil.getFileNameWithoutExtension(f.getAbsolutePath()));
                    if (FileUtil.getFileNameWithoutExtension(f.getAbsolutePath()).equals(s)) {
                        IydLog.i("ListenBook", "---->OK");
                        isExist = true;
                        break;
                    }
                }
                // A missing resource file means the plugin has to be unpacked again
                if (!isExist) {
                    // Locking on IydLog.class serialises both unpack paths with each other and
                    // with any other code that locks the same class object.
                    synchronized (IydLog.class) {
                        IydLog.i("ListenBook", "unpack plugin 1");
                        ZipUtil.unpack(new File(StoragePaths.getMscZipPath()), new File(StoragePaths.getPluginDir()));
                        // One unpack restores the whole plugin, so the loop stops rather than
                        // unpacking again for each later missing name.
                        break;
                    }
                }
            }
        } else {
            synchronized (IydLog.class) {
                IydLog.i("ListenBook", "unpack plugin 2");
                ZipUtil.unpack(new File(StoragePaths.getMscZipPath()), new File(StoragePaths.getPluginDir()));
            }
        }

        // This is posted only after any unpack has returned, so listeners hear about it once the
        // files are in place.
        mEventBus.post(new FlagEvent(true));
    }
}
