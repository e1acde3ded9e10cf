/*
 * One row of the home list. Its viewType string picks the row layout, which getItemType returns as
 * a ViewTypeEnum code. Its dataType string resolves to a DataTypeEnum. The remaining fields are
 * plain values stored and returned as set.
 */
package com.melnenia.generator.home.bean;

import entity.ItemTyped;

import java.io.Serializable;

public class HomeBean implements ItemTyped, Serializable {

    private String viewType;

    private String dataName;

    private String dataId;

    private String dataType;

    private String title;

    private int height;

    private int width;

    private int count;

    @Override
    public int getItemType() {
        if (null == viewType || viewType.isEmpty()) {
            return ViewTypeEnum.OTHER_TYPE.getValue();
        }
        return ViewTypeEnum.toEnum(viewType).getValue();
    }

    public int getCount() {
        return count;
    }

    public String getDataId() {
        return dataId;
    }

    public String getDataName() {
        return dataName;
    }

    public DataTypeEnum getDataType() {
        // Unlike getItemType there is no null guard here, so dataType must be set first because
        // toEnum(String) rejects null. Matching is exact; for example, "ai_sd" gives AI_SD_TYPE.
        return DataTypeEnum.toEnum(dataType);
    }

    public int getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public String getViewType() {
        return viewType;
    }

    public int getWidth() {
        return width;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
