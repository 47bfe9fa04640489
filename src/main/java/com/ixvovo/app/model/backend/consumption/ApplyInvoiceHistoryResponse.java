/*
 * Response wrapper whose payload is a list of ApplyInvoiceHistoryInfo records. getData unwraps the
 * inner Results to that list, and isEmpty also reports true for an empty list.
 */
package com.ixvovo.app.model.backend.consumption;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ApplyInvoiceHistoryResponse extends
        BaseResponse<ApplyInvoiceHistoryResponse.Results> {
    @Override
    public List<ApplyInvoiceHistoryInfo> getData() {
        // Goes through getApplyInvoiceHistory, so an absent list comes back as a new empty
        // ArrayList.
        return ((Results) this.results).getApplyInvoiceHistory();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData().isEmpty();
    }

    public class Results {
        private List<ApplyInvoiceHistoryInfo> applyInvoiceHistory;

        public List<ApplyInvoiceHistoryInfo> getApplyInvoiceHistory() {
            return applyInvoiceHistory == null ? new ArrayList<ApplyInvoiceHistoryInfo>()
                    : applyInvoiceHistory;
        }
    }

}
