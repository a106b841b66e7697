/*
 * Bolds rows of a review table whose owner has not been notified. This happens only when the
 * generator is built with colorReadAndUnreadEntries set to true; the no-argument constructor
 * leaves every row normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VPregledi;

public class VesselReviewTableCellStyleGenerator implements Table.CellStyleGenerator {

	/**
	 * Set only in the constructors, with no setter, so the behaviour is fixed for the generator's
	 * lifetime.
	 */
	private boolean colorReadAndUnreadEntries;

	public VesselReviewTableCellStyleGenerator() {
		colorReadAndUnreadEntries = false;
	}

	public VesselReviewTableCellStyleGenerator(boolean colorReadAndUnreadEntries) {
		this.colorReadAndUnreadEntries = colorReadAndUnreadEntries;
	}

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VPregledi) currentBean);
	}

	private String getStyleForCells(VPregledi preglediData) {
		if (colorReadAndUnreadEntries) {
			// A blank lastnikObvescen counts as not notified, as does any value getBoolFromStr
			// reads as false. Only a value it reads as true keeps the row normal.
			if (StringUtils.isBlank(preglediData.getLastnikObvescen()) ||
					!StringUtils.getBoolFromStr(preglediData.getLastnikObvescen(), false)) {
				return "bold-text";
			}
		}
		return "normal";
	}
}
