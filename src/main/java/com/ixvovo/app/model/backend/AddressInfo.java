/*
 * Immutable city and road pair that can be joined into a two-line address.
 */
package com.ixvovo.app.model.backend;

public class AddressInfo {
    private String mCity;
    private String mRoad;

    public AddressInfo(String city, String road) {
        mCity = city;
        mRoad = road;
    }

    public String getCity() {
        return mCity;
    }

    public String getRoad() {
        return mRoad;
    }

    public String getAddress() {
        // Null parts come out as the text "null", so city A and a null road give "A\nnull".
        return mCity + "\n" + mRoad;
    }
}
