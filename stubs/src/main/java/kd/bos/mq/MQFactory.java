// Stand-in for the Cosmic class kd.bos.mq.MQFactory: gives publishers whose messages the run records (there is no consumer in this program).
package kd.bos.mq;

import kd.bos.host.OutsideServer;

public class MQFactory {
    private static final MQFactory INSTANCE = new MQFactory();

    public static MQFactory get() {
        return INSTANCE;
    }

    public MessagePublisher createSimplePublisher(String region, String queue) {
        return new MessagePublisher() {
            @Override
            public void publish(Object message) {
                // Dropped without a current server; Cosmic would queue it.
                OutsideServer server = OutsideServer.current();
                if (server != null) {
                    server.record("MQ " + region + "/" + queue + " " + message);
                }
            }

            @Override
            public void close() {
            }
        };
    }
}
