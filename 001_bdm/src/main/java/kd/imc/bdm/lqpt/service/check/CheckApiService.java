/*
 * Sends one check request through LQPT and returns the reply as JSON. send binds the incoming map
 * to a CheckRequest, passes it through RequestValidateUtil and then validateParam, and calls
 * LqptService. There are three failure paths: empty or invalid input raises KDBizException, a
 * reply whose errcode is not "0000" yields null, and any other exception is logged and yields
 * null.
 */
package kd.imc.bdm.lqpt.service.check;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.imc.bdm.lqpt.constant.LqptErrorCode;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.request.check.CheckRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.service.LqptService;
import kd.imc.bdm.lqpt.utils.RequestValidateUtil;

public class CheckApiService {

	private static final Log LOGGER = LogFactory.getLog(CheckApiService.class);

	public JSONObject send(JSONObject param) {
		LOGGER.info("CheckApiService send param：{}", param);
		if (param.isEmpty()) {
			throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
		}
		// Round-trips the map through a JSON string so that fastjson binds its keys onto
		// CheckRequest's fields.
		LqptRequest request = JSON.parseObject(JSONObject.toJSONString(param), CheckRequest.class);
		// 请求报文校验
		if (!RequestValidateUtil.checkRequestParam(request)) {
			throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
		}
		try {
			// Called inside the try so that its KDBizException reaches the first catch and is
			// rethrown, not swallowed by the generic catch.
			validateParam(param);
			LqptService service = new LqptService();
			LqptResponse response = service.send(request);
            // Only "0000" counts as success; any other code drops the reply and returns null.
            if (!response.getErrcode().equals("0000")) {
                return null;
            }
            response.setDescription("success");
			LOGGER.info("CheckApiService send response：{}", JSON.toJSON(response));
			return JSONObject.parseObject(JSON.toJSONString(response));
		} catch (KDBizException e) {
			LOGGER.info("CheckApiService send error：{}", e);
			throw e;
		} catch (Exception e) {
			LOGGER.info("CheckApiService send error：{}", e);
			return null;
		}
	}

	/**
	 * 参数校验
	 *
	 * @param param
	 */
	private void validateParam(JSONObject param) {
		String fplx = param.getString("fplx");
		String fphm = param.getString("fphm");
		String kprq = param.getString("kprq");
		String nsrsbh = param.getString("nsrsbh");
		// fplx must be exactly two characters: "01" passes, while "1" or "001" raise TYPE_ERROR.
		if (fplx == null || fplx.length() != 2) {
			throw new KDBizException(LqptErrorCode.TYPE_ERROR);
		}
		if (fphm == null) {
			throw new KDBizException(LqptErrorCode.NUMBER_ERROR);
		}
		// kprq must be eight digits in yyyyMMdd form under the strict ISO resolver. A hyphenated
		// value, an impossible day such as month 02 day 31, or null all become DATE_ERROR.
		try {
			LocalDate.parse(kprq, DateTimeFormatter.BASIC_ISO_DATE);
		} catch (Exception e) {
			throw new KDBizException(LqptErrorCode.DATE_ERROR);
		}
		if (nsrsbh == null) {
			throw new KDBizException(LqptErrorCode.NSRSBH_ERROR);
		}
	}
}
