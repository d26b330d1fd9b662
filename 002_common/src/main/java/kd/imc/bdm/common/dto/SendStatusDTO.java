/*
 * Push result for one phone number or mailbox, pairing the target with its flag; both are fixed by
 * the constructor and read-only after that.
 */
package kd.imc.bdm.common.dto;

/**
 * 单个手机号/邮箱的推送结果
 */
public class SendStatusDTO {

    private String target;

    private String flag;

    public SendStatusDTO(String target, String flag) {
        this.target = target;
        this.flag = flag;
    }

    public String getTarget() {
        return target;
    }

    public String getFlag() {
        return flag;
    }
}
