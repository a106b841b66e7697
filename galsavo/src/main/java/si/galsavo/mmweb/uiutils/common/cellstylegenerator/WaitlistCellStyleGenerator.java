/*
 * Greys and italicises waitlist rows whose status type is deleted or cancelled; other rows are
 * normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.mm.entities.VWaitlist;

public class WaitlistCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VWaitlist) currentBean);
	}

	private String getStyleForCells(VWaitlist waitlist) {
		// getStatusType is dereferenced without a null check, so every waitlist bean must carry a
		// status type.
		if (waitlist.getStatusType().isDeleted() || waitlist.getStatusType().isCancelled()) {
			return "gray-italic-text";
		}
		return "normal";
	}
}
