/*
 * Pairs a button id with two int values for its selected and unselected images. The constructor
 * sets only the id; both image values stay 0 until their setters are called.
 */
package com.ixvovo.baseresource.model.local;

public class SwitchButtonBean {

    private int id;
    private int imageSelectedRes;
    private int imageUnselectedRes;

    public SwitchButtonBean(int id){
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getImageSelectedRes() {
        return imageSelectedRes;
    }

    public int getImageUnselectedRes() {
        return imageUnselectedRes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageSelectedRes(int imageSelectedRes) {
        this.imageSelectedRes = imageSelectedRes;
    }

    public void setImageUnselectedRes(int imageUnselectedRes) {
        this.imageUnselectedRes = imageUnselectedRes;
    }
}
