/*
 * Holds the local root for net-disk downloads. It is computed once when the class loads and ends
 * with the platform separator, so a disk's folder name can be appended directly.
 */
package com.belderix.iydnetdisk.util;

import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

/**
 * Where net-disk files are kept: each disk saves its downloads under rootPath plus its own folder
 * name, e.g. rootPath + "baidu/".
 */
public class NetDiskConfig {

    public static String rootPath = StoragePaths.getAppRoot() + "netdisk" + File.separator;
}
