/*
 * Adds nothing to FileProvider and inherits all of its behaviour unchanged.
 */
package com.sellavio.sceneGuide.ui.component;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
