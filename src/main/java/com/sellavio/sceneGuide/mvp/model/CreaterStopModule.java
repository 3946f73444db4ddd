/*
 * Runs a two-step server call through RetrofitUtil and reports the outcome to the DataLoadListener
 * that was set last. setListener must come before createrStore, because every callback calls the
 * listener directly.
 */
package com.sellavio.sceneGuide.mvp.model;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates a store: createStoreCommad hands out the new id, storeUpdateCommad then fills in the
 * details under that id. The saved store reaches the listener as a QueryStoresVO.ListBean.
 */
public class CreaterStopModule {
  private DataLoadListener listener;

  public void setListener(DataLoadListener listener) {
    this.listener = listener;
  }

  public void createrStore(final Long logoFileId, final String storeName, final String province,
      final String city, final String district, final String address) {
    RetrofitUtil.getInstance().createStoreCommad(new BaseSubscriber<BaseResponse<JSONObject>>() {
      @Override public void onNext(BaseResponse<JSONObject> response) {
        // The id from the first reply becomes storeId, the method's arguments are copied in as
        // given, and country is fixed.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", response.getData().getString("id"));
        map.put("logoFileId", logoFileId);
        map.put("storeName", storeName);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("address", address);
        map.put("country", "中国");
        RetrofitUtil.getInstance().storeUpdateCommad(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
          @Override public void onNext(BaseResponse<JSONObject> response) {
            // fastjson converts the update reply's data into a ListBean before it reaches success.
            listener.success(JSONObject.toJavaObject(response.getData(), QueryStoresVO.ListBean.class));
          }

          @Override public void onError(Throwable e) {
            // BaseSubscriber's own handling runs first, and then failure receives the same
            // Throwable.
            super.onError(e);
            listener.failure(e);
          }
        });
      }

      @Override public void onError(Throwable e) {
        // A failure in the create step means the update is never sent.
        super.onError(e);
        listener.failure(e);
      }
    });
  }

  public interface DataLoadListener {
    void success(Object object);

    void failure(Throwable e);
  }
}
