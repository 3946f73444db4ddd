/*
 * Serializable page of WorkVisitor items with boxed total and page counts, plus a toString that
 * prints all three fields for logging.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class WorkVisitorList implements Serializable {
    /**
     * Boxed Integer, so total and pages are null when never set, and unboxing them then throws
     * NullPointerException.
     */
    private Integer total;
    private Integer pages;
    private List<WorkVisitor> list;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public List<WorkVisitor> getList() {
        return list;
    }

    public void setList(List<WorkVisitor> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Concatenation prints "null" for unset fields, and the list part uses the List's
        // toString, which calls each WorkVisitor's toString.
        return "WorkVisitorList{total=" + total + ", pages=" + pages + ", list=" + list + "}";
    }

}
