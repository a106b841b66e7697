package si.galsavo.mm.ejb;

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

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	public List<RacunData> getRacunDataByIdSaldkont(Long idSaldkont) {
		return em.createQuery("SELECT r FROM RacunData r WHERE r.idSaldkont = :id ORDER BY r.id", RacunData.class).setParameter("id", idSaldkont)
				.getResultList();
	}

	public List<PaymentData> getInvoiceDataDetailsFromRacunDataList(PaymentData paymentData, List<RacunData> racunDataList) {
		List<PaymentData> details = new ArrayList<>();
		long id = 1;
		for (RacunData racunData : racunDataList) {
			PaymentData detail = new PaymentData();
			detail.setId(id++);
			detail.setIdRacuna(racunData.getId());
			detail.setIdSaldkont(paymentData.getIdSaldkont());
			detail.setIdLastnika(paymentData.getIdLastnika());
			detail.setInvoiceCurrency(paymentData.getInvoiceCurrency());
			details.add(detail);
		}
		return details;
	}

	public List<PaymentData> getInvoiceDataDetailsFromServiceList(PaymentData paymentData, List<MStoritve> services) {
		List<PaymentData> details = new ArrayList<>();
		long id = paymentData.getToBeInvoicedDataDetails() == null ? 1 : paymentData.getToBeInvoicedDataDetails().size() + 1;
		for (MStoritve service : services) {
			PaymentData detail = new PaymentData();
			detail.setId(id++);
			detail.setIdStoritve(service.getIdStoritve());
			detail.setIdLastnika(service.getIdLastnika());
			detail.setIdPlovila(service.getIdPlovila());
			detail.setIdDn(service.getIdDn());
			detail.setServiceCode(service.getStoritev());
			detail.setDescription(service.getNnstomarOpis());
			detail.setQuantity(service.getKolicina());
			detail.setUnitAmount(service.getBrutoCena());
			detail.setTaxRate(service.getDavek());
			detail.setIdDavek(service.getIdDavek());
			detail.setNetAmount(service.getNetoDomacaVrednost());
			detail.setWholeAmount(service.getBrutoDomacaVrednost());
			detail.setWholeAmountDomestic(service.getBrutoDomacaVrednost());
			detail.setTaxAmount(nz(service.getBrutoDomacaVrednost()).subtract(nz(service.getNetoDomacaVrednost())));
			detail.setInvoiceCurrency(service.getValuta() == null ? paymentData.getInvoiceCurrency() : service.getValuta());
			detail.setDate(service.getDatum());
			detail.setSelected(Boolean.TRUE);
			details.add(detail);
		}
		return details;
	}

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

	public BigDecimal getTotalAmountFromInvoiceDataDetailsByPredicate(PaymentData paymentData, Predicate<PaymentData> predicate) {
		BigDecimal total = BigDecimal.ZERO;
		for (PaymentData detail : selected(paymentData, predicate)) {
			total = total.add(nz(detail.getWholeAmount()));
		}
		return total;
	}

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
		paymentData.setNetAmount(net);
		paymentData.setTaxAmount(tax);
		paymentData.setTotalAmountInCurrency(foreign);
	}

	private static BigDecimal rate(PaymentData paymentData, PaymentData detail) {
		BigDecimal rate = detail != null && detail.getCurrencyRate() != null ? detail.getCurrencyRate() : paymentData.getCurrencyRate();
		return rate == null || rate.signum() == 0 ? BigDecimal.ONE : rate;
	}

	public BigDecimal getRoundedDomesticAmountFromForeignAmountOnPaymentData(PaymentData paymentData, PaymentData detail, BigDecimal foreignAmount) {
		return foreignAmount == null ? null : foreignAmount.multiply(rate(paymentData, detail)).setScale(2, RoundingMode.HALF_UP);
	}

	public BigDecimal getRoundedForeignAmountFromDomesticAmountOnPaymentData(PaymentData paymentData, PaymentData detail, BigDecimal domesticAmount) {
		return domesticAmount == null ? null : domesticAmount.divide(rate(paymentData, detail), 2, RoundingMode.HALF_UP);
	}

	private static void recalculateTax(PaymentData detail) {
		BigDecimal whole = nz(detail.getWholeAmount());
		BigDecimal rate = nz(detail.getTaxRate());
		BigDecimal net = whole.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(100).add(rate), 2, RoundingMode.HALF_UP);
		detail.setNetAmount(net);
		detail.setTaxAmount(whole.subtract(net));
	}

	public void recalculateAmountsOnPaymentDataDetailsOnTaxChange(SDavek tax, List<PaymentData> details) {
		for (PaymentData detail : details) {
			detail.setTaxRate(tax == null ? BigDecimal.ZERO : nz(tax.getStopnja()));
			detail.setIdDavek(tax == null ? null : tax.getIdDavek());
			recalculateTax(detail);
		}
	}

	public void recalculateAmountsOnPaymentDataDetailsOnDateChange(LocalDate date, List<PaymentData> details) {
		Date day = date == null ? null : Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
		for (PaymentData detail : details) {
			detail.setDate(day);
			if (detail.getWholeAmountForeign() != null && detail.getCurrencyRate() != null) {
				detail.setWholeAmount(detail.getWholeAmountForeign().multiply(detail.getCurrencyRate()).setScale(2, RoundingMode.HALF_UP));
				detail.setWholeAmountDomestic(detail.getWholeAmount());
			}
			recalculateTax(detail);
		}
	}

	public PaymentData getInvoiceDataDetailForStoreArticle(MarinaProxy marinaProxy, PaymentData paymentData, Long idArtikel, BigDecimal quantity) {
		SArtikli artikel = idArtikel == null ? null : em.createQuery("SELECT a FROM SArtikli a WHERE a.idArtikel = :id", SArtikli.class)
				.setParameter("id", idArtikel).getResultList().stream().findFirst().orElse(null);
		if (artikel == null) {
			return null;
		}
		BigDecimal amount = quantity == null ? BigDecimal.ONE : quantity;
		BigDecimal unitPrice = nz(artikel.getCenaMpInclGst() != null ? artikel.getCenaMpInclGst() : artikel.getCenazddv());
		PaymentData detail = new PaymentData();
		detail.setIdArtikel(idArtikel);
		detail.setIdLastnika(paymentData.getIdLastnika());
		detail.setDescription(artikel.getNaziv());
		detail.setQuantity(amount);
		detail.setUnitAmount(unitPrice);
		detail.setTaxRate(nz(artikel.getDavStopnja()));
		detail.setIdDavek(artikel.getIdDavek());
		detail.setWholeAmount(unitPrice.multiply(amount).setScale(2, RoundingMode.HALF_UP));
		detail.setWholeAmountDomestic(detail.getWholeAmount());
		detail.setInvoiceCurrency(paymentData.getInvoiceCurrency());
		detail.setDate(paymentData.getDate());
		detail.setSelected(Boolean.TRUE);
		recalculateTax(detail);
		return detail;
	}
}
