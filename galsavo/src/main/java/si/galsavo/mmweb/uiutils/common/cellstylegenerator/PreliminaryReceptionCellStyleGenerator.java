/*
 * Colours VPrespr rows by their status code, mapped through Prespr.Status.fromCode: completed rows
 * get a light green background, cancelled rows grey italics, the rest normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.VPrespr;

public class PreliminaryReceptionCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VPrespr) currentBean);
	}

	private String getStyleForCells(VPrespr prespr) {
		// The status is compared with ==, so any other constant, or a null from fromCode, lands in
		// the normal branch.
		Prespr.Status status = Prespr.Status.fromCode(prespr.getStatus());
		if(status == Prespr.Status.COMPLETED) {
			return "background-color-light-green";
		} else if(status == Prespr.Status.CANCELLED) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}
