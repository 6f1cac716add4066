/*
 * Holds two integer fields, liked and like, and nothing else.
 */
package com.ap.astronomy.entity;

public class CommentLikeEntity {

    public int liked;
    public int like;
}
