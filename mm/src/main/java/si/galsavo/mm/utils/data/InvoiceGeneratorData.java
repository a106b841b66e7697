/*
 * Collects what an invoice run needs: a PaymentData header, three lists of Long ids, and two date
 * ranges, one for sample services and one for work order services.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class InvoiceGeneratorData implements Serializable {
	private static final long serialVersionUID = 1L;

	private PaymentData invoiceMainData;
	/**
	 * The id lists start as empty ArrayLists, so a fresh instance can be added to without a null
	 * check. A setter can still replace a list with null or with an immutable list.
	 */
	private List<Long> idStoritveList = new ArrayList<>();
	private List<Long> idStoritveWorkOrderList = new ArrayList<>();
	private List<Long> idVpsList = new ArrayList<>();
	/**
	 * Each range is two independent fields with no check that from precedes to, and any bound may
	 * stay null.
	 */
	private LocalDate sampleServicesDateFrom;
	private LocalDate sampleServicesDateTo;
	private LocalDate workOrderServicesDateFrom;
	private LocalDate workOrderServicesDateTo;

	public PaymentData getInvoiceMainData() {
		return invoiceMainData;
	}

	public void setInvoiceMainData(PaymentData invoiceMainData) {
		this.invoiceMainData = invoiceMainData;
	}

	/**
	 * Returns the live list, so callers add ids straight into this object's list.
	 */
	public List<Long> getIdStoritveList() {
		return idStoritveList;
	}

	public void setIdStoritveList(List<Long> idStoritveList) {
		this.idStoritveList = idStoritveList;
	}

	public List<Long> getIdStoritveWorkOrderList() {
		return idStoritveWorkOrderList;
	}

	public void setIdStoritveWorkOrderList(List<Long> idStoritveWorkOrderList) {
		this.idStoritveWorkOrderList = idStoritveWorkOrderList;
	}

	public List<Long> getIdVpsList() {
		return idVpsList;
	}

	public void setIdVpsList(List<Long> idVpsList) {
		this.idVpsList = idVpsList;
	}

	public LocalDate getSampleServicesDateFrom() {
		return sampleServicesDateFrom;
	}

	public void setSampleServicesDateFrom(LocalDate sampleServicesDateFrom) {
		this.sampleServicesDateFrom = sampleServicesDateFrom;
	}

	public LocalDate getSampleServicesDateTo() {
		return sampleServicesDateTo;
	}

	public void setSampleServicesDateTo(LocalDate sampleServicesDateTo) {
		this.sampleServicesDateTo = sampleServicesDateTo;
	}

	public LocalDate getWorkOrderServicesDateFrom() {
		return workOrderServicesDateFrom;
	}

	public void setWorkOrderServicesDateFrom(LocalDate workOrderServicesDateFrom) {
		this.workOrderServicesDateFrom = workOrderServicesDateFrom;
	}

	public LocalDate getWorkOrderServicesDateTo() {
		return workOrderServicesDateTo;
	}

	public void setWorkOrderServicesDateTo(LocalDate workOrderServicesDateTo) {
		this.workOrderServicesDateTo = workOrderServicesDateTo;
	}
}
