/*
 * Holds six int fields, rah through decs; nothing here checks their ranges.
 */
package com.ap.astronomy.entity;

import java.io.Serializable;

public class InputBean implements Serializable {
    public int rah;
    public int ram;
    public int ras;
    public int decd;
    public int decm;
    public int decs;
}
