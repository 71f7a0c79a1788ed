// Stand-in for com.qiyukf.unicorn.session.SessionManager (not served by any registry): the open service sessions; none opens while the service is offline.
package com.qiyukf.unicorn.session;

public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The id of the open session with the given exchange; 0 means none is open, which is always
     * the case here.
     */
    public long getSessionId(String exchange) {
        return 0;
    }
}
