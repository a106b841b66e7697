/*
 * Picks a style for each cell of a VAsset table row, reading the row's bean from the table's
 * Long-keyed BeanContainer.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VAsset;

public class AssetCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, VAsset> container = (BeanContainer<Long, VAsset>) source.getContainerDataSource();
		VAsset currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(VAsset asset) {
		String style = "normal";
		
		// An active flag that getBoolFromEngStr does not read as true selects "gray-italic-text".
		// Any other value keeps "normal".
		if(!StringUtils.getBoolFromEngStr(asset.getActive())) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
