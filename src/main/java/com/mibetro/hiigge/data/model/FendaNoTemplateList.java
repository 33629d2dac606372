/*
 * Holds one page of template results together with its page index, page count and total count, all
 * fixed at construction. fendaNoTemplateList gives a fresh empty list when the data list is null,
 * while getDataList returns the field as it is.
 */
package com.mibetro.hiigge.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class FendaNoTemplateList {
    public static final int $stable = 8;

    /**
     * 模版列表数据
     */
    private final List<FendaNoTemplate> dataList;

    /**
     * 数据总数
     */
    private final int totalCount;

    /**
     * 当前页
     */
    private final int pageIndex;

    /**
     * 总页数
     */
    private final int pageCount;

    /**
     * The arguments run list, page index, page count, total count, which is not the order the
     * fields are declared in.
     */
    public FendaNoTemplateList(List<FendaNoTemplate> dataList, int pageIndex, int pageCount, int totalCount) {
        this.dataList = dataList;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.totalCount = totalCount;
    }

    public final List<FendaNoTemplate> fendaNoTemplateList() {
        return (this.dataList == null) ? new ArrayList<>() : this.dataList;
    }


    public final List<FendaNoTemplate> getDataList() {
        return dataList;
    }

    public final int getPageCount() {
        return pageCount;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final int getTotalCount() {
        return totalCount;
    }
}
