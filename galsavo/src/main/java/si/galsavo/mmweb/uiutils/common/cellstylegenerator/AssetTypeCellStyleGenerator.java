/*
 * Styles AssetType table rows. getStyle resolves the row's bean, and getStyleForCells grays the
 * row when the bean's active flag does not read as true.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.AssetType;

public class AssetTypeCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		// The cast is unchecked, so a container holding a different bean type only fails when the
		// bean is assigned on the next line.
		@SuppressWarnings("unchecked")
		BeanContainer<Long, AssetType> container = (BeanContainer<Long, AssetType>) source.getContainerDataSource();
		AssetType currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(AssetType assetType) {
		String style = "normal";
		
		if(!StringUtils.getBoolFromEngStr(assetType.getActive())) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
