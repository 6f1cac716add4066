package com.ap.astronomy.listener;

import com.ap.astronomy.entity.CommentViewEntity;

/**
 * Callbacks raised from a comment item; isLike carries the like state chosen for that comment.
 */
public interface CommentViewListener {
    void like(CommentViewEntity commentViewEntity, int isLike);
    void sendComment();
    void allComment();
}
