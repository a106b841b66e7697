/*
 * Holds two totals, for ordinary and for contract services, for display in a form. Each getter is
 * annotated with a caption key and a number input type.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.InputType;

public class OpenServicesSumViewData implements Serializable {
	private static final long serialVersionUID = 1L;

	private BigDecimal ordinaryServices;
	private BigDecimal contractServices;

	/**
	 * Without arguments both totals stay null. The two-argument constructor stores them as given,
	 * without rounding or null checks.
	 */
	public OpenServicesSumViewData() {
	}

	public OpenServicesSumViewData(BigDecimal ordinaryServices, BigDecimal contractServices) {
		this.ordinaryServices = ordinaryServices;
		this.contractServices = contractServices;
	}

	@FormProperties(captionKey = "ORDINARY_SERVICES", inputType = InputType.NUMBER)
	public BigDecimal getOrdinaryServices() {
		return ordinaryServices;
	}

	public void setOrdinaryServices(BigDecimal ordinaryServices) {
		this.ordinaryServices = ordinaryServices;
	}

	@FormProperties(captionKey = "CONTRACT_SERVICES", inputType = InputType.NUMBER)
	public BigDecimal getContractServices() {
		return contractServices;
	}

	public void setContractServices(BigDecimal contractServices) {
		this.contractServices = contractServices;
	}
}
