/*
 * Styles each cell of a VNnvrskupAtributi table row by the row's active flag alone, ignoring
 * propertyId, so the whole row shares one style.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VNnvrskupAtributi;

public class OwnerTypeAttributeCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		// The table's container must be a BeanContainer holding VNnvrskupAtributi beans; any other
		// bean type makes the cast below throw ClassCastException.
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VNnvrskupAtributi) currentBean);
	}

	private String getStyleForCells(VNnvrskupAtributi ownerTypeAttribute) {
		if(!StringUtils.getBoolFromEngStr(ownerTypeAttribute.getActive())) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}
