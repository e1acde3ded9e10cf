/*
 * Holds the settings of one AI template in a Serializable bean: the type string, request area,
 * output scale, face count, group name, title, URL array and a JSON array of types. Each getter
 * returns its field and each setter overwrites it, with no checks or conversion.
 */
package com.box.libaitool.activity;

import java.io.Serializable;

import org.json.JSONArray;

public class AITemplateBean implements Serializable {
    /**
     * Until a setter is called, the int fields read 0 and the object fields read null.
     */
    private String ai_type;
    private int ai_request_area;
    private int ai_output_scale;
    private int ai_face_num;
    private String group_name;
    private String ai_title;
    /**
     * setAi_url stores the caller's array itself and getAi_url returns that same array, so a
     * change made to it on either side also changes the bean.
     */
    private String[] ai_url;
    private JSONArray ai_types;
    public int getAi_face_num() {
        return ai_face_num;
    }

    public int getAi_output_scale() {
        return ai_output_scale;
    }

    public int getAi_request_area() {
        return ai_request_area;
    }

    public String getAi_title() {
        return ai_title;
    }

    public String getAi_type() {
        return ai_type;
    }

    public JSONArray getAi_types() {
        return ai_types;
    }

    public String[] getAi_url() {
        return ai_url;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setAi_face_num(int ai_face_num) {
        this.ai_face_num = ai_face_num;
    }

    public void setAi_output_scale(int ai_output_scale) {
        this.ai_output_scale = ai_output_scale;
    }

    public void setAi_request_area(int ai_request_area) {
        this.ai_request_area = ai_request_area;
    }

    public void setAi_title(String ai_title) {
        this.ai_title = ai_title;
    }

    public void setAi_type(String ai_type) {
        this.ai_type = ai_type;
    }

    public void setAi_types(JSONArray ai_types) {
        this.ai_types = ai_types;
    }

    public void setAi_url(String[] ai_url) {
        this.ai_url = ai_url;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
