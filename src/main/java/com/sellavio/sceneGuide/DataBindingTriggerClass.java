package com.sellavio.sceneGuide;

/**
 * DataBinding的辅助类
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
