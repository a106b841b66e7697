/*
 * Holds up to three decimal numbers for a form; each getter carries FormProperties with a NUMBER
 * input type, so a form built from the annotations offers numeric input for all three.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.math.BigDecimal;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.InputType;

public class NumberData implements Serializable {

	private static final long serialVersionUID = 1L;

	private BigDecimal number1;
	private BigDecimal number2;
	private BigDecimal number3;

	public NumberData() {
	}

	public NumberData(BigDecimal number1, BigDecimal number2) {
		this.number1 = number1;
		this.number2 = number2;
	}

	/**
	 * Chains to the two-argument constructor; with that constructor alone number3 stays null, and
	 * the no-argument one leaves all three null.
	 */
	public NumberData(BigDecimal number1, BigDecimal number2, BigDecimal number3) {
		this(number1, number2);
		this.number3 = number3;
	}

	@FormProperties(inputType = InputType.NUMBER)
	public BigDecimal getNumber1() {
		return number1;
	}

	public void setNumber1(BigDecimal number1) {
		this.number1 = number1;
	}

	@FormProperties(inputType = InputType.NUMBER)
	public BigDecimal getNumber2() {
		return number2;
	}

	public void setNumber2(BigDecimal number2) {
		this.number2 = number2;
	}

	@FormProperties(inputType = InputType.NUMBER)
	public BigDecimal getNumber3() {
		return number3;
	}

	public void setNumber3(BigDecimal number3) {
		this.number3 = number3;
	}
}
