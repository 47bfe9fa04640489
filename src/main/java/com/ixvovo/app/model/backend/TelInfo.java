/*
 * Phone number split into area code, number and extension. Getters give "" for missing parts, so
 * joining them never inserts "null".
 */
package com.ixvovo.app.model.backend;

import java.io.Serializable;

public class TelInfo implements Serializable {
    private String area_code;
    private String number;
    private String ext;

    public String getArea_code() {
        return area_code == null ? "" : area_code;
    }

    public String getNumber() {
        return number == null ? "" : number;
    }

    public String getExt() {
        return ext == null ? "" : ext;
    }
}
