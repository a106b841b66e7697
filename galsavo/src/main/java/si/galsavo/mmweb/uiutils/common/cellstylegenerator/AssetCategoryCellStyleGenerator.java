/*
 * Grays out AssetCategory rows whose active flag does not read as true through
 * StringUtils.getBoolFromEngStr.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.AssetCategory;

public class AssetCategoryCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, AssetCategory> container = (BeanContainer<Long, AssetCategory>) source.getContainerDataSource();
		AssetCategory currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	/**
	 * The style starts as "normal" and changes only in the inactive case. propertyId is never
	 * consulted, so every cell of the row gets the same name.
	 */
	private String getStyleForCells(AssetCategory assetCategory) {
		String style = "normal";
		
		if(!StringUtils.getBoolFromEngStr(assetCategory.getActive())) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
