// Stand-in for the Cosmic class kd.bos.dataentity.resource.ResManager: returns the given text, formatted with its arguments (no translation).
package kd.bos.dataentity.resource;

public class ResManager {
    private ResManager() {
    }

    public static String loadKDString(String text, String resourceId, String module, Object... args) {
        if (text == null || args == null || args.length == 0) {
            return text;
        }
        return String.format(text, args);
    }
}
