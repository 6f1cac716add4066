/*
 * Concrete message model, adding nothing to the contract's Model base.
 */
package com.ap.astronomy.ui.message;

public class MessageModel extends MessageContract.Model {
}
