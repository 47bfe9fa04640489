/*
 * A generic API response holding a status code, a message, a detail message and typed results.
 */
package com.ixvovo.mmrmnetwork.model.base;

/**
 * 此Model結構一般為 rc, rm, rm_detail, results
 * rc 為 "C01" 時表示成功
 */
public class BaseResponse<T> {

    private String rc;
    private String rm;
    private String rm_detail;
    protected T results;

    /**
     * The string getters map null to "", but results may still be null.
     */
    public String getRc() {
        return rc == null ? "" : rc;
    }

    public String getRm() {
        return rm == null ? "" : rm;
    }

    public String getRmDetail() {
        return rm_detail == null ? "" : rm_detail;
    }

    public T getResults() {
        return results;
    }

    public Object getData() {
        return results;
    }

    /**
     * Returns true when results is null.
     */
    public boolean isEmpty() {
        return results == null || getData() == null;
    }
}
