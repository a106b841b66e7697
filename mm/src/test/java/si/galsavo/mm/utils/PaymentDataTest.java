/*
 * Checks PaymentData arithmetic without a database. It covers amounts recalculated from a gross
 * whole amount, discount percentages, negated copies and sums over detail lists. It also covers
 * record type flags, the not-payable tax subtype and the options code.
 */
package si.galsavo.mm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

import si.galsavo.mm.entities.Nknjizba.NknjizbaType;
import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.utils.data.PaymentData;

public class PaymentDataTest {

	/**
	 * Builds a detail from decimal strings; a null discount is passed on as null.
	 */
	private static PaymentData detail(String whole, String quantity, String taxRate, String discount) {
		PaymentData data = new PaymentData();
		data.setWholeAmount(new BigDecimal(whole));
		data.setQuantity(new BigDecimal(quantity));
		data.setTaxRate(new BigDecimal(taxRate));
		data.setDiscount(discount == null ? null : new BigDecimal(discount));
		return data;
	}

	/**
	 * compareTo ignores scale, so 200.00 equals 200, whereas assertEquals on BigDecimal would fail
	 * on the differing scale.
	 */
	private static void assertAmount(String expected, BigDecimal actual) {
		assertEquals(0, new BigDecimal(expected).compareTo(actual));
	}

	@Test
	public void recalculatesNetTaxAndUnitAmountsFromGrossWholeAmount() {
		// Gross 244 at 22% tax gives net 200 (244 / 1.22) and tax 44. Per piece that is 122 after
		// a 20% discount, so the unit amount is 152.5 (122 / 0.8), whose net price is 125 (152.5 /
		// 1.22).
		PaymentData data = detail("244.00", "2", "22", "20");
		data.recalculateAllAmountsFromWholeAmount();
		assertAmount("200.00", data.getNetAmount());
		assertAmount("44.00", data.getTaxAmount());
		assertAmount("152.5", data.getUnitAmount());
		assertAmount("125", data.getNetPrice());
	}

	@Test
	public void discountFollowsUnitAmountDiscount() {
		PaymentData data = new PaymentData();
		data.setUnitAmount(new BigDecimal("80"));
		data.setUnitAmountDiscount(new BigDecimal("20"));
		// A discount of 20 on 80 is expected as 25, which is 20 / 80 as a percentage.
		assertAmount("25.00", data.calculateDiscountFromUnitAmountAndUnitAmountDiscount());
	}

	@Test
	public void negatedCopyKeepsOriginalAndSumsFollowDetails() {
		PaymentData original = detail("122", "1", "22", null);
		original.recalculateAllAmountsFromWholeAmount();
		// The copy constructor gives a separate object, since negating it leaves the original at
		// 122.
		PaymentData reversal = new PaymentData(original);
		reversal.negateAllAmounts();
		assertAmount("122", original.getWholeAmount());
		assertAmount("-122", reversal.getWholeAmount());
		assertAmount("-100.00", reversal.getNetAmount());

		PaymentData invoice = new PaymentData();
		invoice.setInvoiceDataDetails(Arrays.asList(original, reversal, detail("61", "1", "22", null)));
		// 122 − 122 + 61 = 61: the reversal cancels the original in the sum.
		assertAmount("61", invoice.getAmountSumForInvoiceDataDetails());
	}

	@Test
	public void paymentsSumWithoutCommissionAndRounding() {
		PaymentData card = new PaymentData();
		card.setId(4L);
		card.setAmount(new BigDecimal("103"));
		card.setCommissionAmount(new BigDecimal("3"));
		PaymentData cash = new PaymentData();
		cash.setId(7L);
		cash.setAmount(new BigDecimal("50.02"));
		cash.setRoundingValue(new BigDecimal("0.02"));
		PaymentData prepayment = new PaymentData();
		prepayment.setAmount(new BigDecimal("-200"));
		PaymentData payment = new PaymentData();
		payment.setPaymentDataDetails(Arrays.asList(card, cash));
		payment.setPrepayments(Arrays.asList(prepayment));
		// Card 103 less commission 3 is 100, and cash 50.02 less rounding 0.02 is 50, together
		// 150. Adding the −200 prepayment gives −50, which is reported as 50.
		assertAmount("150", payment.getAmountSumWithoutCommisionAndRoundingFromPaymentDataDetails());
		assertAmount("50", payment.getAbsoluteSumAmountWithoutCommisionAndRoundingFromPaymentsDataDetailsAndPrepayments());
		// The largest id among the details is 7; with no details the result is 0, not null.
		assertEquals(Long.valueOf(7L), payment.getMaxIdFromPaymentDataDetails());
		assertEquals(Long.valueOf(0L), new PaymentData().getMaxIdFromToBeInvoicedDataDetails());
	}

	@Test
	public void recordTypeDecidesRegisterInvoiceAndItsChange() {
		PaymentData data = new PaymentData();
		// recordTypeOrg holds the starting record type and recordType the current one; moving from
		// REGISTER to BY_POST is what counts as a change.
		data.setRecordTypeOrg(NknjizbaType.REGISTER.getCode());
		data.setRecordType(NknjizbaType.REGISTER.getCode());
		assertTrue(data.isRegisterInvoiceOrIncomeTransfer());
		assertFalse(data.wasRegisterInvoiceOrIncomeTransferButChangedToAnotherRecord());
		data.setRecordType(NknjizbaType.BY_POST.getCode());
		assertTrue(data.isInvoiceByPost());
		assertTrue(data.wasOrIsRegisterInvoiceOrIncomeTransfer());
		assertTrue(data.wasRegisterInvoiceOrIncomeTransferButChangedToAnotherRecord());
	}

	@Test
	public void notPayableTaxSubtypeLeavesNoTaxOnDetails() {
		PaymentData data = new PaymentData();
		PaymentData detail = detail("122", "1", "22", null);
		data.setToBeInvoicedDataDetails(Arrays.asList(detail));
		// The subtype is set on the data and on each to-be-invoiced detail; with not-payable tax
		// the whole 122 stays net and the tax is 0.
		data.setSubtypeCodeToPaymentDataAndToBeInvoicedDataDetails(NsaldkontSubtype.Subtype.NOT_PAYABLE_TAX.getCode());
		data.recalculateNetReductionAmountsOnToBeInvoicedDataDetails();
		assertTrue(detail.getSaldkontSubtype().isNotPayableTax());
		assertAmount("122", detail.getNetAmount());
		assertAmount("0", detail.getTaxAmount());
	}

	@Test
	public void optionsAreAddedOnceAndRemoved() {
		PaymentData data = new PaymentData();
		data.addOptions(Saldkont.SaldkontOptionsType.NO_FISCALIZATION);
		// Adding the same option twice leaves its code once; removing the only option leaves null,
		// not an empty value.
		data.addOptions(Saldkont.SaldkontOptionsType.NO_FISCALIZATION);
		assertEquals(Saldkont.SaldkontOptionsType.NO_FISCALIZATION.getCode(), data.getOptions());
		data.removeOptions(Saldkont.SaldkontOptionsType.NO_FISCALIZATION);
		assertNull(data.getOptions());
	}
}
