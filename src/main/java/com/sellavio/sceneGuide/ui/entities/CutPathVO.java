/*
 * Serializable wrapper around a list of cut-path entries; the setter stores and the getter returns
 * the same list reference without copying.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class CutPathVO implements Serializable {
    private List<DesignerCollocationVO.ProductListBean.cutPath> cutPaths;

    public List<DesignerCollocationVO.ProductListBean.cutPath> getCutPaths() {
        return cutPaths;
    }

    public void setCutPaths(List<DesignerCollocationVO.ProductListBean.cutPath> cutPaths) {
        this.cutPaths = cutPaths;
    }
}
