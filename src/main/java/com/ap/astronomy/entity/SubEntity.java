/*
 * Holds only an order_id, kept as a string.
 */
package com.ap.astronomy.entity;

public class SubEntity {
    public String order_id;

}
