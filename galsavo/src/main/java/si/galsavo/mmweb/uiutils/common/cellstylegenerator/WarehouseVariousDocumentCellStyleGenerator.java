/*
 * Greys and italicises rows of miscellaneous warehouse documents that report themselves as closed.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.mm.entities.VSRazniDok;

public class WarehouseVariousDocumentCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		// The cast assumes the table is backed by a BeanContainer of VSRazniDok beans.
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VSRazniDok) currentBean);
	}

	private String getStyleForCells(VSRazniDok document) {
		if (document.isClosed()) {
			return "gray-italic-text";
		}
		return "normal";
	}
}
