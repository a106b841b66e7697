/*
 * Styles a table of VSaldkontIzpisek beans, showing unread entries in bold when read/unread
 * highlighting is turned on; the no-argument constructor leaves highlighting off.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VSaldkontIzpisek;

public class SaldkontIzpisekCellStyleGenerator implements Table.CellStyleGenerator {
	
	private boolean colorReadAndUnreadEntries;
	
	public SaldkontIzpisekCellStyleGenerator() {
		this.colorReadAndUnreadEntries = false;
	}
	
	public SaldkontIzpisekCellStyleGenerator(boolean colorReadAndUnreadEntries) {
		this.colorReadAndUnreadEntries = colorReadAndUnreadEntries;
	}

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		return getStyleForCells((VSaldkontIzpisek) currentBean);
	}
	
	private String getStyleForCells(VSaldkontIzpisek saldkontIzpisek) {
		// An entry counts as unread when its owner-notified field is blank, or when getBoolFromStr
		// with false as its second argument does not give true. With the flag off, every cell is
		// normal.
		if (colorReadAndUnreadEntries 
				&& (StringUtils.isBlank(saldkontIzpisek.getSiLastnikObvescen()) || !StringUtils.getBoolFromStr(saldkontIzpisek.getSiLastnikObvescen(), false))) {
			return "bold-text"; //bold text for unread entries
		} else {
			return "normal"; //non-colored cell			
		}
	}
}
