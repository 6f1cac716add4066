/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.ap.astronomy.wxapi;

public class WxContract {
}
