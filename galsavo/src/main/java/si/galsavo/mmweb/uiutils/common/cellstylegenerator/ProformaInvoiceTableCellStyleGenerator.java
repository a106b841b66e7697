/*
 * Styles proforma invoice cells from ProformaInvoiceData beans in two ways. In the
 * calcRazlikaPlacilo column, a positive amount shows in red bold. Every other cell, and the
 * row-level call with a null propertyId, gets a row style from the confirmation and owner-notified
 * values. Reversed entries are greyed first, and bold for unread entries applies only when the
 * constructor flag is on.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import java.math.BigDecimal;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.utils.data.ProformaInvoiceData;

public class ProformaInvoiceTableCellStyleGenerator implements Table.CellStyleGenerator {

	/**
	 * Set once in a constructor and never changed; when false, the bold unread marking is skipped.
	 */
	private boolean colorReadAndUnreadEntries;

	public ProformaInvoiceTableCellStyleGenerator() {
		this.colorReadAndUnreadEntries = false;
	}

	public ProformaInvoiceTableCellStyleGenerator(boolean colorReadAndUnreadEntries) {
		this.colorReadAndUnreadEntries = colorReadAndUnreadEntries;
	}

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		if(propertyId != null && propertyId.equals("calcRazlikaPlacilo")) {
			return getStyleForCalcRazlikaPlaciloColumn((ProformaInvoiceData) currentBean);
		} else {
			return getStyleForCells((ProformaInvoiceData) currentBean);
		}

	}

	private String getStyleForCalcRazlikaPlaciloColumn(ProformaInvoiceData proformaInvoiceData) {
		// Strictly greater than zero: 15.00 gives red-bold-text, while 0 or -3.20 stays normal.
		if(NumberUtils.isBiggerThan(proformaInvoiceData.getCalcRazlikaPlacilo(), BigDecimal.ZERO)) {
			return "red-bold-text";
		} else {
			return "normal";
		}
	}

	private String getStyleForCells(ProformaInvoiceData proformaInvoiceData) {
		MDeNa.ConfirmedType confirmedType = MDeNa.ConfirmedType.fromCode(proformaInvoiceData.getmDeNaConfirmed());
		// Reversal is tested first, so a reversed, unnotified entry is grey rather than bold.
		if(confirmedType.isReversed()) {
			return "gray-italic-text";
		} else if(colorReadAndUnreadEntries && (StringUtils.isBlank(proformaInvoiceData.getmDeNaLastnikObvescen())
				|| !StringUtils.getBoolFromStr(proformaInvoiceData.getmDeNaLastnikObvescen(), false))) {
			return "bold-text";
		} else {
			return "normal";
		}
	}
}
