/*
 * Describes one value to choose for a search item: numeric id, string key, title, request key,
 * type code and image. Its sub_options list holds further SearchOption objects, so options nest
 * into a tree of any depth. Getters turn null strings into empty strings, and null objects or
 * lists into fresh empty ones that are not stored.
 */
package com.ixvovo.baseresource.model.local;

import java.util.ArrayList;
import java.util.List;

public class SearchOption {

    /**
     * Type codes; an unset option_type stays 0 and matches neither.
     */
    public static final int OPTION_TYPE_ID = 1;
    public static final int OPTION_TYPE_KEY = 2;

    /**
     * Marker annotation placed on the parameter of setOption_type; it declares no members, and the
     * setter stores any int it is given.
     */
    public @interface OptionTypeDef {}

    private int option_id;
    private String option_key;
    private String option_title;
    private String option_request_key;
    private int option_type;
    private ImageBean image;
    private List<SearchOption> sub_options;

    public ImageBean getImage() {
        return (image == null) ? new ImageBean() : image;
    }

    public int getOption_id() {
        return option_id;
    }

    public String getOption_key() {
        return (option_key == null) ? "" : option_key;
    }

    public String getOption_title() {
        return (option_title == null) ? "" : option_title;
    }

    public int getOption_type() {
        return option_type;
    }

    public String getOption_request_key() {
        return (option_request_key == null) ? "" : option_request_key;
    }

    public List<SearchOption> getSub_options() {
        return (sub_options == null) ? new ArrayList<>() : sub_options;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public void setOption_key(String option_key) {
        this.option_key = option_key;
    }

    public void setOption_request_key(String option_request_key) {
        this.option_request_key = option_request_key;
    }

    public void setOption_title(String option_title) {
        this.option_title = option_title;
    }

    public void setOption_type(@OptionTypeDef int option_type) {
        this.option_type = option_type;
    }

    public void setSub_options(List<SearchOption> sub_options) {
        this.sub_options = sub_options;
    }
}
