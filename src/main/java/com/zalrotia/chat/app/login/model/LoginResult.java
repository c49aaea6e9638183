/*
 * Holds the four strings of a login response (authorization, single token, token and user id) as a
 * mutable bean with one getter and one setter per field, with no validation.
 */
package com.zalrotia.chat.app.login.model;

public class LoginResult {
    /**
     * Each field stays null until its setter runs, and setters overwrite without checks.
     */
    private String authorization;
    private String singleToken;
    private String token;
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSingleToken() {
        return singleToken;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSingleToken(String singleToken) {
        this.singleToken = singleToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
