// Stand-in for the Cosmic class kd.bos.cache.TempFileCache: saves a stream to a local temp folder and returns a file: URL for it.
package kd.bos.cache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class TempFileCache {
    TempFileCache() {
    }

    /**
     * Copies the stream to java.io.tmpdir/imc-files/tempfile/&lt;uuid&gt;/name and returns its file: URL.
     * The timeout (seconds) is not enforced: the files live in the temp folder.
     */
    public String saveAsUrl(String name, InputStream in, int timeout) {
        try {
            File dir = new File(new File(System.getProperty("java.io.tmpdir"), "imc-files"),
                    "tempfile" + File.separator + UUID.randomUUID());
            Files.createDirectories(dir.toPath());
            File target = new File(dir, new File(name).getName());
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return target.toURI().toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
