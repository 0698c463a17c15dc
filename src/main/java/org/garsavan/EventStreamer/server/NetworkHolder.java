/*
 * Lazily created singleton; its first getInstance call passes to s.y().o a b_2 whose l method logs
 * evt.l() through Logger as an error. Every public ServerApi method goes through getInstance, so
 * this is done before its first request.
 */
package org.garsavan.EventStreamer.server;

import b.b.k.r;
import b.b.k.s;
import b.b.t.i1.a_2;
import b.b.t.i1.b_2;

import org.garsavan.EventStreamer.log.Logger;

public class NetworkHolder {

    private static NetworkHolder instance;

    public static NetworkHolder getInstance() {
        if(instance == null) {
            instance = new NetworkHolder();
            s.y().o(new b_2() {
                @Override
                public void l(a_2 event) {
                    r evt = (r)event;
                    Logger.INSTANCE.error("Network manager exception", evt.l());
                }
            });
        }

        return instance;
    }

    /**
     * Returns s.y() on each call instead of a stored reference.
     */
    public s getNetworkManager() {
        return s.y();
    }
}
