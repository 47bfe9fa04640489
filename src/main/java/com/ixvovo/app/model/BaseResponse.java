/*
 * Generic response wrapper: rcrm holds a status code and message, and results holds the typed
 * payload. The error check combines results with getData, which subclasses can override.
 */
package com.ixvovo.app.model;

public class BaseResponse<T> {
    public Rcrm rcrm;
    public T results;

    public class Rcrm {
        private float RC;
        private String RM;

        public String getRM() {
            return RM;
        }

        public float getRc() {
            return RC;
        }
    }

    public int getRc() {
        // Casting to int drops any fraction, so 200.7 becomes 200. rcrm must be set before this is
        // called.
        return (int) rcrm.getRc();
    }

    public String getRm() {
        return rcrm.getRM();
    }

    public T getResults() {
        return results;
    }

    public Object getData() {
        return null;
    }

    public boolean isEmpty() {
        return isErrorResponse();
    }

    /**
     * Base getData returns null, so this is true unless a subclass overrides getData.
     */
    public boolean isErrorResponse() {
        return this.results == null || getData() == null;
    }
}
