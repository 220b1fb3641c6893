/*
 * Callbacks for a login outcome, with nested interfaces for login success and menu actions.
 */
package com.altator.travel.login;

public interface LoginListener {
    interface login{
        void loginSuccess();
    }

    void loginMessage(boolean isLogin);


    interface menu{
        void login();
        void startPersonal();
        void startSet();
    }

}
