/*
 * A category tree node: a name, a parent id, an integer type and a list of child nodes of the same
 * class. The tree can nest to any depth.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class ClassifyManageVO implements Serializable {
    private String classifyName;
    /**
     * The parent is referenced by id string, not by object, so moving up the tree needs a lookup
     * outside this class.
     */
    private String parentId;
    private int type;
    /**
     * Code that walks the tree has to handle a null list at any level.
     */
    private List<ClassifyManageVO> list;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ClassifyManageVO> getList() {
        return list;
    }

    public void setList(List<ClassifyManageVO> list) {
        this.list = list;
    }

}
