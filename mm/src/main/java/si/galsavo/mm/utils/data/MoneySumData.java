/*
 * Holds one row of money totals keyed by payment type and currency, with three amounts (sum,
 * actual sum and difference), each given twice: once plain and once in domestic form. It has no
 * logic: every getter returns its field and every setter overwrites it. Any agreement between sum,
 * actual sum and difference, or between the plain and domestic columns, is up to whoever fills the
 * object. Getters annotated with TableProperties supply caption keys, and the six amount getters
 * also ask for right alignment.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.mm.entities.PlatniInstrumenti;

public class MoneySumData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * id and moneyTypeEnum are the only fields whose getters carry no TableProperties annotation.
	 */
	private Long id;
	private String paymentType;
	private String paymentTypeDescription;
	private PlatniInstrumenti.MoneyType moneyTypeEnum;
	private String currencyCode;
	/**
	 * The three plain amounts pair by name with the three Domestic fields below. Nothing here
	 * converts between them or checks that the difference matches actual sum minus sum.
	 */
	private BigDecimal amountSum;
	private BigDecimal actualAmountSum;
	private BigDecimal actualAmountDifferenceSum;
	private BigDecimal amountSumDomestic;
	private BigDecimal actualAmountSumDomestic;
	private BigDecimal actualAmountDifferenceSumDomestic;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "PAYMENT_TYPE")
	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS")
	public String getPaymentTypeDescription() {
		return paymentTypeDescription;
	}

	public void setPaymentTypeDescription(String paymentTypeDescription) {
		this.paymentTypeDescription = paymentTypeDescription;
	}

	public PlatniInstrumenti.MoneyType getMoneyTypeEnum() {
		return moneyTypeEnum;
	}

	public void setMoneyTypeEnum(PlatniInstrumenti.MoneyType moneyTypeEnum) {
		this.moneyTypeEnum = moneyTypeEnum;
	}

	@TableProperties(captionKey = "CURRENCY_NS")
	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	/**
	 * Right alignment is set on every amount caption but on none of the text captions.
	 */
	@TableProperties(captionKey = "AMOUNT_SUM", alignment = Alignment.RIGHT)
	public BigDecimal getAmountSum() {
		return amountSum;
	}

	public void setAmountSum(BigDecimal amountSum) {
		this.amountSum = amountSum;
	}

	@TableProperties(captionKey = "ACTUAL_AMOUNT_SUM", alignment = Alignment.RIGHT)
	public BigDecimal getActualAmountSum() {
		return actualAmountSum;
	}

	public void setActualAmountSum(BigDecimal actualAmountSum) {
		this.actualAmountSum = actualAmountSum;
	}

	@TableProperties(captionKey = "ACTUAL_AMOUNT_DIFFERENCE_SUM", alignment = Alignment.RIGHT)
	public BigDecimal getActualAmountDifferenceSum() {
		return actualAmountDifferenceSum;
	}

	public void setActualAmountDifferenceSum(BigDecimal actualAmountDifferenceSum) {
		this.actualAmountDifferenceSum = actualAmountDifferenceSum;
	}

	@TableProperties(captionKey = "AMOUNT_SUM_DOMESTIC", alignment = Alignment.RIGHT)
	public BigDecimal getAmountSumDomestic() {
		return amountSumDomestic;
	}

	public void setAmountSumDomestic(BigDecimal amountSumDomestic) {
		this.amountSumDomestic = amountSumDomestic;
	}

	@TableProperties(captionKey = "ACTUAL_AMOUNT_SUM_DOMESTIC", alignment = Alignment.RIGHT)
	public BigDecimal getActualAmountSumDomestic() {
		return actualAmountSumDomestic;
	}

	public void setActualAmountSumDomestic(BigDecimal actualAmountSumDomestic) {
		this.actualAmountSumDomestic = actualAmountSumDomestic;
	}

	@TableProperties(captionKey = "ACTUAL_AMOUNT_DIFFERENCE_SUM_DOMESTIC", alignment = Alignment.RIGHT)
	public BigDecimal getActualAmountDifferenceSumDomestic() {
		return actualAmountDifferenceSumDomestic;
	}

	public void setActualAmountDifferenceSumDomestic(BigDecimal actualAmountDifferenceSumDomestic) {
		this.actualAmountDifferenceSumDomestic = actualAmountDifferenceSumDomestic;
	}
}
