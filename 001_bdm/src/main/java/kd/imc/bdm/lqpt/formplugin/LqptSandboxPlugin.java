/*
 * Drives a sandbox test form whose "items" entry holds one row per saved sandbox request record
 * and whose "subentryentity" holds that row's methods. Before a test or result download, it checks
 * that the form is saved and that the "sxcsbz" config flag is "1", and it passes the selected row
 * indexes to the operation as comma-joined option variables. It also stores the first selected
 * rows in the page cache, so afterDoOperation can select them again after the refresh that follows
 * a test.
 */
package kd.imc.bdm.lqpt.formplugin;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Objects;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.EventObject;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.cache.CacheFactory;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.constant.OperationConstant;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.PropertieUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 沙箱测试插件
 */
public class LqptSandboxPlugin extends AbstractFormPlugin {

	@Override
	public void afterCreateNewData(EventObject e) {
		IDataModel model = getModel();
		// Loads every bdm_lqpt_sandbox_req record ordered by id ascending, with all of its
		// properties, because the filter is null.
		DynamicObject[] collection = BusinessDataServiceHelper.load(
				"bdm_lqpt_sandbox_req", PropertieUtil.getAllPropertiesSplitByComma("bdm_lqpt_sandbox_req", true), null,
				"id asc");
		model.batchCreateNewEntryRow("items", collection.length);
		for (int i = 0; i < collection.length; i++) {
			DynamicObject sandBox = collection[i];
			// Each key in abilityjson must be a field name of the items entry, because the value
			// is written into that field of row i.
			JSONObject json = JSONObject.parseObject(sandBox.getString("abilityjson"));
			Set<Map.Entry<String, Object>> itemEntries = json.entrySet();
			for (Map.Entry<String, Object> itemEntry : itemEntries) {
				model.setValue(itemEntry.getKey(), itemEntry.getValue(), i);
			}
			DynamicObjectCollection items = sandBox.getDynamicObjectCollection("items");
			// Making row i current before the batch create places the new subentry rows under that
			// row and not under another parent.
			model.setEntryCurrentRowIndex("items", i);
			model.batchCreateNewEntryRow("subentryentity", items.size());
			for (int j = 0; j < items.size(); j++) {
				// The two indexes are the subentry row j and its parent row i.
				model.setValue("methodnumber", items.get(j).get("methodnumber"), j, i);
				model.setValue("methodename", items.get(j).get("methodename"), j, i);
				model.setValue("methodreq_tag", items.get(j).get("methodreq_tag"), j, i);
			}
		}
	}

	@Override
	public void afterBindData(EventObject e) {
		super.afterBindData(e);
		EntryGrid entryGrid = getControl("items");
		// Selects the first row on display so that test operations have a default selection.
		entryGrid.selectRows(0);
	}

	@Override
	public void beforeDoOperation(BeforeDoOperationEventArgs args) {
		super.beforeDoOperation(args);
		FormOperate source = (FormOperate) args.getSource();
		String operateKey = source.getOperateKey();
		if ("test".equals(operateKey) || "test_single".equals(operateKey) || "downresult".equals(operateKey)) {
			Object pkValue = this.getModel().getDataEntity().getPkValue();
			// A primary key of 0 means the record has not been saved yet, so these operations are
			// cancelled until it has been.
			if (Objects.equal(pkValue, 0L)) {
				this.getView().showTipNotification("请先保存");
				args.setCancel(true);
				return;
			}

			// Each of the three operations is blocked unless this config value is exactly "1".
			String sxcsbz = ImcConfigUtil.getValue("bdm_lqpt", "sxcsbz");
			if (!"1".equals(sxcsbz)) {
				this.getView().showTipNotification("未配置沙箱测试标识，请配置后再进行沙箱测试");
				args.setCancel(true);
				return;
			}
		}
		EntryGrid entryGrid = getControl("items");
		EntryGrid subEntryGrid = getControl("subentryentity");
		OperateOption option = source.getOption();
		if ("test".equals(operateKey)) {
			// Clears the subentry selection, so a later cached subSelectRow reflects only
			// test_single runs.
			subEntryGrid.selectRows(new int[] {}, 0);
			int[] selectRows = entryGrid.getSelectRows();
			// Reads the result of the first selected row only; a row already marked as successful
			// is not tested again.
			String caseResult = (String) getModel().getValue("caseresult", selectRows[0]);
			if (Objects.equal("成功", caseResult)) {
				this.getView().showTipNotification("测试成功无需再次测试。");
				args.setCancel(true);
				return;
			}
			// Joins the selected indexes with commas, for example rows {0, 2} become "0,2", which
			// the operation reads as "selectRows".
			option.setVariableValue("selectRows",
					Arrays.stream(selectRows).mapToObj(String::valueOf).collect(Collectors.joining(",")));
		} else if ("test_single".equals(operateKey)) {
			option.setVariableValue("selectRows",
					Arrays.stream(entryGrid.getSelectRows()).mapToObj(String::valueOf).collect(Collectors.joining(",")));
			int[] subSelectRows = subEntryGrid.getSelectRows();
			if (subSelectRows == null || subSelectRows.length == 0) {
				this.getView().showTipNotification("请选择要测试的方法。");
				args.setCancel(true);
				return;
			}
			// Only the first selected method's result decides whether the call is cancelled,
			// although every selected index is passed on.
			String methodResult = (String) getModel().getValue("methodresult", subSelectRows[0]);
			if (Objects.equal("成功", methodResult)) {
				this.getView().showTipNotification("测试成功无需再次测试。");
				args.setCancel(true);
				return;
			}
			option.setVariableValue("selectSubRows",
					Arrays.stream(subSelectRows).mapToObj(String::valueOf).collect(Collectors.joining(",")));
		}
		source.setOption(option);

		int[] selectRows = entryGrid.getSelectRows();
		int[] subSelectRows = subEntryGrid.getSelectRows();
		if (selectRows != null && selectRows.length != 0) {
			// Runs for every operation, not only tests, so the cache always holds the latest
			// selection made before an operation.
			getPageCache().put("selectRow", String.valueOf(selectRows[0]));
		}
		if (subSelectRows != null && subSelectRows.length != 0) {
			getPageCache().put("subSelectRow", String.valueOf(subSelectRows[0]));
		}
	}

	@Override
	public void afterDoOperation(AfterDoOperationEventArgs afterDoOperationEventArgs) {
		EntryGrid entryGrid = getControl("items");
		EntryGrid subEntryGrid = getControl("subentryentity");
		if ("downresult".equals(afterDoOperationEventArgs.getOperateKey())) {
			OperationResult operationResult = afterDoOperationEventArgs.getOperationResult();
			if (operationResult.isSuccess()) {
				int selectRow = entryGrid.getSelectRows()[0];
				DynamicObject sandbox = getModel().getDataEntity(true);
				DynamicObject item = sandbox.getDynamicObjectCollection("items").get(selectRow);
				if (!Objects.equal("成功", item.getString("caseresult"))) {
					this.getView().showTipNotification("请先测试成功再进行下载结果。");
					return;
				}
				DynamicObjectCollection subItems = item.getDynamicObjectCollection("subentryentity");
				// Concatenates each method's methodresult_tag with no separator, in subentry
				// order.
				String caseResult = subItems.stream().map(subItem -> subItem.getString("methodresult_tag"))
						.collect(Collectors.joining());
				InputStream in = new ByteArrayInputStream(caseResult.getBytes(StandardCharsets.UTF_8));
				String url = CacheFactory.getCommonCacheFactory().getTempFileCache()
						.saveAsUrl(getModel().getValue("abilityname", selectRow) + "结果.txt", in, 5000);
				this.getView().openUrl(url);
				this.getView().showTipNotification("下载结果成功");
			}
		} else if ("test".equals(afterDoOperationEventArgs.getOperateKey())
				|| "test_single".equals(afterDoOperationEventArgs.getOperateKey())) {
			OperationResult operationResult = afterDoOperationEventArgs.getOperationResult();
			if (operationResult.isSuccess()) {
				this.getView().showSuccessNotification("调用成功，请查看测试结果");
			} else {
				this.getView().showTipNotification(OperationConstant.getErrorMsg(operationResult));
			}
			// The refresh reloads the form and loses the grid selection, which the cached indexes
			// below restore.
			this.getView().invokeOperation("refresh");
		}
		if (StringUtils.isNotBlank(getPageCache().get("selectRow"))) {
			// Cached keys are never removed, so a later operation can restore an earlier selection
			// if nothing newer was cached.
			entryGrid.selectRows(Integer.parseInt(getPageCache().get("selectRow")));
		}
		if (StringUtils.isNotBlank(getPageCache().get("subSelectRow"))) {
			subEntryGrid.selectRows(Integer.parseInt(getPageCache().get("subSelectRow")));
		}
	}

}
