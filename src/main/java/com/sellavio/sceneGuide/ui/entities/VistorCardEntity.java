/*
 * Empty Serializable type with no fields or methods.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class VistorCardEntity implements Serializable {

}
