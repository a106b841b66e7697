/*
 * Pair of sums shown as numeric form fields: one over all items and one over the selected items.
 * The two-argument constructor sets both; the no-argument one leaves both null. Nothing checks
 * that the selected sum is at most the full sum, or that either sum is non-negative.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.InputType;

public class ServiceBrutoNetoValueSumData implements Serializable {
	private static final long serialVersionUID = 1L;

	private BigDecimal sumBrutoDomacaVrednost;
	private BigDecimal sumSelectedBrutoDomacaVrednost;

	public ServiceBrutoNetoValueSumData() {
	}

	public ServiceBrutoNetoValueSumData(BigDecimal sumBrutoDomacaVrednost, BigDecimal sumSelectedBrutoDomacaVrednost) {
		this.sumBrutoDomacaVrednost = sumBrutoDomacaVrednost;
		this.sumSelectedBrutoDomacaVrednost = sumSelectedBrutoDomacaVrednost;
	}

	/**
	 * Both getters are marked as number input. The held BigDecimal keeps the scale it was given;
	 * nothing here rounds it.
	 */
	@FormProperties(captionKey = "SUM_BRUTO_DOMACA_VREDNOST", inputType = InputType.NUMBER)
	public BigDecimal getSumBrutoDomacaVrednost() {
		return sumBrutoDomacaVrednost;
	}

	public void setSumBrutoDomacaVrednost(BigDecimal sumBrutoDomacaVrednost) {
		this.sumBrutoDomacaVrednost = sumBrutoDomacaVrednost;
	}

	@FormProperties(captionKey = "SUM_SELECTED_BRUTO_DOMACA_VREDNOST", inputType = InputType.NUMBER)
	public BigDecimal getSumSelectedBrutoDomacaVrednost() {
		return sumSelectedBrutoDomacaVrednost;
	}

	public void setSumSelectedBrutoDomacaVrednost(BigDecimal sumSelectedBrutoDomacaVrednost) {
		this.sumSelectedBrutoDomacaVrednost = sumSelectedBrutoDomacaVrednost;
	}
}
