// Stand-in for Firebase Performance internals: the session manager.
package com.google.firebase.perf.session;

import android.content.Context;

import app.tasks.Session;

public final class SessionManager {
    public Context context;
    public Session session;

    public static void b(SessionManager manager, Context context, Session session) {
        manager.context = context;
        manager.session = session;
    }
}
