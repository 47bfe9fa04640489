/*
 * Request body carrying a list of brand ids; the constructor replaces the empty default list with
 * its argument, so passing null leaves the field null.
 */
package com.ixvovo.app.model.backend.dm;

import java.util.ArrayList;
import java.util.List;

public class DmBody {
    private List<String> brand_id = new ArrayList<>();

    public DmBody(List<String> brand_id) {
        this.brand_id = brand_id;
    }
}
