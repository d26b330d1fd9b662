/*
 * Exposes an invoice file from the attachment file service as a read-only javax.activation
 * DataSource with a fixed binary content type.
 */
package kd.imc.bdm.common.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

import kd.bos.fileservice.FileServiceFactory;

/**
 * 邮件附件：文件服务器上的发票文件
 */
public class InvoiceFileDataSource implements DataSource {

    private final String path;

    private final String name;

    public InvoiceFileDataSource(String path, String name) {
        this.path = path;
        this.name = name;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Each call opens a new stream from the attachment file service for the stored path.
        return FileServiceFactory.getAttachmentFileService().getInputStream(path);
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        // Writing is not supported; every request for an output stream fails.
        throw new IOException("read only");
    }

    @Override
    public String getContentType() {
        return "application/octet-stream";
    }

    @Override
    public String getName() {
        return name;
    }
}
