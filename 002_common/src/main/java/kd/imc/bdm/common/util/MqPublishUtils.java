/*
 * Sends one message to a queue through a publisher created for this call. The publisher is closed
 * in finally whether or not the send succeeds, and a publish error propagates to the caller.
 */
package kd.imc.bdm.common.util;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mq.MQFactory;
import kd.bos.mq.MessagePublisher;

/**
 * MQ 消息发送
 */
public class MqPublishUtils {

    private static final Log LOGGER = LogFactory.getLog(MqPublishUtils.class);

    public static void publish(String region, String queue, String message) {
        MessagePublisher publisher = MQFactory.get().createSimplePublisher(region, queue);
        try {
            publisher.publish(message);
            LOGGER.info(String.format("MQ消息发送成功 %s", queue));
        } finally {
            publisher.close();
        }
    }
}
