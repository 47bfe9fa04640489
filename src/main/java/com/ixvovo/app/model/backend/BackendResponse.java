/*
 * Response wrapper: rcrm carries a float code and a message, and results carries the typed
 * payload.
 */
package com.ixvovo.app.model.backend;

public class BackendResponse<T> {
    public class Rcrm {
        private float RC;
        private String RM;

        public float getRC() {
            return RC;
        }

        public String getRM() {
            return RM;
        }
    }

    public Rcrm rcrm;
    public T results;

    public int getRC() {
        // Casting the float code to int truncates it, so 3.9 becomes 3. This throws
        // NullPointerException if rcrm is unset.
        return (int) rcrm.getRC();
    }

    public String getRM() {
        return rcrm.getRM();
    }

    public Object getData() {
        return null;
    }

    public boolean isEmpty() {
        return isErrorResponse();
    }

    public boolean isErrorResponse() {
        // Since getData returns null here, this stays true unless a subclass overrides getData.
        return this.results == null || getData() == null;
    }
}
