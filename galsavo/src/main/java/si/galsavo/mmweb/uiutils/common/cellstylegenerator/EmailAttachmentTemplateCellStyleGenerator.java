/*
 * Styles the table cells of EmailAttachmentTemplate rows, which it reads from the table's
 * BeanContainer. Rows whose getAct flag parses to false are gray italic, and all other rows are
 * normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.EmailAttachmentTemplate;

public class EmailAttachmentTemplateCellStyleGenerator implements CellStyleGenerator{

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer)source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((EmailAttachmentTemplate)currentBean);
	}
	
	private String getStyleForCells(EmailAttachmentTemplate emailAttachmentTemplate){
		// getBoolFromStr is called with true as its second argument. A false result alone triggers
		// the inactive style.
		if(!StringUtils.getBoolFromStr(emailAttachmentTemplate.getAct(), true)){
			return "gray-italic-text";
		}
		return "normal";
	}
}
