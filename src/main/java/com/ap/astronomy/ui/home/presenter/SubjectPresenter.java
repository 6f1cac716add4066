/*
 * Ties the subject screen's presenter to a new HomeModel and adds no requests of its own.
 */
package com.ap.astronomy.ui.home.presenter;

import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.model.HomeModel;

public class SubjectPresenter extends HomeContract.SubjectPresenter {

    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

}
