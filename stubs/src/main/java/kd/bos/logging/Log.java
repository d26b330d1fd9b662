// Stand-in for the Cosmic class kd.bos.logging.Log: a named logger that writes to stderr, filling "{}" placeholders.
package kd.bos.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Log {
    private final String name;

    Log(String name) {
        this.name = name;
    }

    /**
     * Always true in this stub, unlike the Cosmic logger, where it depends on the configured log
     * level.
     */
    public boolean isInfoEnabled() {
        return true;
    }

    public boolean isErrorEnabled() {
        return true;
    }

    public void info(String format, Object... args) {
        writeFormatted("INFO", format, args);
    }

    public void error(String format, Object... args) {
        writeFormatted("ERROR", format, args);
    }

    public void error(Throwable t) {
        write("ERROR", String.valueOf(t), t);
    }

    private void writeFormatted(String level, String format, Object[] args) {
        Throwable t = null;
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            t = (Throwable) args[args.length - 1];
        }
        write(level, fill(format, args), t);
    }

    /** Replaces each "{}" in turn with the next argument. */
    static String fill(String format, Object[] args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int argIdx = 0;
        while (true) {
            int at = format.indexOf("{}", from);
            if (at < 0 || argIdx >= args.length) {
                break;
            }
            sb.append(format, from, at).append(String.valueOf(args[argIdx++]));
            from = at + 2;
        }
        sb.append(format.substring(from));
        return sb.toString();
    }

    private void write(String level, String msg, Throwable t) {
        StringBuilder sb = new StringBuilder();
        sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()))
                .append(' ').append(level)
                .append(" [").append(Thread.currentThread().getName()).append("] ")
                .append(name).append(" - ").append(msg);
        if (t != null) {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            sb.append(System.lineSeparator()).append(sw);
        }
        synchronized (System.err) {
            System.err.println(sb);
        }
    }
}
