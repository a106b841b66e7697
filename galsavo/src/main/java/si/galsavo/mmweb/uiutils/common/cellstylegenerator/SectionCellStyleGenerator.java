/*
 * Grays out inactive Section rows in a Vaadin table backed by a BeanContainer with Long ids.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Section;

public class SectionCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		return getStyleForCells((Section) currentBean);
	}

	private String getStyleForCells(Section section) {
		// The act field is read through getBoolFromStr with true as its second argument; only a
		// value that reads as false gives gray italic text.
		if (!StringUtils.getBoolFromStr(section.getAct(), true)) {
			return "gray-italic-text";
		} else {
			return "normal"; // non-colored cell
		}
	}
}
