/*
 * Extends the AndroidX FileProvider without adding or overriding anything, so it behaves exactly
 * like FileProvider.
 */
package com.soltevel.avionics;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
