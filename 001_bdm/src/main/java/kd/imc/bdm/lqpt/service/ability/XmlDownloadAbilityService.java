/*
 * Sends the request wrapped in a one-element JSON array instead of a bare object; everything else
 * is inherited.
 */
package kd.imc.bdm.lqpt.service.ability;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.imc.bdm.lqpt.model.LqEpConfig;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

public class XmlDownloadAbilityService extends LqptAbilityService {
    public XmlDownloadAbilityService(LqptRequest request, LqEpConfig config, String abilityId, String serviceId, String responClass) {
        super(request, config, abilityId, serviceId, responClass);
    }

    /**
     * Example: a request serialized as {...} is sent as [{...}]; this body is used only when
     * doBusiness gets null.
     */
    @Override
    public String getRequestContent() {
        List<LqptRequest> list = new ArrayList<>(1);
        list.add(request);
        return SerializationUtils.toJsonString(list);
    }
}
