/*
 * Reply to a receivable write-back: replayStatus holds Success or fail from FiBotpReplayEnum, and
 * errorMsg holds the reason. Both start null, so a reply with no status set is neither success nor
 * fail.
 */
package kd.imc.bdm.common.dto;

import java.io.Serializable;

import kd.imc.bdm.common.constant.FiBotpReplayEnum;

/**
 * 应收单回写结果
 */
public class FiBotpCallBackReplayVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private FiBotpReplayEnum replayStatus;
    private String errorMsg;

    public FiBotpReplayEnum getReplayStatus() {
        return replayStatus;
    }

    public void setReplayStatus(FiBotpReplayEnum replayStatus) {
        this.replayStatus = replayStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
