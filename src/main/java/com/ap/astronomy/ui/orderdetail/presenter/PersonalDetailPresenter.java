/*
 * Supplies an OrderDetailModel as the model of OrderDetailContract.PersonalDetailPresenter and
 * adds no other behaviour of its own.
 */
package com.ap.astronomy.ui.orderdetail.presenter;

import com.ap.astronomy.ui.orderdetail.OrderDetailContract;
import com.ap.astronomy.ui.orderdetail.model.OrderDetailModel;

public class PersonalDetailPresenter extends OrderDetailContract.PersonalDetailPresenter {
    @Override
    protected OrderDetailContract.Model createModel() {
        return new OrderDetailModel();
    }
}
