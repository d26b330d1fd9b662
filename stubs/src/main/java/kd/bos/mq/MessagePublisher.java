// Stand-in for the Cosmic class kd.bos.mq.MessagePublisher: publishes a message to a queue.
package kd.bos.mq;

public interface MessagePublisher {
    void publish(Object message);

    void close();
}
