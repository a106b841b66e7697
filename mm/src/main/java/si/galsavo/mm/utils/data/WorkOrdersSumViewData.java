/*
 * Form bean with three BigDecimal work-order totals (open, uninvoiced and pro forma invoices),
 * each shown as a numeric input with its own caption key. It has only the default constructor and
 * plain accessors, so every total is null until set.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.InputType;

public class WorkOrdersSumViewData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * BigDecimal rather than a primitive, so an unset total stays null and decimal amounts keep
	 * their scale.
	 */
	private BigDecimal openWorkOrders;
	private BigDecimal uninvoicedWorkOrders;
	private BigDecimal proFormaInvoices;

	@FormProperties(captionKey = "OPEN_WORK_ORDERS", inputType = InputType.NUMBER)
	public BigDecimal getOpenWorkOrders() {
		return openWorkOrders;
	}

	public void setOpenWorkOrders(BigDecimal openWorkOrders) {
		this.openWorkOrders = openWorkOrders;
	}

	@FormProperties(captionKey = "UNINVOICED_WORK_ORDERS", inputType = InputType.NUMBER)
	public BigDecimal getUninvoicedWorkOrders() {
		return uninvoicedWorkOrders;
	}

	public void setUninvoicedWorkOrders(BigDecimal uninvoicedWorkOrders) {
		this.uninvoicedWorkOrders = uninvoicedWorkOrders;
	}

	@FormProperties(captionKey = "PRO_FORMA_INVOICES", inputType = InputType.NUMBER)
	public BigDecimal getProFormaInvoices() {
		return proFormaInvoices;
	}

	public void setProFormaInvoices(BigDecimal proFormaInvoices) {
		this.proFormaInvoices = proFormaInvoices;
	}
}
