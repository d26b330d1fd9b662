package kd.imc.bdm.lqpt.model.request;

/**
 * 乐企列表类请求/响应基类
 */
public class LqptListRequest extends LqptRequest {
}
