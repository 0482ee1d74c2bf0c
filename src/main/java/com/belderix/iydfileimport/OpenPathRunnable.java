/*
 * Runnable that browses a given path in the file fragment. If it runs after the fragment has been
 * detached, the isAdded check makes it do nothing.
 */
package com.belderix.iydfileimport;

/**
 * 在 fragment 仍附加时打开指定路径的 Runnable。
 */
class OpenPathRunnable implements Runnable {

    final MobileFileFragment fragment;
    final String path;

    OpenPathRunnable(MobileFileFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.dismissDialogPending = true;
            fragment.browseDirectoryRecursive(path);
        }
    }
}
