/*
 * Gives each row of a table of VSms beans a background color based on its send status.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.mm.entities.NnsmsStatus;
import si.galsavo.mm.entities.VSms;

public class SmsCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		return getStyleForCells((VSms) currentBean);
	}

	private String getStyleForCells(VSms sms) {
		// The status code is mapped to an enum and compared by identity: ERROR gives light red,
		// NOT_SENT light gray and SENT_OK light green. Any other result from fromCode stays
		// normal.
		NnsmsStatus.SmsStatus smsStatus = NnsmsStatus.SmsStatus.fromCode(sms.getStatus());
		if (smsStatus == NnsmsStatus.SmsStatus.ERROR) {
			return "background-color-light-red";
		} else if (smsStatus == NnsmsStatus.SmsStatus.NOT_SENT) {
			return "background-color-light-gray";
		} else if (smsStatus == NnsmsStatus.SmsStatus.SENT_OK) {
			return "background-color-light-green";
		} else {
			return "normal"; // non-colored cell
		}
	}
}
