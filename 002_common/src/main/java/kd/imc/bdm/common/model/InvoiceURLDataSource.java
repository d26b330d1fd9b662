/*
 * Adapts a URL to the JavaBeans Activation DataSource interface so a file served over HTTP can be
 * read as an attachment; it is read-only and reports a generic binary content type.
 */
package kd.imc.bdm.common.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.activation.DataSource;

/**
 * 邮件附件：http 地址的发票文件
 */
public class InvoiceURLDataSource implements DataSource {

    private final URL url;

    public InvoiceURLDataSource(URL url) {
        this.url = url;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Opens a new connection on each call, so every reader gets its own stream and must close
        // it.
        return url.openStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        throw new IOException("read only");
    }

    @Override
    public String getContentType() {
        return "application/octet-stream";
    }

    @Override
    public String getName() {
        // URL path only, query string excluded.
        return url.getPath();
    }
}
