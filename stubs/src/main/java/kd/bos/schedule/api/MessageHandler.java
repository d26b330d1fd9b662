// Stand-in for the Cosmic class kd.bos.schedule.api.MessageHandler: the handler a scheduled task may expose for messages (no members are called).
package kd.bos.schedule.api;

public interface MessageHandler {
}
