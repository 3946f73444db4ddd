package com.sellavio.sceneGuide.mvvm.base;

import androidx.annotation.NonNull;

/**
 * Model of one list row; it keeps the screen model that owns the list.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
