/*
 * Styles the cells of a Vaadin table from each row's VrstaNajave bean, which it reads from the
 * table's BeanContainer. Every cell of a row gets the same style, because propertyId is ignored.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VrstaNajave;

public class CranePlannerTypeCellStyleGenerator implements CellStyleGenerator{

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer)source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VrstaNajave)currentBean);
	}
	
	private String getStyleForCells(VrstaNajave vrstaNajave){
		// getActive is parsed with getBoolFromEngStr, and only a false result turns the row gray
		// italic.
		if(!StringUtils.getBoolFromEngStr(vrstaNajave.getActive())){
			return "gray-italic-text";
		}
		return "normal";
	}
}
