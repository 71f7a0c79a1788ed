// Stand-in for com.qiyukf.nimlib.util.storage.NimStorageType (not served by any registry): the SDK's storage folders.
package com.qiyukf.nimlib.util.storage;

public enum NimStorageType {
    TYPE_TEMP("temp/"),
    TYPE_VIDEO("video/");

    private final String folder;

    NimStorageType(String folder) {
        this.folder = folder;
    }

    public String getStoragePath() {
        return folder;
    }
}
