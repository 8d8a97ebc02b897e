/*
 * Success and error callbacks for two operations, login and edit.
 */
package com.brarevex.ge.iview;

public interface LoginIView {
    void loginOk();

    void loginError(String error);

    void editOk();

    void editError(String msg);
}
