/*
 * Plain holder for one book purchase request: ids and name, position, recharge notice, raw network
 * data, confirmation mode, download scope, current chapter and an opaque transferData string. All
 * fields are public and unvalidated, so any string may be null.
 */
package cn.velvinor.bookdownload.bookpayer;

public class BookPayInfo {
                public String bookId;
                public String bookName;
                public String position;
                public String rechargeNotice;
                public String netData;
                public String confirmMode;
                public boolean isAllChapterDownload;//章节是否全部下载，true表示下载全部章节
                public String chapterId;//当前章节id
                public String transferData;
                public boolean isShowOpenVip;
                /**
                 * Prints every field for logging; strings are quoted, isAllChapterDownload is
                 * printed bare while isShowOpenVip is also wrapped in quotes.
                 */
                @Override
                public String toString() {
                    return "BookPayInfo{" +
                            "bookId='" + bookId + '\'' +
                            ", bookName='" + bookName + '\'' +
                            ", position='" + position + '\'' +
                            ", rechargeNotice='" + rechargeNotice + '\'' +
                            ", netData='" + netData + '\'' +
                            ", confirmMode='" + confirmMode + '\'' +
                            ", isAllChapterDownload=" + isAllChapterDownload +
                            ", chapterId='" + chapterId + '\'' +
                            ", transferData='" + transferData + '\'' +
                            ", isShowOpenVip='" + isShowOpenVip + '\'' +
                            '}';
                }
            }
