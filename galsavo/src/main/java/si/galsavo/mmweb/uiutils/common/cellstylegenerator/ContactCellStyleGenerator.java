/*
 * Styles VContact rows from the getAct value, which StringUtils.getBoolFromStr reads with the
 * extra argument true.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VContact;

public class ContactCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, VContact> container = (BeanContainer<Long, VContact>) source.getContainerDataSource();
		VContact currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(VContact contact) {
		String style = "normal";
		
		// A false result marks every cell of the row "gray-italic-text". The item must exist in
		// the table's Long-keyed BeanContainer for the bean lookup to succeed.
		if(!StringUtils.getBoolFromStr(contact.getAct(), true)) {
			style = "gray-italic-text";
		}
		
		return style;
	}

}
