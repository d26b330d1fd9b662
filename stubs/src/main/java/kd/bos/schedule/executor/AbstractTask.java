// Stand-in for the Cosmic class kd.bos.schedule.executor.AbstractTask: base of scheduled tasks, run by calling execute(context, params).
package kd.bos.schedule.executor;

import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.exception.KDException;
import kd.bos.schedule.api.MessageHandler;

public abstract class AbstractTask {
    public abstract void execute(RequestContext requestContext, Map<String, Object> map) throws KDException;

    public MessageHandler getMessageHandle() {
        return null;
    }
}
