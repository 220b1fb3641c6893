package com.altator.travel.gson;

import java.util.List;

/**
 * Result of v20userSendSos: the emergency contacts that were alerted.
 */
public class UserSendSos {

    /**
     * Gson fills it from the reply's data array; it has no getter.
     */
    private List<AddSos.DataBean> data;
}
