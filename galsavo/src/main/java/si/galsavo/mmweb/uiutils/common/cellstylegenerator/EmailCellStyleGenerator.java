/*
 * Chooses a row style for VEmail rows in a Vaadin table from the email's status code and a few
 * flags. The bean comes from the table's BeanContainer, and every cell of the row gets the same
 * style.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnemailStatus.EmailStatus;
import si.galsavo.mm.entities.VEmail;

public class EmailCellStyleGenerator implements CellStyleGenerator{

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer)source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VEmail)currentBean);
	}
	
	private String getStyleForCells(VEmail email){
		// The order matters: DELETED and RECEIVED_OK are settled before the automatic-creation
		// flag is read, so that flag only affects the other statuses.
		EmailStatus emailStatus = EmailStatus.fromCode(email.getStatus());
		if(emailStatus == EmailStatus.DELETED){
			return "background-color-light-gray";
		} else if(emailStatus == EmailStatus.RECEIVED_OK){
			// A received email whose getPrebrano flag parses to false is shown bold. If getKupciId
			// is also null, it gets an orange background as well.
			if(!StringUtils.getBoolFromStr(email.getPrebrano(), true)){
				return email.getKupciId() == null ? "background-color-light-orange-bold-text" : "bold-text";
			}
			return email.getKupciId() == null ? "background-color-light-orange" : "normal";
		}
		
		// This flag adds italics to ERROR, NOT_SENT, SENT_OK and DRAFT rows. For example, ERROR
		// with the flag true gives "background-color-light-red-italic-text".
		boolean automaticCreation = StringUtils.getBoolFromStr(email.getAvtomatskoKreiranje(), true);
		if(emailStatus == EmailStatus.ERROR){
			return automaticCreation ? "background-color-light-red-italic-text" : "background-color-light-red";
		} else if(emailStatus == EmailStatus.NOT_SENT){
			return automaticCreation ? "background-color-light-gray-italic-text" : "background-color-light-gray";
		} else if(emailStatus == EmailStatus.SENT_OK || emailStatus == EmailStatus.DRAFT){
			return automaticCreation ? "italic-text" : "normal";
		} else {
			return "normal";
		}
	}
}
