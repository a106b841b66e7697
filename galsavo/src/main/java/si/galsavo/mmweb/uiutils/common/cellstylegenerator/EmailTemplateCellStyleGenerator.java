/*
 * Styles the table cells of VEmailTemplate rows, which it reads from the table's BeanContainer.
 * Templates whose getAct flag parses to false are gray italic, and all others are normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VEmailTemplate;

public class EmailTemplateCellStyleGenerator implements CellStyleGenerator{

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer)source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VEmailTemplate)currentBean);
	}
	
	private String getStyleForCells(VEmailTemplate emailTemplate){
		// getBoolFromStr receives true as its second argument, so only a parsed false value marks
		// the row as inactive.
		if(!StringUtils.getBoolFromStr(emailTemplate.getAct(), true)){
			return "gray-italic-text";
		}
		return "normal";
	}
}
