/*
 * Gives access to a message's head and body, together with a settable first-package flow number
 * and a settable list of lost-package indexes.
 */
package com.altator.travel.service808.order;

public interface IOrder {

    public int[] getLostPackageIndex() ;

    public void setLostPackageIndex(int[] lostPackageIndex) ;

    public int getFirstPackageFlowNumber() ;

    public void setFirstPackageFlowNumber(int firstPackageFlowNumber) ;

    public OrderHead getHead() ;

    public IOrderBody getBody() ;
}
