// Stand-in for the Cosmic class kd.bos.fileservice.FileService: stores files under a local root folder (java.io.tmpdir/imc-files) keyed by a relative path.
package kd.bos.fileservice;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileService {
    private final File root;

    FileService() {
        this.root = new File(System.getProperty("java.io.tmpdir"), "imc-files");
    }

    /**
     * Copies the item's stream to root/path/fileName (path is the FileItem's path, or the file name alone when
     * the path already ends with it) and returns that relative path, starting with "/".
     */
    public String upload(FileItem item) {
        String path = item.getPath() == null ? "" : item.getPath().replace('\\', '/');
        String name = item.getFileName();
        if (name != null && !name.isEmpty() && !path.endsWith("/" + name) && !path.equals(name)) {
            path = path.endsWith("/") || path.isEmpty() ? path + name : path + "/" + name;
        }
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        File target = resolve(path);
        try {
            Files.createDirectories(target.getParentFile().toPath());
            Files.copy(item.getInputStream(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return path;
    }

    /** Opens a stored file by the path upload returned; a file: URL or an existing absolute file also works. */
    public InputStream getInputStream(String path) {
        try {
            File f;
            if (path.startsWith("file:")) {
                f = new File(URI.create(path));
            } else {
                f = resolve(path);
                if (!f.exists() && new File(path).isAbsolute() && new File(path).exists()) {
                    f = new File(path);
                }
            }
            return new FileInputStream(f);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Deletes a stored file by the path upload returned (nothing when absent). */
    public void delete(String path) {
        try {
            Files.deleteIfExists(resolve(path).toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File resolve(String path) {
        String rel = path.replace('\\', '/');
        while (rel.startsWith("/")) {
            rel = rel.substring(1);
        }
        File f = new File(root, rel);
        try {
            if (!f.getCanonicalPath().startsWith(root.getCanonicalPath())) {
                throw new IllegalArgumentException("Path outside the file store: " + path);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return f;
    }
}
