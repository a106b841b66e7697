/*
 * Styles FbOrderDetail rows in a Vaadin table, using the bean read from the table's BeanContainer.
 * Waste lines are struck through in orange, and every other row is bold.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbOrderDetail;

public class FbOrderDetailCellStyleGenerator implements CellStyleGenerator{

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer)source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((FbOrderDetail)currentBean);
	}
	
	private String getStyleForCells(FbOrderDetail fbOrderDetail){
		// The waste check comes first. A waste line is struck through even when its quantities
		// don't match.
		if(StringUtils.getBoolFromEngStr(fbOrderDetail.getWaste())) {
			return "orange-bold-text-line-through";
		} else if(!fbOrderDetail.doQuantitiesMatch()) {
			return "red-bold-text";	
		}
		return "bold-text";
	}
}
