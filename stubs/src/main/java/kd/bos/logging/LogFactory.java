// Stand-in for the Cosmic class kd.bos.logging.LogFactory: hands out stderr loggers named after a class.
package kd.bos.logging;

public class LogFactory {
    private LogFactory() {
    }

    public static Log getLog(Class<?> clazz) {
        return new Log(clazz.getName());
    }

    public static Log getLog(String name) {
        return new Log(name);
    }
}
