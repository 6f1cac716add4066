/*
 * Supplies an OrderDetailModel as the model of OrderDetailContract.AfterDetailPresenter and adds
 * no other behaviour of its own.
 */
package com.ap.astronomy.ui.orderdetail.presenter;

import com.ap.astronomy.ui.orderdetail.OrderDetailContract;
import com.ap.astronomy.ui.orderdetail.model.OrderDetailModel;

public class AfterDetailPresenter extends OrderDetailContract.AfterDetailPresenter {
    @Override
    protected OrderDetailContract.Model createModel() {
        return new OrderDetailModel();
    }
}
