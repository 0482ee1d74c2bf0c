/*
 * Read-only user id holder; @Expose keeps the field when Gson excludes unexposed fields.
 */
package com.belderix.iydcore.model;

import com.google.gson.annotations.Expose;

public class UserIdentity {

    @Expose
    private String userId;//用户userId

    public String getUserId() {
        return userId;
    }
}
