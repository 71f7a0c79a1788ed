/*
 * Dagger factory for MessageService, held as an enum singleton. get builds a new MessageService on
 * every call, so callers never share an instance.
 */
package com.talvedor.findmacau.data.remote.service;

import dagger.internal.Factory;

public enum MessageService_Factory implements Factory<MessageService> {
    INSTANCE;

    @Override
    public MessageService get() {
        return new MessageService();
    }

    public static Factory<MessageService> create() {
        return INSTANCE;
    }
}
