/*
 * Generic fully digital component response with an error code, description, typed payload and a
 * virtual flag; success is computed from the code rather than stored.
 */
package kd.imc.bdm.common.dto.allele;

import kd.imc.bdm.common.message.constant.ErrorType;

/**
 * 数电组件响应结果
 */
public class AllEleResponseDTO<T> {
    /**
     * 是否虚拟（mock）开票
     */
    private boolean virtual;
    private String errcode;
    private String description;
    private T data;

    public AllEleResponseDTO() {
    }

    /**
     * Only constructor that sets virtual and data; the no-arg and error-only constructors leave
     * virtual false and data null, and no setter exists for either.
     */
    public AllEleResponseDTO(boolean virtual, String errcode, String description, T data) {
        this.virtual = virtual;
        this.errcode = errcode;
        this.description = description;
        this.data = data;
    }

    public AllEleResponseDTO(String errcode, String description) {
        this.errcode = errcode;
        this.description = description;
    }

    /**
     * True only when errcode matches ErrorType.SUCCESS's code; the result is boxed but comes from
     * a boolean expression, so it is never null.
     */
    public Boolean getSuccess() {
        return ErrorType.SUCCESS.getCode().equals(errcode);
    }

    public boolean getVirtual() {
        return virtual;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public T getData() {
        return data;
    }
}
