package com.sellavio.sceneGuide.mvvm.binding.command;

/**
 * An action taking one parameter, run by a BindingCommand.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
