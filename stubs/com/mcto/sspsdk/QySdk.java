// Stand-in for the iQiyi ad SDK's QySdk: hands out the client of the no-fill stand-in.
package com.mcto.sspsdk;

public class QySdk {
    private static final QyClient CLIENT = new QyClient();

    public static QyClient getAdClient() {
        return CLIENT;
    }
}
