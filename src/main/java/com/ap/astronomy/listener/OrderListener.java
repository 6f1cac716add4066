/*
 * Callbacks for the actions on an order list row; each receives only the position of the order
 * acted on, so the implementer must look up the order itself.
 */
package com.ap.astronomy.listener;

public interface OrderListener {

    void cancelPaid(int position);

    void paid(int position);

    void lookOrder(int position);

    void rate(int position);

    void againOrder(int position);

    void applyAfter(int position);

    void cancelApply(int position);

    void deleteOrder(int position);

    void lookRate(int position);

    void goLook(int position);

    void changeSub(int position);

    void cancelSub(int position);

}
