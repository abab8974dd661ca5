/*
 * Empties the app's internal and external cache folders. It recurses through each one, deleting
 * every file and emptied subfolder but keeping the two folders themselves.
 */
package com.chuangyelian.library_base.base_util;

import android.content.Context;

import java.io.File;

public class CacheUtil {

    /**
     * Deletes everything in the app's internal and external cache folders.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A null folder, such as a missing external cache, and a plain file, whose listFiles gives
        // null, both end the recursion here.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            // Contents are deleted first because a folder can only be deleted once it is empty.
            file.delete();
        }
    }
}
