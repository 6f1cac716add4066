/*
 * Concrete subscribe model that adds nothing to the contract's Model.
 */
package com.ap.astronomy.ui.subscribe.model;

import com.ap.astronomy.ui.subscribe.SubscribeContract;

public class SubscribeModel extends SubscribeContract.Model {
}
