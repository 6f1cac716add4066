/*
 * Concrete message presenter, whose only addition is creating a MessageModel.
 */
package com.ap.astronomy.ui.message;

public class MessagePresenter extends MessageContract.MessagePresenter {

    @Override
    protected MessageContract.Model createModel() {
        return new MessageModel();
    }
}
