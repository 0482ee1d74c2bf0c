/*
 * Network or download event that carries data, progress, sizes and speed. On top of
 * DialogClickEvent's tags 0 to 2, it reads tag 5 as writing and tag 6 as paused.
 */
package com.belderix.iydtools.app;

public class IydNetEvent extends DialogClickEvent {
	
	public long speed;
	
	public String data;
	
	/**
	 * 总进度
	 */
	public int progress;
	
	/**
	 * 文件总大小
	 */
	public long totalSize;
	
	/**
	 * 写入磁盘文件总大小
	 */
	public long writeSize;
	
	/**
	 * 下载文件总大小
	 */
	public int downloadSize;
	
	public Class<?> cls;

    public String id;

	public int flags;
	
	public int index;
	
	public boolean isWriting() {
		return tag == 5;
	}

    public boolean isPaused() {
        return tag == 6;
    }

	/**
	 * The text leaves out error, tag and flags.
	 */
	@Override
	public String toString() {
		return "IydBaseNetEvent{" +
				"index=" + index +
				", cls=" + cls +
                ", id='" + id + '\'' +
				", data='" + data + '\'' +
				", progress=" + progress +
				", totalSize=" + totalSize +
				", writeSize=" + writeSize +
				", speed=" + speed +
				", downloadSize=" + downloadSize +
				'}';
	}
}
