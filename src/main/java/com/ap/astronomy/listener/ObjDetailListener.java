/*
 * Callbacks raised from an object detail list row, each given the adapter position of the row
 * acted on.
 */
package com.ap.astronomy.listener;

public interface ObjDetailListener {
    void zs(int position);
    void bin(int position);
    void filter(int position);
    void inputObj(int position);
    void removeObj(int position);
    void time(int position);
}
