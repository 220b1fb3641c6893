/*
 * Wraps one nested View interface whose single method takes no arguments.
 */
package com.altator.travel.contract;

/**
 * 路况资讯(LWLK).
 */
public interface LWLKContract {

    interface View {
        /** 请求路况资讯. */
        void LWLKListener();
    }
}
