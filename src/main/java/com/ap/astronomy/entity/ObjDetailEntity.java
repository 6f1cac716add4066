/*
 * Bundles an Obj with bin, filter, zs and time, all strings.
 */
package com.ap.astronomy.entity;

import java.io.Serializable;

public class ObjDetailEntity implements Serializable {

    public Obj obj;
    public String  bin;
    public String filter;
    public String zs;
    public String time;
}
