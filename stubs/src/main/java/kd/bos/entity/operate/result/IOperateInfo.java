// Stand-in for the Cosmic interface kd.bos.entity.operate.result.IOperateInfo: one message of an operation's result.
package kd.bos.entity.operate.result;

public interface IOperateInfo {
    String getMessage();
}
