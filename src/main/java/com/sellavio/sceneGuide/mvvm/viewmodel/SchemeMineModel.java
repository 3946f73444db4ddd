/*
 * Exposes the space and style type lists of SchemeMineRepository as LiveData, with the repository
 * supplied through its @Inject constructor.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.sellavio.sceneGuide.mvvm.repository.SchemeMineRepository;
import com.sellavio.sceneGuide.ui.entities.StyleTypeVO;

import java.util.List;

import javax.inject.Inject;

public class SchemeMineModel extends ViewModel {
    private  SchemeMineRepository schemeMineRepository;


    /**
     * Package-private, so instances come from SchemeMineModel_Factory or other code in this
     * package.
     */
    @Inject
    SchemeMineModel(SchemeMineRepository infoRepository) {
        this.schemeMineRepository = infoRepository;
    }
    public LiveData<List<StyleTypeVO>> getSpaceList() {
        return schemeMineRepository.getSpaceList();

    }

    public LiveData<List<StyleTypeVO>> getStyleList() {
        return schemeMineRepository.getStyleList();

    }

}
