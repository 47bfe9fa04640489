/*
 * Base request body carrying a newly built Credential and a channel value of 1.
 */
package com.ixvovo.app.model.backend;

public class MemberBaseBody {

    protected Credential credential = new Credential();
    private Integer channel = 1;
}
