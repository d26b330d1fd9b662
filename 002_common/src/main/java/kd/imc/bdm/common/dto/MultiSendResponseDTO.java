/*
 * Combined result of pushing to several phones or mailboxes: one SendStatusDTO per target, plus an
 * overall flag and error text.
 */
package kd.imc.bdm.common.dto;

import java.util.List;

/**
 * 多个手机号/邮箱推送结果：flag -1 未发送，0 成功，1 失败，4 未开通短信权限，x 部分成功
 */
public class MultiSendResponseDTO {

    private List<SendStatusDTO> phonesStatus;

    /**
     * Holds one of the flag codes listed on the class, as a string; it is set on its own and is
     * not derived from phonesStatus here, so the caller keeps the two consistent.
     */
    private String flag;

    private String errorMsg;

    public List<SendStatusDTO> getPhonesStatus() {
        return phonesStatus;
    }

    public void setPhonesStatus(List<SendStatusDTO> phonesStatus) {
        this.phonesStatus = phonesStatus;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
