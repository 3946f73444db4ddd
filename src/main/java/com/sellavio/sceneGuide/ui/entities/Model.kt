/*
 * Describes a model file and its metadata, all non-null; Serializable lets instances pass through
 * Java object serialization.
 */
package com.sellavio.sceneGuide.ui.entities

import java.io.Serializable

data class Model(
    val creator: String,
    val copyright: String ,
    val modelFilePath: String,
    val md5Version: String,
    val modelFileSize: Double,
    val logo: String,
    val id: Int,
    val modelFileType: Int,
    val modelFileName: String,
    val softwareVersion: String
) : Serializable
