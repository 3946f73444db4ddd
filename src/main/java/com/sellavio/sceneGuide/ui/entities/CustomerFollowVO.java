/*
 * Declares a serializable type with no fields, accessors or behaviour.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class CustomerFollowVO implements Serializable {

}
