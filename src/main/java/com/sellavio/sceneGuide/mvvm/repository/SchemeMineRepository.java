/*
 * Loads the space-type and style-type lists for the store in Constant.storeID through
 * RetrofitUtil, and publishes each list into its own LiveData with an extra entry put in front.
 * Each getter starts a new request and returns the same LiveData instance at once. Callers observe
 * that instance and get the list when onNext posts it. A repeated call sends another request and
 * posts again into the same holder. Nothing is posted from onError or when the response data is
 * null.
 */
package com.sellavio.sceneGuide.mvvm.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.StyleTypeVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SchemeMineRepository {

    /**
     * One holder per list, created once and shared by every getter call, so observers attached
     * earlier also receive later results.
     */
    private MutableLiveData<List<StyleTypeVO>> spaceMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<List<StyleTypeVO>> styleMutableLiveData = new MutableLiveData<>();

    @Inject
    SchemeMineRepository() {
    }

    /**
     * Returns before the request finishes, so the LiveData may still hold the previous list or no
     * value yet.
     */
    public LiveData<List<StyleTypeVO>> getSpaceList() {
        updateSpace();
        return spaceMutableLiveData;
    }

    public LiveData<List<StyleTypeVO>> getStyleList() {
        updateStyle();
        return styleMutableLiveData;
    }

    /**
     * Sends storeId as the only request parameter and posts the result into spaceMutableLiveData.
     */
    private void updateSpace() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getSpaceTypeList(map, new BaseSubscriber<BaseResponse<List<StyleTypeVO>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<List<StyleTypeVO>> listBaseResponse) {
                if (listBaseResponse.data != null) {
                    List<StyleTypeVO> spaceTypeList = listBaseResponse.data;
                    StyleTypeVO styleTypeVO = new StyleTypeVO();
                    styleTypeVO.setName("不限");
                    styleTypeVO.setId("");
                    // Changes the response list in place by putting a 不限 entry with an empty id at
                    // index 0, so a response of [A, B] is posted as [不限, A, B].
                    spaceTypeList.add(0, styleTypeVO);
                    // postValue hands the value to the main thread, so this works on whatever
                    // thread the callback runs on.
                    spaceMutableLiveData.postValue(spaceTypeList);
                }
            }
        });
    }

    /**
     * Works like updateSpace, but calls getStyleTypeList and fills styleMutableLiveData.
     */
    private void updateStyle() {
        LogUtil.Log("测试风格");
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);

        RetrofitUtil.getInstance().getStyleTypeList(map, new BaseSubscriber<BaseResponse<List<StyleTypeVO>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<List<StyleTypeVO>> listBaseResponse) {
                if (listBaseResponse.data != null) {
                    List<StyleTypeVO> styleTypeList = listBaseResponse.data;
                    StyleTypeVO styleTypeVO = new StyleTypeVO();
                    styleTypeVO.setName("不限");
                    styleTypeVO.setId("");
                    styleTypeList.add(0, styleTypeVO);
                    styleMutableLiveData.postValue(styleTypeList);
                }
            }
        });
    }

}
