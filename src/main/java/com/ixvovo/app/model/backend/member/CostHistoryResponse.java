/*
 * Response wrapper for cost history: results hold the cost totals and a list of transactions,
 * while the paging value next sits on the response itself, outside results.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CostHistoryResponse extends BaseResponse<CostHistoryResponse.Results> {
    
    /**
     * Boxed, so null means there is no next value; getNext returns it unchanged, null included.
     */
    private Integer next;
    
    @Override
    public Results getData() {
        return results;
        
    }
    
    public Integer getNext() {
        return next == null ? null : next;
    }
    
    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }
    
    public class Results {
        
        /**
         * Starts as an empty TransactionData, and the two cost getters still fall back to "0" if
         * the field ends up null.
         */
        private TransactionData transaction_data = new TransactionData();
        private List<TransactionHistory> transaction_history;
        
        //消費記錄
        public String getTotalCost() {
            return transaction_data != null ? transaction_data.getTotal_cost() : "0";
        }
        
        //搜尋紀錄
        public String getSearchCost() {
            return transaction_data != null ? transaction_data.getSearch_cost() : "0";
        }
        
        /**
         * Returns a new empty list for null, so callers can loop over it without a null check.
         */
        public List<TransactionHistory> getTransaction_history() {
            return transaction_history == null ? new ArrayList<>() : transaction_history;
        }
    }
}
