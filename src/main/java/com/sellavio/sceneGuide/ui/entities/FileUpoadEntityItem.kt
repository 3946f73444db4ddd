/*
 * Immutable record of one uploaded file's checksum, size, names and URL.
 */
package com.sellavio.sceneGuide.ui.entities

/**
 * fileSize is kept as a String, so callers must parse it before doing arithmetic.
 */
data class FileUpoadEntityItem(
    val fileMd5: String,
    val fileSize: String,
    val name: String,
    val originalName: String,
    val url: String
)
