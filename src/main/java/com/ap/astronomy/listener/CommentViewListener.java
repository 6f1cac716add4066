package com.ap.astronomy.listener;

import com.ap.astronomy.entity.CommentViewEntity;

/**
 * Callbacks raised from a comment item; like receives the comment and its adapter position.
 */
public interface CommentViewListener {
    void like(CommentViewEntity commentViewEntity, int position);
    void sendComment();
    void allComment();
}
