/*
 * Pairs an OrderHead built from a message ID with an IOrderBody. The head's flow number is either
 * passed in or taken from a static counter shared by every Order. The lost-package indexes start
 * empty and the first-package flow number starts at 0 until they are set.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

/**
 * 808的通用命令.
 */
public class Order implements IOrder {

    private static int flowNub = 0;

    /**
     * Values run from 1 to 30001 and then wrap: at 30000 the call returns 30001, and the next call
     * sees 30001, resets to 0 and returns 1.
     */
    private static int getFlowNub() {
        if (flowNub > 30000) {
            flowNub = 0;
        }
        return ++flowNub;
    }

    private int[] lostPackageIndex = {};

    public int[] getLostPackageIndex() {
        return lostPackageIndex;
    }

    public void setLostPackageIndex(int[] lostPackageIndex) {
        this.lostPackageIndex = lostPackageIndex;
    }

    private int firstPackageFlowNumber = 0;

    public int getFirstPackageFlowNumber() {
        return firstPackageFlowNumber;
    }

    public void setFirstPackageFlowNumber(int firstPackageFlowNumber) {
        this.firstPackageFlowNumber = firstPackageFlowNumber;
    }

    /**
     * Leaves head and body null, so getHead and getBody return null for an order made this way.
     */
    @Deprecated
    public Order() {

    }

    public Order(int messageId, IOrderBody body) {
        this.body = body;
        head = new OrderHead(messageId);
        head.setFlowNumber(getFlowNub());
    }

    /**
     * Uses the given flow number and leaves the shared counter untouched.
     */
    public Order(int messageId, IOrderBody body, int flowNumber) {
        this.body = body;
        head = new OrderHead(messageId);
        head.setFlowNumber(flowNumber);
    }

    OrderHead head;
    /**
     * 消息头.
     */
    public OrderHead getHead() {
        return head;
    }

    IOrderBody body ;

    /**
     * 消息体，注意消息的内容可能是空.
     */
    public IOrderBody getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "Order{" +
                "head=" + head +
                ", body=" + body +
                ", lostPackageIndex=" + Arrays.toString(lostPackageIndex) +
                ", firstPackageFlowNumber=" + firstPackageFlowNumber +
                '}';
    }
}
