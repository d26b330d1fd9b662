/*
 * Builds a tree of business apps, their function groups and entity forms from the metadata
 * database, lets the user search it, and turns the selected entity nodes into text or a
 * spreadsheet. When new data is created, queryEntityList returns flat nodes linked by parent id,
 * and bind assembles them into roots and caches a flattened id map and the root for the search
 * helper. Toolbar clicks read the selected node ids and route them to outPutComment (SQL comment
 * statements) or outPutConstant (Java constant declarations), both written into the output field,
 * or to outPutExcel, which builds a workbook with one sheet per app id and opens it through a
 * temporary URL.
 */
package kd.imc.bdm.formplugin.lqpt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.cache.CacheFactory;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.db.DBRoute;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.ValueMapItem;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.control.Search;
import kd.bos.form.control.TreeView;
import kd.bos.form.control.events.ItemClickEvent;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.imc.bdm.common.util.DBUtils;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.common.util.SearchUtil;
import kd.imc.bdm.common.util.TreeUtils;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class PdmScriptPlugin  extends AbstractFormPlugin{
	private final Log LOGGER = LogFactory.getLog(PdmScriptPlugin.class);
	private final static String TREE_ID = "treeviewap";
	/**
	 * Key of the model field that receives the generated text; each output replaces its previous
	 * value.
	 */
	private final static String OUT_PUT = "output";

	@Override
	public void registerListener(EventObject e) {
		addItemClickListeners("toolbarap");
		addEnterListener(TREE_ID);
	}

	/**
	 * For each tree key, wires the search box named "searchap_" plus the key and registers click
	 * listeners on the "before_" and "next_" controls for that key.
	 */
	public void addEnterListener(String... keys) {
		IFormView view = this.getView();
		IPageCache pageCache = this.getPageCache();
		for (final String key : keys) {
			final TreeView treeView = this.getView().getControl(key);
			Search search = this.getControl("searchap_" + key);
			if (search != null) {
				search.addEnterListener(event -> {
                    // Empty or null input does not search; it clears the cached result list for
                    // this tree and shows a tip asking for a code or name.
                    if (event.getText() == null || "".equals(event.getText())) {
                        pageCache.put(treeView.getKey()+"_resultlist", null);
                        PdmScriptPlugin.this.getView().showTipNotification("请输入编码或名称后按回车键");
                        return;
                    }
                    // The text is lowercased and trimmed, and the search starts from the root
                    // cached under "<key>.root", which setRoot writes, so searching relies on bind
                    // having run first.
                    SearchUtil.searchMember(event.getText().toLowerCase().trim(), true, view, pageCache, treeView, String.format("%s.root", key));
                });
			}
			this.addClickListeners("before_" + key, "next_" + key);
		}
	}
	
	@Override
	public void afterCreateNewData(EventObject e) {
		List<TreeNode> nodeList = queryEntityList();
		this.bind(TREE_ID, nodeList);
	}

	/**
	 * 树形控件绑定树节点
	 *
	 * @param nodeList
	 *            节点集合
	 */
	public void bind(String treeName, List<TreeNode> nodeList) {
		// Takes the flat node list, finds its roots, attaches children to each root by parent id
		// and adds each root to the tree control.
		final TreeView treeView = this.getControl(treeName);
		List<TreeNode> roots = TreeUtils.findRoot(nodeList);
		for (TreeNode root : roots) {
			// 子节点不为空返回当前节点和下级节点
			TreeUtils.findChildren(root, nodeList);
			treeView.addNode(root);
		}
		// 如果是多个根节点，传递一个根列表，处理搜索事件时使用
		if (roots.size() > 1) {
			TreeNode node = new TreeNode();
			node.setId("-1");
			node.setText("");
			node.setChildren(roots);
			this.setRoot(treeName, node);
		} else {
			this.setRoot(treeName, roots.get(0));
		}
	}

	/**
	 * Stores a JSON map of node id to node under "<tree>.nodeMap", plus the root itself under
	 * "<tree>.root".
	 */
	public void setRoot(String treeName, TreeNode root) {
		// 扁平化树
		List<TreeNode> list = TreeUtils.getNodeList(root);
		Map<String, TreeNode> map = new HashMap<>(8);
		for (TreeNode node : list) {
			map.put(node.getId(), node);
		}
		// The synthetic "-1" wrapper is kept out of the id map, so only real tree nodes can be
		// found by id.
		if (!root.getId().equals("-1")) {
			map.put(root.getId(), root);
		}
		this.getPageCache().put(String.format("%s.nodeMap", treeName), SerializationUtils.toJsonString(map));
		// 根节点添加到缓存
		TreeUtils.putCache(this.getPageCache(), String.format("%s.root", treeName), root);
	}

	@Override
	public void itemClick(ItemClickEvent evt) {
		TreeView treeView = this.getView().getControl(TREE_ID);
		// The selected ids can include app or group nodes; each output method looks every id up as
		// an entity and passes over those whose lookup throws.
		List<String> selectIds = treeView.getTreeState().getSelectedNodeId();
		switch (evt.getItemKey()) {
			case "comment":
				this.outPutComment(selectIds);
				break;
			case "constant":
				this.outPutConstant(selectIds);
				break;
			case "execl":
				this.outPutExcel();
				break;
			default:
				break;
		}
	}

	/**
	 * For every property of the main entity and its child entities that has a display name and a
	 * non-empty alias, emits a comment with the localized name and alias, then a constant named by
	 * the upper-cased property name. Example: property "billno" gives public static final String
	 * BILLNO = "billno";.
	 */
	private void outPutConstant(List<String> selectIds ){
		StringBuilder sb = new StringBuilder();
		for (String entityId : selectIds) {
			try {
				MainEntityType mainEntityType = EntityMetadataCache.getDataEntityType(entityId);
				Map<String, EntityType> entityMap = mainEntityType.getAllEntities();

				// 遍历每个实体类型
				for (Map.Entry<String, EntityType> entry : entityMap.entrySet()) {
					EntityType entityType = entry.getValue();
					DataEntityPropertyCollection pros = entityType.getProperties();
					for (IDataEntityProperty property : pros) {
						if (property.getDisplayName() != null && StringUtils.isNotEmpty(property.getAlias())) {
							sb.append("/***").append(property.getDisplayName().getLocaleValue()).append("   ")
									.append(property.getAlias()).append("***/").append(System.lineSeparator());
							sb.append("public static final String ").append(property.getName().toUpperCase()).append(" = \"").append(property.getName()).append("\";").append(System.lineSeparator());
						}
					}
				}
			} catch (Exception e) {
				LOGGER.error("");
			}
		}
		this.getModel().setValue(OUT_PUT, sb.toString());
	}


	/**
	 * Re-reads the selection itself and groups entities by app id, one sheet per app; sheetRow
	 * keeps the next free row of each sheet so later entities of the same app are appended below
	 * earlier ones.
	 */
	private void outPutExcel() {
		TreeView treeView = this.getView().getControl(TREE_ID);
		List<String> selectIds = treeView.getTreeState().getSelectedNodeId();
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFSheet sheet ;
		Map<String,Integer> sheetRow = new HashMap<String,Integer>(8);
		List<String> columnList = new ArrayList<String>();
		for (String entityId : selectIds) {
			MainEntityType mainEntityType;
			try {
				mainEntityType = EntityMetadataCache.getDataEntityType(entityId);
			} catch (Exception e) {
				continue;
			}
			sheet = wb.getSheet(mainEntityType.getAppId());
			if (sheet == null) {
				sheet = wb.createSheet(mainEntityType.getAppId());
			}
			Integer rowId = sheetRow.getOrDefault(mainEntityType.getAppId(), 0);

			Map<String, EntityType> entityMap = mainEntityType.getAllEntities();
			// 遍历每个实体类型
			for (Map.Entry<String, EntityType> entry : entityMap.entrySet()) {
				EntityType entityType = entry.getValue();
				XSSFRow row;
				XSSFCell cell;
				DataEntityPropertyCollection pros = entityType.getProperties();


				// The header row and column widths are written only while the sheet's row counter
				// is still 0, that is, once per new sheet.
				if(rowId == 0){
					sheet.setColumnWidth(0, 8000);
					sheet.setColumnWidth(1, 8000);
					sheet.setColumnWidth(2, 8000);
					sheet.setColumnWidth(3, 10000);
					row = sheet.createRow(rowId++);
					cell = row.createCell(0);
					cell.setCellValue("数据库表");
					cell = row.createCell(1);
					cell.setCellValue("表描述");
					cell = row.createCell(2);
					cell.setCellValue("字段");
					cell = row.createCell(3);
					cell.setCellValue("字段描述");
					cell = row.createCell(4);
					cell.setCellValue("取值范围");
				}

				for (IDataEntityProperty property : pros) {
					// Column aliases are compared in lower case, so a column repeated within one
					// entity type is listed once.
					if (StringUtils.isNotEmpty(property.getAlias())&&!columnList.contains(property.getAlias().toLowerCase())) {
						columnList.add(property.getAlias().toLowerCase());
						row = sheet.createRow(rowId++);
						cell = row.createCell(0);
						cell.setCellValue(entityType.getAlias());
						cell = row.createCell(1);
						cell.setCellValue(entityType.getDisplayName().getLocaleValue());
						cell = row.createCell(2);
						cell.setCellValue(property.getAlias().toLowerCase());
						if (property.getDisplayName() != null) {
							cell = row.createCell(3);
							cell.setCellValue(property.getDisplayName().getLocaleValue());
						}
						// Combo properties list their options as value-name pairs, each followed
						// by a comma, e.g. "A-Open,B-Closed,".
						if (property instanceof ComboProp){
							StringBuilder sb = new StringBuilder();
							List<ValueMapItem> comboItems = ((ComboProp)property).getComboItems();
							if (!CollectionUtils.isEmpty(comboItems)){
                                for (ValueMapItem item : comboItems) {
                                    sb.append(item.getValue()).append('-').append(item.getName().getLocaleValue()).append(',');
                                }
                            }
							cell = row.createCell(4);
							cell.setCellValue(sb.toString());
						}
					}
				}
				// The duplicate check is cleared per entity type, so the same column name in
				// another table still gets its own row.
				columnList.clear();
			}
			// Saves this sheet's row counter so the next entity of the same app continues from
			// there.
			sheetRow.put(mainEntityType.getAppId(), rowId);
		}

		ByteArrayInputStream bais = null;
		try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();){
			wb.write(byteArrayOutputStream);
			bais = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
			// The file name carries the formatted current date; the bytes go to the temporary file
			// cache and the returned URL is opened in the view.
			String url = CacheFactory.getCommonCacheFactory().getTempFileCache().saveAsUrl("数据库表_" + DateUtils.format(new Date()) + "_.xlsx", bais, 5000);
			this.getView().openUrl(url);
		} catch (Exception e) {
			LOGGER.error("导出数据库表失败", e);
		} finally {
			try {
				wb.close();
			} catch (IOException e) {
				LOGGER.error("导出数据库表失败", e);
			}
			if(bais!=null){
				try {
					bais.close();
				} catch (IOException e) {
					LOGGER.error("关闭文件流失败");
				}
			}
		}
	}

	/**
	 * Emits Oracle-style comment statements: one table comment for the main entity, one for each
	 * child table and one column comment per property that has both a display name and an alias.
	 */
	private void outPutComment(List<String> selectIds) {
		StringBuilder sb = new StringBuilder();
		for (String entityId : selectIds) {
			try {
				MainEntityType mainEntityType = EntityMetadataCache.getDataEntityType(entityId);
				sb.append("comment on table ").append(mainEntityType.getAlias()).append(" is '").append(mainEntityType.getDisplayName().getLocaleValue()).append("';").append(System.lineSeparator());
				Map<String, EntityType> entityMap = mainEntityType.getAllEntities();

				// 遍历每个实体类型
				for (Map.Entry<String, EntityType> entry : entityMap.entrySet()) {
					EntityType entityType = entry.getValue();
					DataEntityPropertyCollection pros = entityType.getProperties();
					// The child table comment joins the main and child display names; e.g. main
					// "Invoice" with child table t_a_e named "Detail" gives comment on table t_a_e
					// is 'InvoiceDetail'. Equal aliases are skipped because the main table's
					// comment was already written.
					if (!mainEntityType.getAlias().equals(entityType.getAlias())) {
						sb.append("comment on table ").append(entityType.getAlias()).append(" is '").append(mainEntityType.getDisplayName().getLocaleValue()).append(entityType.getDisplayName().getLocaleValue()).append("';").append(System.lineSeparator());
					}
					for (IDataEntityProperty property : pros) {
						if (property.getDisplayName() != null && StringUtils.isNotEmpty(property.getAlias())) {
							sb.append("comment on column ").append(entityType.getAlias()).append('.').append(property.getAlias()).append(" is '").append(property.getDisplayName().getLocaleValue()).append("';").append(System.lineSeparator());
						}
					}
				}
			} catch (Exception e) {
				LOGGER.error("");
			}
		}
		this.getModel().setValue(OUT_PUT, sb.toString());
	}

	/**
	 * Reads apps from the ISMC and IMC clouds with their entities, Chinese names and biz unit ids,
	 * ordered by app number, biz unit and entity number; the row keys are read in upper case.
	 */
	private List<TreeNode> queryEntityList(){
		List<TreeNode> listNode = new ArrayList<>();
		String sql = "SELECT a.Fnumber,a.Fid,a.Fdata,d.Ftablename,e.Fname Entityname,e.Fnumber Entityid,f.fbizunitid FROM t_Meta_Bizapp         a,      t_Meta_Bizcloud       b,      t_Meta_Entitydesign   c,      t_Meta_Entityinfo     d,      t_Meta_Entitydesign_l e,      T_meta_bizunitrelform f WHERE a.Fbizcloudid = b.Fid  AND b.Fnumber in( 'ISMC','IMC')  AND a.Fid = c.Fbizappid  AND e.Flocaleid = 'zh_CN'  AND c.Fid = e.Fid  AND c.Fid = d.Fentityid  and d.fentityid=f.fformid ORDER BY a.Fnumber, f.fbizunitid, e.Fnumber";
		List<Map<String, Object>> rows = DBUtils.query(DBRoute.meta.getRouteKey(),sql);
		List<String> bizList = new ArrayList<>(16);
		for (Map<String, Object> map : rows) {
			String bizid = map.get("FNUMBER").toString();
			String entityname = map.get("ENTITYNAME").toString();
			String entityid = map.get("ENTITYID").toString();
			Object fbizunitid = map.get("FBIZUNITID");
			String bizunitid = null;
			if (fbizunitid != null) {
				bizunitid = fbizunitid.toString();
			}

			// The first row of each app creates a root node with parent "" and parses that app's
			// FDATA for function groups; bizList then holds both app numbers and app-plus-group
			// ids.
			if (!bizList.contains(bizid)) {

				TreeNode bizNode = new TreeNode();
				bizNode.setId(bizid);
				bizNode.setText(bizid);
				bizNode.setParentid("");
				listNode.add(bizNode);
				bizList.add(bizid);

				String fdata = map.get("FDATA").toString();
				try{
					parseXml(fdata, bizList, listNode, bizid);
				}catch(Exception e){
					// 解析失败时忽略功能分组节点
				}
			}

			TreeNode node = new TreeNode();
			node.setId(entityid);
			node.setText(entityid + "_" + entityname);
			Map<String, String> data = new HashMap<String, String>(4);
			data.put("id", entityid);
			data.put("name", entityname);
			node.setData(data);
			// An entity hangs under its function group when app number plus biz unit id matches a
			// parsed group id, otherwise directly under the app. Example: app "bdm" with group
			// "g1" gives group id "bdmg1", so a row with biz unit "g1" gets parent "bdmg1".
			if (bizList.contains(bizid + bizunitid)) {
				node.setParentid(bizid + bizunitid);
			} else {
				node.setParentid(bizid);
			}
			listNode.add(node);
		}
		return listNode;
	}
	/**
	 * Cuts the AppFunctionPackets section out by plain string search and splits it on the closing
	 * element tag; each chunk containing both Id and Name yields a group node whose id is parent
	 * plus Id, whose text is Name and whose parent is the app.
	 */
	private void parseXml(String xml, List<String> unitList, List<TreeNode> listNode, String parent) {
		int start = xml.indexOf("<AppFunctionPackets>");
		int end = xml.indexOf("</AppFunctionPackets>");
		String pack = xml.substring(start, end);
		String[] packItems = pack.split("</AppFunctionPacketElement>");
		for (String item : packItems) {
			if (item.indexOf("<Id>") > 0 && item.indexOf("<Name>") > 0) {
				// 节点名称
				String name = item.substring(item.indexOf("<Name>") + 6, item.indexOf("</Name>"));
				// 节点编码
				String id = item.substring(item.indexOf("<Id>") + 4, item.indexOf("</Id>"));
				TreeNode bizNode = new TreeNode();
				bizNode.setId(parent + id);
				bizNode.setText(name);
				bizNode.setParentid(parent);
				listNode.add(bizNode);
				// Recording the composite id lets queryEntityList match entity rows to this group
				// by the same concatenation.
				unitList.add(parent + id);
			}
		}
	}
}
