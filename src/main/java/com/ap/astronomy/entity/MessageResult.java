/*
 * Holds a list of MessageEntity items plus a separate total count.
 */
package com.ap.astronomy.entity;

import java.util.List;

public class MessageResult {


    public List<MessageEntity> list;
    public int total;
}
