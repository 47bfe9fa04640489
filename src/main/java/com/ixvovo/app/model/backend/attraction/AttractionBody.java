/*
 * Request body carrying one brand id, set once through the constructor.
 */
package com.ixvovo.app.model.backend.attraction;

public class AttractionBody {
    private String brand_id = "";

    public AttractionBody(String brand_id){
        this.brand_id = brand_id;
    }
}
