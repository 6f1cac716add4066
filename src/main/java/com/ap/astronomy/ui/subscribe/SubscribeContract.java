/*
 * Declares the subscribe contract, whose Model extends BaseModel unchanged.
 */
package com.ap.astronomy.ui.subscribe;

import com.ap.astronomy.base.BaseModel;

public interface SubscribeContract {

    abstract class Model extends BaseModel {
    }
}
