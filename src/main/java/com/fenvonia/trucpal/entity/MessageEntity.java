/*
 * Wraps a single int view type, which a multi-type adapter reads through getItemType to choose a
 * layout.
 */
package com.fenvonia.trucpal.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageEntity implements MultiItemEntity {
    private int type;

    @Override
    public int getItemType() {
        return type;
    }

    public MessageEntity(int type) {
        this.type = type;
    }
}
