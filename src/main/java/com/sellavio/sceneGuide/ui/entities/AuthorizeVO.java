/*
 * Serializable bean recording whether an account is authorized; its fields are public, so the
 * accessors can be bypassed.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class AuthorizeVO implements Serializable {
    public boolean isAuthor;
    public String account;

    public boolean isAuthor() {
        return isAuthor;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
