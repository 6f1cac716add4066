/*
 * Carries a result string and a message in two public fields.
 */
package com.ap.astronomy.wxapi;

public class EventUpdateBandAccount {

    public EventUpdateBandAccount(String result,String msg){
        this.result  = result;
        this.msg  = msg;
    }


    public String result;
    public String msg;
}
