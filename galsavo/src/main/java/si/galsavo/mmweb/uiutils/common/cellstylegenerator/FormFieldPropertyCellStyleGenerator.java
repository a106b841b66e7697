/*
 * Styles the table cells of VFormFieldProperty rows, which it looks up in the table's
 * BeanContainer. Rows whose getAct flag parses to false are gray italic, and all others are
 * normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VFormFieldProperty;

public class FormFieldPropertyCellStyleGenerator implements CellStyleGenerator {
	
	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VFormFieldProperty) currentBean);
	}
	
	private String getStyleForCells(VFormFieldProperty formFieldProperty) {
		// true is passed as getBoolFromStr's second argument. The inactive style applies only on a
		// false result.
		if (!StringUtils.getBoolFromStr(formFieldProperty.getAct(), true)) {
			return "gray-italic-text";
		}
		return "normal";
	}
}
