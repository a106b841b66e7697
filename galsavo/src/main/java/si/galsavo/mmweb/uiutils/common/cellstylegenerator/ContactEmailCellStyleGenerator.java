/*
 * Grays out ContactEmail rows whose getAct value does not read as true through
 * StringUtils.getBoolFromStr, called with true as its second argument.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ContactEmail;

public class ContactEmailCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, ContactEmail> container = (BeanContainer<Long, ContactEmail>) source.getContainerDataSource();
		// getItem resolves itemId in the BeanContainer, and getBean then gives the ContactEmail
		// whose flag decides the style of each cell in that row.
		ContactEmail currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(ContactEmail contactEmail) {
		String style = "normal";
		
		if(!StringUtils.getBoolFromStr(contactEmail.getAct(), true)) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
