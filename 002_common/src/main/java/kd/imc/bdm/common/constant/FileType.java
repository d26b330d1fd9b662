/*
 * Invoice file types, each holding the bare extension with no dot, as stored in
 * sim_vatinvoice_file.filetype.
 */
package kd.imc.bdm.common.constant;

/**
 * 发票文件类型（sim_vatinvoice_file.filetype 存文件扩展名）
 */
public enum FileType {

    PDF("pdf"),

    OFD("ofd"),

    XML("xml");

    private final String fileExtension;

    FileType(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getFileExtension() {
        return fileExtension;
    }
}
