// Stand-in for the Cosmic class kd.bos.context.RequestContext: one process-wide current context (user, org, tenant, account, trace id) whose values a run can set.
package kd.bos.context;

import java.util.UUID;

public class RequestContext {
    private static final RequestContext CURRENT = new RequestContext();

    private volatile String traceId = UUID.randomUUID().toString().replace("-", "");
    private volatile String userId = "1";
    private volatile String userName = "administrator";
    private volatile long orgId = 1L;
    private volatile String tenantId = "tenant";
    private volatile String accountId = "account";

    private RequestContext() {
    }

    /** The current context (the same instance on every thread). */
    public static RequestContext get() {
        return CURRENT;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getAccountId() {
        return accountId;
    }
}
