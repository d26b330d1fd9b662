/*
 * List-shaped fully digital component response for paged queries: error code, description, a total
 * count and the items. Unlike AllEleResponseDTO it has no success helper, so callers compare
 * errcode themselves.
 */
package kd.imc.bdm.common.dto.allele;

import java.util.List;

/**
 * 数电组件响应结果（分页查询等，data 为集合）
 */
public class AllEleResponseListDTO<T> {
    private String errcode;
    private String description;
    /**
     * Boxed Integer, so it stays null when unset instead of reading 0.
     */
    private Integer totalElement;
    private List<T> data;

    public AllEleResponseListDTO() {
    }

    /**
     * Error-only constructor; totalElement and data stay null, so readers must null-check them.
     */
    public AllEleResponseListDTO(String errcode, String description) {
        this.errcode = errcode;
        this.description = description;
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

    public Integer getTotalElement() {
        return totalElement;
    }

    public void setTotalElement(Integer totalElement) {
        this.totalElement = totalElement;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
