/*
 * Serializable record for one effect, shown in the home adapters through DisplayItem. Its name
 * becomes the title, its display URI becomes the cover, and its width and height set the cell's
 * aspect ratio. Both dimensions fall back to 320 x 400 when unset, so that ratio never has a zero
 * part. A numeric type maps to DataTypeEnum, isfree decides the pay badge, and childList can nest
 * further effects.
 */
package com.melnenia.generator.home.bean;

import model.DisplayItem;

import java.io.Serializable;
import java.util.List;

public class EffectBean implements DisplayItem, Serializable {

    private int height;

    private String param;

    private String note;

    /**
     * Only the value 2 marks an effect as paid (see isPay); every other value counts as free.
     */
    private int isfree;

    private int isself;

    private int mark;

    private String iconOssUri;

    private String displayOssUri;

    private String zipFileOssUri;

    private int effectsId;

    /**
     * A numeric code that getDataType converts through DataTypeEnum.toEnum(int); any unmatched
     * code gives UNKNOWN_TYPE.
     */
    private int type;

    private int width;

    private String name;

    private String effectsName;

    /**
     * Stays null until setChildList is called.
     */
    private List<EffectBean> childList;

    /**
     * A counter that starts at 0, is incremented by addCachedResult and is overwritten by
     * setCachedResult. It is not transient, so it is included when the object is serialized.
     */
    private int cachedResult = 0;

    public void addCachedResult() {
        cachedResult++;
    }

    public int getCachedResult() {
        return cachedResult;
    }

    public List<EffectBean> getChildList() {
        return childList;
    }

    public DataTypeEnum getDataType() {
        return DataTypeEnum.toEnum(type);
    }

    @Override
    public String getDisplay() {
        return displayOssUri;
    }

    public String getDisplayOssUri() {
        return displayOssUri;
    }

    public int getEffectsId() {
        return effectsId;
    }

    public String getEffectsName() {
        return effectsName;
    }

    @Override
    public int getHeight() {
        return height > 0 ? height : 400;
    }

    public String getIcon() {
        return iconOssUri;
    }

    public String getIconOssUri() {
        return iconOssUri;
    }

    public int getIsfree() {
        return isfree;
    }

    public int getIsself() {
        return isself;
    }

    public int getMark() {
        return mark;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getParam() {
        return param;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getWidth() {
        // A zero or negative stored width reads as 320. This keeps the divisor in
        // PullToRefreshAdapter's height calculation non-zero; with both fallbacks, a 486-wide cell
        // is 607 tall.
        return width > 0 ? width : 320;
    }

    public String getZipFileOssUri() {
        return zipFileOssUri;
    }

    /**
     * Only 2 counts as paid; isfree values of 0, 1 or 3 all return false.
     */
    public boolean isPay() {
        return this.isfree == 2;
    }

    public void setCachedResult(int cachedResult) {
        this.cachedResult = cachedResult;
    }

    public void setChildList(List<EffectBean> childList) {
        this.childList = childList;
    }

    public void setDisplayOssUri(String displayOssUri) {
        this.displayOssUri = displayOssUri;
    }

    public void setEffectsId(int effectsId) {
        this.effectsId = effectsId;
    }

    public void setEffectsName(String effectsName) {
        this.effectsName = effectsName;
    }

    /**
     * Stores the raw value and getHeight applies the fallback, so setHeight(0) reads back as 400;
     * setWidth behaves the same way with 320.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setIconOssUri(String iconOssUri) {
        this.iconOssUri = iconOssUri;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public void setIsself(int isself) {
        this.isself = isself;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setZipFileOssUri(String zipFileOssUri) {
        this.zipFileOssUri = zipFileOssUri;
    }
}
