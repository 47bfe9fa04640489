/*
 * Response wrapper holding three string values under news, game and coupon; the getters for game
 * and news return "" instead of null.
 */
package com.ixvovo.app.model.backend.home;

import com.ixvovo.app.model.BaseResponse;

public class LatestDateTimeResponse extends BaseResponse<LatestDateTimeResponse.Results> {
    
    @Override
    public LatestDateTimeResponse.Results getData() {
        return results;
    }
    
    /**
     * Adds a null-results test to the base check, so getData can be trusted non-null once this
     * returns false.
     */
    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }
    
    public class Results {
        
        private String news;
        private String game;
        private String coupon;
        
        public String getGame() {
            return game == null ? "" : game;
        }
        
        public String getNews() {
            return news == null ? "" : news;
        }
    }
}
