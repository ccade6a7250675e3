/*
 * Subclasses the support library FileProvider without changing any of its behavior.
 */
package com.mivorio.dev623845.app683582;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
