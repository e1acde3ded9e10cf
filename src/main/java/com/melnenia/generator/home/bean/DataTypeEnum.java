/*
 * Maps numeric and string data-type codes to constants. Anything unmatched becomes UNKNOWN_TYPE
 * (-1). The two lookups cover different sets: DATA_SOURCE_TYPE can only come from the number 0,
 * because no string maps to it.
 */
package com.melnenia.generator.home.bean;

import androidx.annotation.NonNull;

import java.util.Objects;

public enum DataTypeEnum {
    UNKNOWN_TYPE(-1),
    DATA_SOURCE_TYPE(0),
    EFFECT_TYPE(1),
    AI_TYPE(2),
    PICTURE_TYPE(3),
    FONT_TYPE(4),
    FONT_TEMPLATE_TYPE(5),
    AI_SD_TYPE(6),
    AI_INSTALOOK_TYPE(7);

    /**
     * The numeric code that toEnum(int) maps back to this constant.
     */
    private int value;

    DataTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reverses getValue for 0 through 7; for example, 3 returns PICTURE_TYPE. Any other number,
     * including -1, falls to UNKNOWN_TYPE through the default branch.
     */
    public static DataTypeEnum toEnum(int value) {
        switch (value) {
            case 0:
                return DATA_SOURCE_TYPE;
            case 1:
                return EFFECT_TYPE;
            case 2:
                return AI_TYPE;
            case 3:
                return PICTURE_TYPE;
            case 4:
                return FONT_TYPE;
            case 5:
                return FONT_TEMPLATE_TYPE;
            case 6:
                return AI_SD_TYPE;
            case 7:
                return AI_INSTALOOK_TYPE;
            default:
                return UNKNOWN_TYPE;
        }
    }

    /**
     * Strings must match exactly and are case-sensitive, so "Effect" returns UNKNOWN_TYPE. A null
     * argument throws NullPointerException before the switch.
     */
    public static DataTypeEnum toEnum(@NonNull String value) {
        Objects.requireNonNull(value);
        switch (value) {
            case "effect":
                return EFFECT_TYPE;
            case "ai":
                return AI_TYPE;
            case "picture":
                return PICTURE_TYPE;
            case "font":
                return FONT_TYPE;
            case "font_template":
                return FONT_TEMPLATE_TYPE;
            case "ai_sd":
                return AI_SD_TYPE;
            case "ai_instalook":
                return AI_INSTALOOK_TYPE;
            default:
                return UNKNOWN_TYPE;
        }
    }
}
