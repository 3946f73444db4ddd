/*
 * An empty public class with no fields, methods or state.
 */
package com.sellavio.sceneGuide;

public class DataBindingInfo {
}
