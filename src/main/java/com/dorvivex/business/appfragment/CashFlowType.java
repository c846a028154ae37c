/*
 * Lists the cash operations. RichesFragment pairs its rows with them by ordinal, so their order
 * matters.
 */
package com.dorvivex.business.appfragment;

public enum CashFlowType {
    CashFlowWithdraw, CashFlowRecharge, CashFlowBindPayType
}
