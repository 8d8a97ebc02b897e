/*
 * Declares a FileProvider subclass that adds no behavior of its own.
 */
package com.brarevex.ge.provider;

import androidx.core.content.FileProvider;

public class DownloadProvider extends FileProvider {
}
