/*
 * Callback that maps a file path to a new name string.
 */
package com.brarevex.ge.utils.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
