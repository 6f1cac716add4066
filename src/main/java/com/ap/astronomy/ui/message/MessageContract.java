/*
 * Defines the view, presenter and model types that the message screen's MVP pieces extend; none of
 * them add members.
 */
package com.ap.astronomy.ui.message;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;

public interface MessageContract {
    interface MessageView extends BaseView {}

    abstract class MessagePresenter extends BasePresenter<MessageView, Model> {}

    abstract class Model extends BaseModel {}
}
