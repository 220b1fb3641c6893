/*
 * Callback reporting a change with an int status and a name.
 */
package com.altator.travel.login;

public interface ReplaceBindListeners {

    void change(int sta, String name);

}
