/*
 * Response wrapper for adding an invoice, where only the presence of results matters.
 */
package com.ixvovo.app.model.backend.invoice;

import com.ixvovo.app.model.BaseResponse;

public class AddInvoiceResponse extends BaseResponse<AddInvoiceResponse.Results> {
    
    @Override
    public Results getData() {
        return results;
    }
    
    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }
    
    /**
     * Declares no fields, so a non-null instance only shows that results was present.
     */
    public class Results {
        
    }
}
