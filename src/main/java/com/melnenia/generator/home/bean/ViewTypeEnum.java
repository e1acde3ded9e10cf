/*
 * Row layout codes for the home list. HomeBean's viewType strings map to the integers that
 * getItemType returns, and anything unmatched becomes OTHER_TYPE (-1).
 */
package com.melnenia.generator.home.bean;

import androidx.annotation.NonNull;

import java.util.Objects;

public enum ViewTypeEnum {
    BANNER_TYPE(1),
    TITLE_TYPE(2),
    LIST_GRID_TYPE(3),
    LIST_SQUARE_TYPE(4),
    LIST_RECTANGLE_TYPE(5),
    LIST_ICON_TYPE(6),
    GROUP_GRID_TYPE(7),
    OTHER_TYPE(-1);

    /**
     * The integer that getItemType reports and that toEnum(int) maps back.
     */
    private int value;

    ViewTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reverses getValue for 1 through 7; for example, 5 returns LIST_RECTANGLE_TYPE. Both 0 and -1
     * fall to OTHER_TYPE.
     */
    public static ViewTypeEnum toEnum(int value) {
        switch (value) {
            case 1:
                return BANNER_TYPE;
            case 2:
                return TITLE_TYPE;
            case 3:
                return LIST_GRID_TYPE;
            case 4:
                return LIST_SQUARE_TYPE;
            case 5:
                return LIST_RECTANGLE_TYPE;
            case 6:
                return LIST_ICON_TYPE;
            case 7:
                return GROUP_GRID_TYPE;
            default:
                return OTHER_TYPE;
        }
    }

    /**
     * Some strings differ from the constant names: "rect" gives LIST_RECTANGLE_TYPE and "grid"
     * gives LIST_GRID_TYPE. Matching is exact and case-sensitive, and null throws
     * NullPointerException.
     */
    public static ViewTypeEnum toEnum(@NonNull String value) {
        Objects.requireNonNull(value);
        switch (value) {
            case "banner":
                return BANNER_TYPE;
            case "title":
                return TITLE_TYPE;
            case "grid":
                return LIST_GRID_TYPE;
            case "square":
                return LIST_SQUARE_TYPE;
            case "rect":
                return LIST_RECTANGLE_TYPE;
            case "icon":
                return LIST_ICON_TYPE;
            case "group_grid":
                return GROUP_GRID_TYPE;
            default:
                return OTHER_TYPE;
        }
    }
}
