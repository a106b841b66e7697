/*
 * Turns stored invoice rows, marina services, work-order materials and store articles into
 * PaymentData invoice lines, and keeps the amounts on those lines and on a parent PaymentData
 * consistent. Each line's gross amount is the base figure. recalculateTax derives net and tax from
 * that gross and the line's rate, and is called by the store, material, fee, split and change
 * handlers. Totals are summed from the parent's to-be-invoiced line list, which the service-fee
 * method also edits in place. The list and count methods hand filter, paging and sort order to the
 * inherited query helpers and do not use the MarinaProxy argument.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.entities.YachtClub;
import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.mm.entities.SObracun;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import java.util.Arrays;
import si.galsavo.mm.entities.SArtikli;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.RacunData;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.utils.data.PaymentData;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mm.entities.VExchange;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class InvoiceDataEJB extends BaseEJB {

	public List<VExchange> getExchangeFilterResultList(MarinaProxy marinaProxy, int start, int count, VExchange filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VExchange.class, filter, start, count, sortStates);
	}

	public Long getExchangeResultsCount(MarinaProxy marinaProxy, VExchange filter) {
		return countFilterResults(VExchange.class, filter);
	}

	public List<VRacunData> getRacunDataFilterResultList(MarinaProxy marinaProxy, int start, int count, VRacunData filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VRacunData.class, filter, start, count, sortStates);
	}

	public Long getRacunDataFilterResultsCount(MarinaProxy marinaProxy, VRacunData filter) {
		return countFilterResults(VRacunData.class, filter);
	}

	/**
	 * Null-safe operand, so sums and differences count a missing amount as zero instead of
	 * throwing NullPointerException.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Rows come back ordered by id, so the detail ids given by
	 * getInvoiceDataDetailsFromRacunDataList follow the stored order.
	 */
	public List<RacunData> getRacunDataByIdSaldkont(Long idSaldkont) {
		return em.createQuery("SELECT r FROM RacunData r WHERE r.idSaldkont = :id ORDER BY r.id", RacunData.class).setParameter("id", idSaldkont)
				.getResultList();
	}

	/**
	 * Copies each stored row into a selected line, numbered 1, 2, 3 in list order. The saldkont
	 * id, owner and currency come from the parent, not from the row.
	 */
	public List<PaymentData> getInvoiceDataDetailsFromRacunDataList(PaymentData paymentData, List<RacunData> racunDataList) {
		List<PaymentData> details = new ArrayList<>();
		long id = 1;
		for (RacunData racunData : racunDataList) {
			PaymentData detail = new PaymentData();
			detail.setId(id++);
			detail.setIdRacuna(racunData.getId());
			detail.setIdStoritve(racunData.getIdStoritve());
			detail.setServiceCode(racunData.getStoritev());
			detail.setDescription(racunData.getOpis());
			detail.setQuantity(racunData.getKolicina());
			detail.setUnitAmount(racunData.getCena());
			detail.setTaxRate(racunData.getDavek());
			detail.setIdDavek(racunData.getIdDavek());
			detail.setNetAmount(racunData.getNeto());
			detail.setWholeAmount(racunData.getZnesek());
			// The row amount serves as both gross and domestic gross.
			detail.setWholeAmountDomestic(racunData.getZnesek());
			// Tax is stored gross minus net, e.g. 122.00 - 100.00 = 22.00, with a missing value
			// counted as zero. The copied rate is not used for this.
			detail.setTaxAmount(nz(racunData.getZnesek()).subtract(nz(racunData.getNeto())));
			detail.setSelected(Boolean.TRUE);
			detail.setIdSaldkont(paymentData.getIdSaldkont());
			detail.setIdLastnika(paymentData.getIdLastnika());
			detail.setInvoiceCurrency(paymentData.getInvoiceCurrency());
			details.add(detail);
		}
		return details;
	}

	public List<PaymentData> getInvoiceDataDetailsFromServiceList(PaymentData paymentData, List<MStoritve> services) {
		List<PaymentData> details = new ArrayList<>();
		// Numbering continues after the parent's existing lines: with 3 lines already there the
		// new ones get 4, 5, and so on; with no list they start at 1.
		long id = paymentData.getToBeInvoicedDataDetails() == null ? 1 : paymentData.getToBeInvoicedDataDetails().size() + 1;
		for (MStoritve service : services) {
			PaymentData detail = new PaymentData();
			detail.setId(id++);
			detail.setIdStoritve(service.getIdStoritve());
			detail.setIdLastnika(service.getIdLastnika());
			detail.setIdPlovila(service.getIdPlovila());
			detail.setIdDn(service.getIdDn());
			detail.setServiceCode(service.getStoritev());
			// Owner, boat and code are each looked up per service. A null id skips the lookup and
			// leaves the name null.
			Kupci owner = service.getIdLastnika() == null ? null : em.find(Kupci.class, service.getIdLastnika());
			detail.setOwner(owner == null ? null : owner.getName());
			Plovila boat = service.getIdPlovila() == null ? null : em.find(Plovila.class, service.getIdPlovila());
			detail.setBoat(boat == null ? null : boat.getIme());
			MNnstomar code = service.getStoritev() == null ? null : em.find(MNnstomar.class, service.getStoritev());
			// Description order: the service's comment, else its own code description. The code
			// entity's description is used only when the service has neither and the code was
			// found.
			detail.setDescription(service.getKomentar() != null ? service.getKomentar() : service.getNnstomarOpis() != null || code == null ? service.getNnstomarOpis() : code.getOpis());
			detail.setQuantity(service.getKolicina());
			detail.setUnitAmount(service.getBrutoCena());
			detail.setTaxRate(service.getDavek());
			detail.setIdDavek(service.getIdDavek());
			// Net and gross come from the domestic-value fields of the service.
			detail.setNetAmount(service.getNetoDomacaVrednost());
			detail.setWholeAmount(service.getBrutoDomacaVrednost());
			detail.setWholeAmountDomestic(service.getBrutoDomacaVrednost());
			detail.setTaxAmount(nz(service.getBrutoDomacaVrednost()).subtract(nz(service.getNetoDomacaVrednost())));
			// The service's own currency wins; the parent's invoice currency is the fallback.
			detail.setInvoiceCurrency(service.getValuta() == null ? paymentData.getInvoiceCurrency() : service.getValuta());
			detail.setDate(service.getDatum());
			detail.setSelected(Boolean.TRUE);
			details.add(detail);
		}
		return details;
	}

	/**
	 * Returns the parent's lines that pass the predicate. A null predicate takes every line, and a
	 * null list gives an empty result, so callers sum to zero rather than fail.
	 */
	private static List<PaymentData> selected(PaymentData paymentData, Predicate<PaymentData> predicate) {
		List<PaymentData> list = new ArrayList<>();
		if (paymentData.getToBeInvoicedDataDetails() != null) {
			for (PaymentData detail : paymentData.getToBeInvoicedDataDetails()) {
				if (predicate == null || predicate.test(detail)) {
					list.add(detail);
				}
			}
		}
		return list;
	}

	/**
	 * Sums the gross of the matching lines, e.g. 10.00, null and 5.50 give 15.50.
	 */
	public BigDecimal getTotalAmountFromInvoiceDataDetailsByPredicate(PaymentData paymentData, Predicate<PaymentData> predicate) {
		BigDecimal total = BigDecimal.ZERO;
		for (PaymentData detail : selected(paymentData, predicate)) {
			total = total.add(nz(detail.getWholeAmount()));
		}
		return total;
	}

	/**
	 * Writes the matching lines' sums onto the parent, replacing earlier totals rather than adding
	 * to them. Whole, total and totalPrice all get the gross sum; the foreign sum goes to
	 * totalAmountInCurrency.
	 */
	public void setTotalAmountsForPaymentDataFromItsToBeInvoicedDataDetails(PaymentData paymentData, Predicate<PaymentData> predicate) {
		BigDecimal whole = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		BigDecimal foreign = BigDecimal.ZERO;
		for (PaymentData detail : selected(paymentData, predicate)) {
			whole = whole.add(nz(detail.getWholeAmount()));
			net = net.add(nz(detail.getNetAmount()));
			tax = tax.add(nz(detail.getTaxAmount()));
			foreign = foreign.add(nz(detail.getWholeAmountForeign()));
		}
		paymentData.setWholeAmount(whole);
		paymentData.setTotalAmount(whole);
		paymentData.setTotalPrice(whole);
		paymentData.setNetAmount(net);
		paymentData.setTaxAmount(tax);
		paymentData.setTotalAmountInCurrency(foreign);
	}

	/**
	 * The line's rate comes before the parent's. A missing or zero rate becomes 1, so conversion
	 * never divides by zero and leaves the amount as it is.
	 */
	private static BigDecimal rate(PaymentData paymentData, PaymentData detail) {
		BigDecimal rate = detail != null && detail.getCurrencyRate() != null ? detail.getCurrencyRate() : paymentData.getCurrencyRate();
		return rate == null || rate.signum() == 0 ? BigDecimal.ONE : rate;
	}

	public BigDecimal getRoundedDomesticAmountFromForeignAmountOnPaymentData(PaymentData paymentData, PaymentData detail, BigDecimal foreignAmount) {
		// Domestic = foreign × rate, rounded half-up to cents: 100 at 1.2345 gives 123.45. Null in
		// gives null out.
		return foreignAmount == null ? null : foreignAmount.multiply(rate(paymentData, detail)).setScale(2, RoundingMode.HALF_UP);
	}

	public BigDecimal getRoundedForeignAmountFromDomesticAmountOnPaymentData(PaymentData paymentData, PaymentData detail, BigDecimal domesticAmount) {
		// Foreign = domestic ÷ rate to two decimals: 123.45 at 1.2345 gives 100.00.
		return domesticAmount == null ? null : domesticAmount.divide(rate(paymentData, detail), 2, RoundingMode.HALF_UP);
	}

	/**
	 * Treats gross as tax-inclusive: net = gross × 100 / (100 + rate), rounded to cents. Tax takes
	 * the remainder, so net + tax always equals gross. E.g. 122.00 at 22 gives net 100.00 and tax
	 * 22.00; a null rate counts as 0.
	 */
	private static void recalculateTax(PaymentData detail) {
		BigDecimal whole = nz(detail.getWholeAmount());
		BigDecimal rate = nz(detail.getTaxRate());
		BigDecimal net = whole.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(100).add(rate), 2, RoundingMode.HALF_UP);
		detail.setNetAmount(net);
		detail.setTaxAmount(whole.subtract(net));
	}

	/**
	 * Applies one tax to every given line and re-derives net and tax from the unchanged gross. A
	 * null tax sets rate 0 and clears the tax id, so net equals gross.
	 */
	public void recalculateAmountsOnPaymentDataDetailsOnTaxChange(SDavek tax, List<PaymentData> details) {
		for (PaymentData detail : details) {
			detail.setTaxRate(tax == null ? BigDecimal.ZERO : nz(tax.getStopnja()));
			detail.setIdDavek(tax == null ? null : tax.getIdDavek());
			recalculateTax(detail);
		}
	}

	public void recalculateAmountsOnPaymentDataDetailsOnDateChange(LocalDate date, List<PaymentData> details) {
		// The date becomes midnight of that day in the server's default time zone; a null date
		// clears the date on every line.
		Date day = date == null ? null : Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
		for (PaymentData detail : details) {
			detail.setDate(day);
			// Lines that have both a foreign amount and a rate get their gross recomputed, e.g.
			// 50.00 × 1.1 = 55.00. Other lines keep their gross; net and tax follow in both cases.
			if (detail.getWholeAmountForeign() != null && detail.getCurrencyRate() != null) {
				detail.setWholeAmount(detail.getWholeAmountForeign().multiply(detail.getCurrencyRate()).setScale(2, RoundingMode.HALF_UP));
				detail.setWholeAmountDomestic(detail.getWholeAmount());
			}
			recalculateTax(detail);
		}
	}

	public PaymentData getInvoiceDataDetailForStoreArticle(MarinaProxy marinaProxy, PaymentData paymentData, Long idArtikel, BigDecimal quantity) {
		// Takes the first article with that id. A null or unknown id returns null and builds
		// nothing.
		SArtikli artikel = idArtikel == null ? null : em.createQuery("SELECT a FROM SArtikli a WHERE a.idArtikel = :id", SArtikli.class)
				.setParameter("id", idArtikel).getResultList().stream().findFirst().orElse(null);
		if (artikel == null) {
			return null;
		}
		BigDecimal amount = quantity == null ? BigDecimal.ONE : quantity;
		// The incl-GST retail price wins over cenazddv; if both are null the price is zero.
		BigDecimal unitPrice = nz(artikel.getCenaMpInclGst() != null ? artikel.getCenaMpInclGst() : artikel.getCenazddv());
		// Unlike the list builders, this method sets no line id.
		PaymentData detail = new PaymentData();
		detail.setIdArtikel(idArtikel);
		detail.setIdVoucherType(artikel.getIdVoucherType());
		detail.setIdLastnika(paymentData.getIdLastnika());
		detail.setDescription(artikel.getNaziv());
		detail.setCos(artikel.getCenaSkl());
		detail.setQuantity(amount);
		detail.setUnitAmount(unitPrice);
		detail.setTaxRate(nz(artikel.getDavStopnja()));
		detail.setIdDavek(artikel.getIdDavek());
		// Gross is unit × quantity rounded to cents, e.g. 3.333 × 3 = 9.999 → 10.00. Net and tax
		// are derived from it below.
		detail.setWholeAmount(unitPrice.multiply(amount).setScale(2, RoundingMode.HALF_UP));
		detail.setWholeAmountDomestic(detail.getWholeAmount());
		detail.setInvoiceCurrency(paymentData.getInvoiceCurrency());
		detail.setDate(paymentData.getDate());
		detail.setSelected(Boolean.TRUE);
		// a line picked in the store can be taken off the cart again
		detail.setCanBeDeleted(true);
		recalculateTax(detail);
		return detail;
	}

	public List<PaymentData> getInvoiceDataDetailsFromMaterialList(PaymentData paymentData, List<SObracun> materials) {
		List<PaymentData> details = new ArrayList<>();
		long id = paymentData.getToBeInvoicedDataDetails() == null ? 1 : paymentData.getToBeInvoicedDataDetails().size() + 1;
		for (SObracun material : materials) {
			PaymentData detail = new PaymentData();
			detail.setId(id++);
			detail.setIdArtikel(material.getIdArtikel());
			// Owner and boat come from the parent, not from the material row.
			detail.setIdLastnika(paymentData.getIdLastnika());
			detail.setIdPlovila(paymentData.getIdPlovila());
			detail.setIdDn(material.getDelNalog());
			detail.setDescription(material.getOpis());
			detail.setQuantity(material.getKolicina());
			detail.setUnitAmount(material.getBrutoCena());
			detail.setTaxRate(material.getDavek());
			// A stored total wins. Otherwise gross is price × quantity without rounding, e.g. 2.50
			// × 3 = 7.50, with a missing factor counted as zero.
			detail.setWholeAmount(material.getSkupaj() != null ? material.getSkupaj() : nz(material.getBrutoCena()).multiply(nz(material.getKolicina())));
			detail.setWholeAmountDomestic(detail.getWholeAmount());
			recalculateTax(detail);
			detail.setInvoiceCurrency(paymentData.getInvoiceCurrency());
			detail.setSelected(Boolean.TRUE);
			details.add(detail);
		}
		return details;
	}

	/**
	 * Keeps at most one automatic fee line on the parent's list, built from the lowest-id fee
	 * marked autoInsert 'Y'. Returns null when there is no list, no such fee, no counted line or a
	 * zero base.
	 */
	public PaymentData createServiceFeeServiceAndAddItToToBeInvoicedPaymentData(MarinaProxy marinaProxy, PaymentData paymentData, Boolean insertService,
			Boolean selectedOnly) throws IrmException {
		List<PaymentData> details = paymentData.getToBeInvoicedDataDetails();
		if (details == null) {
			return null;
		}
		// Old fee lines are dropped first, so a repeat call replaces the fee instead of adding a
		// second one. An old fee is also kept out of the new base, and is removed even when no new
		// fee results.
		details.removeIf(detail -> detail.getIdServiceFee() != null);
		List<ServiceFee> fees = em.createQuery("SELECT f FROM ServiceFee f WHERE f.autoInsert = 'Y' ORDER BY f.idServiceFee", ServiceFee.class).getResultList();
		if (fees.isEmpty()) {
			return null;
		}
		ServiceFee fee = fees.get(0);
		if (fee.getServicePercentage() == null) {
			// A fee without a percentage stops here with its description in the message;
			// String.valueOf turns a null description into "null".
			throw new IrmException(marinaProxy.getTranslation("SERVICE_FEE_PERCENTAGE_MISSING", String.valueOf(fee.getDescription())));
		}
		// The code list is split on commas or semicolons with blanks around them: 'A1, B2;C3'
		// gives A1, B2 and C3. A blank list lets every line count.
		List<String> codes = fee.getServiceCodeDetail() == null || fee.getServiceCodeDetail().trim().isEmpty() ? null
				: Arrays.asList(fee.getServiceCodeDetail().trim().split("\\s*[,;]\\s*"));
		BigDecimal base = BigDecimal.ZERO;
		PaymentData first = null;
		for (PaymentData detail : details) {
			// With selectedOnly true only selected lines count; null or false counts all of them.
			if ((!Boolean.TRUE.equals(selectedOnly) || Boolean.TRUE.equals(detail.getSelected()))
					&& (codes == null || codes.contains(detail.getServiceCode()))) {
				base = base.add(nz(detail.getWholeAmount()));
				// The first counted line supplies the fee's tax rate.
				first = first == null ? detail : first;
			}
		}
		if (first == null || base.signum() == 0) {
			return null;
		}
		// Fee = base × percentage / 100, rounded to cents: a base of 250.00 at 4 gives 10.00.
		BigDecimal amount = base.multiply(fee.getServicePercentage()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
		PaymentData feeDetail = new PaymentData();
		// The new id is one past the id of the last element in the list, which is not necessarily
		// the largest id.
		feeDetail.setId(details.isEmpty() ? 1L : details.get(details.size() - 1).getId() + 1);
		feeDetail.setIdServiceFee(fee.getIdServiceFee());
		feeDetail.setServiceCode(fee.getServiceCode());
		feeDetail.setDescription(fee.getDescription());
		feeDetail.setIdLastnika(paymentData.getIdLastnika());
		feeDetail.setIdPlovila(paymentData.getIdPlovila());
		feeDetail.setQuantity(BigDecimal.ONE);
		feeDetail.setUnitAmount(amount);
		feeDetail.setWholeAmount(amount);
		feeDetail.setWholeAmountDomestic(amount);
		feeDetail.setTaxRate(first.getTaxRate());
		recalculateTax(feeDetail);
		feeDetail.setInvoiceCurrency(paymentData.getInvoiceCurrency());
		feeDetail.setDate(new Date());
		feeDetail.setSelected(Boolean.TRUE);
		// When asked, the fee is also stored as a service. The flush makes its generated id
		// available so the line can link to it.
		if (Boolean.TRUE.equals(insertService)) {
			MStoritve service = new MStoritve();
			service.setStoritev(fee.getServiceCode());
			service.setIdLastnika(paymentData.getIdLastnika());
			service.setIdPlovila(paymentData.getIdPlovila());
			service.setKolicina(BigDecimal.ONE);
			service.setBrutoCena(amount);
			service.setDatum(new Date());
			em.persist(service);
			em.flush();
			feeDetail.setIdStoritve(service.getIdStoritve());
		}
		details.add(feeDetail);
		return feeDetail;
	}

	/**
	 * Splits part of a line off as tax-free when the owner is in a yacht club and an active rule
	 * with a positive exempt percentage matches the line's article or service code and the owner's
	 * kind, or has no kind. Lines already split or with a non-positive quantity are skipped, so a
	 * line is split at most once. The first returned rule is used.
	 */
	public PaymentData splitInvoiceDataDetailForTaxExempt(MarinaProxy marinaProxy, PaymentData detail) {
		Kupci owner = detail.getIdLastnika() == null ? null : em.find(Kupci.class, detail.getIdLastnika());
		if (owner == null || owner.getYachtClubId() == null || detail.isTaxExemptSplit() || nz(detail.getQuantity()).signum() <= 0) {
			return null;
		}
		List<YachtClub> rules = em.createQuery("SELECT y FROM YachtClub y WHERE (y.act IS NULL OR y.act = 'Y')"
				+ " AND y.taxExemptPercentage > 0 AND ((y.idArtikel IS NOT NULL AND y.idArtikel = :article) OR (y.storitev IS NOT NULL AND y.storitev = :service))"
				+ " AND (y.vrsta IS NULL OR y.vrsta IN (SELECT v.vrsta FROM KupciVrsta v WHERE v.idKupca = :owner))",
				YachtClub.class).setParameter("article", detail.getIdArtikel())
				.setParameter("service", detail.getServiceCode()).setParameter("owner", owner.getId()).getResultList();
		if (rules.isEmpty()) {
			return null;
		}
		BigDecimal quantity = nz(detail.getQuantity());
		// Exempt quantity = quantity × percentage / 100 to four decimals: 10 at 30 gives 3.0000.
		BigDecimal exemptQuantity = quantity.multiply(rules.get(0).getTaxExemptPercentage()).divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP);
		BigDecimal unit = nz(detail.getUnitAmount());
		// Unit price without tax, to four decimals: 122 at a rate of 22 gives 100.0000.
		BigDecimal netUnit = unit.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(100).add(nz(detail.getTaxRate())), 4, RoundingMode.HALF_UP);
		// Built from the original through PaymentData's copy constructor, then given the exempt
		// quantity, the net unit price and zero tax, e.g. 3 × 100 = 300.00.
		PaymentData taxFree = new PaymentData(detail);
		taxFree.setQuantity(exemptQuantity);
		taxFree.setUnitAmount(netUnit);
		taxFree.setTaxRate(BigDecimal.ZERO);
		taxFree.setWholeAmount(netUnit.multiply(exemptQuantity).setScale(2, RoundingMode.HALF_UP));
		taxFree.setWholeAmountDomestic(taxFree.getWholeAmount());
		taxFree.setNetAmount(taxFree.getWholeAmount());
		taxFree.setTaxAmount(BigDecimal.ZERO);
		taxFree.setTaxExemptSplit(true);
		// The original keeps the rest at its gross unit price, e.g. 7 × 122 = 854.00, and its net
		// and tax are re-derived. The tax-free line is returned, not added to any list.
		detail.setQuantity(quantity.subtract(exemptQuantity));
		detail.setWholeAmount(unit.multiply(detail.getQuantity()).setScale(2, RoundingMode.HALF_UP));
		detail.setWholeAmountDomestic(detail.getWholeAmount());
		recalculateTax(detail);
		detail.setTaxExemptSplit(true);
		return taxFree;
	}
}
