/*
 * Keeps the ledger of records (Saldkont), such as invoices, payments, credit notes, refunds and
 * register flows, and the closings (SaldkontZap) that match one record against another. Records
 * are built from PaymentData by saldkontFromPaymentData, then numbered by a yearly counter and
 * persisted in insertRecord, and finally given lines, money rows, stock issues or an exchange.
 * Reversals, credit notes, adjustments and refunds copy the original's header with copyHeader and
 * close against it. Every closing lowers both records' outstanding amounts toward zero by the same
 * amount and raises their used amounts, and cancelling it restores both; entities are changed
 * while managed, so their setters are stored with the transaction.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.time.LocalDate;
import si.galsavo.mm.entities.Voucher;
import si.galsavo.mm.entities.VoucherType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.persistence.LockModeType;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.enums.MobileRequest;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.ImportLinks;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Money;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nnklavzula;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.TipiTrans;
import si.galsavo.mm.entities.SaldkontEdit;
import si.galsavo.mm.entities.SKljuci;
import si.galsavo.mm.entities.SKljuciLeto;
import si.galsavo.mm.entities.RacunData;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.SaldkontKnjizbe;
import si.galsavo.mm.entities.SaldkontZap;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.SKljuciCounter;

@Stateless
@LocalBean
public class SaldkontEJB extends BaseEJB {

	/**
	 * Kind passed, together with the new id, to EjbChecks.idHash when a record is inserted; an
	 * edited invoice keeps its original hash.
	 */
	static final String HASH_KIND = "SALDKONT";

	@EJB
	SettingsEJB settings;

	@EJB
	FiscalizationEJB fiscalization;

	@EJB
	InvoiceDataEJB invoiceData;

	public List<VSaldkont> getSaldkontFilterResultList(MarinaProxy marinaProxy, int start, int count, VSaldkont filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSaldkont.class, filter, start, count, sortStates);
	}

	/**
	 * The unpaged variant: start 0, count -1, and the sort taken from the filter itself, or null
	 * when there is no filter.
	 */
	public List<VSaldkont> getSaldkontFilterResultList(MarinaProxy marinaProxy, VSaldkont filter) {
		return filterResultList(VSaldkont.class, filter, 0, -1, filter == null ? null : filter.getPropertiesSortStates());
	}

	public Long getSaldkontFilterResultsCount(MarinaProxy marinaProxy, VSaldkont filter) {
		return countFilterResults(VSaldkont.class, filter);
	}

	/**
	 * A filter whose doNotFilterByVesselId is set does not narrow by the vessel (the owner's records of every vessel); one whose
	 * filterZaPlaciloAmountAsString is set matches the amount as text (see extraPredicates).
	 */
	@Override
	protected boolean notNarrowing(Object filter, String attribute, Object value) {
		return filter instanceof VSaldkont && ("saldkontIdPlovila".equals(attribute) && ((VSaldkont) filter).isDoNotFilterByVesselId()
				|| "saldkontZaPlacilo".equals(attribute) && Boolean.TRUE.equals(((VSaldkont) filter).getFilterZaPlaciloAmountAsString()));
	}

	/**
	 * Adds the VSaldkont conditions that are not plain attribute matches, and nothing for any
	 * other filter. Each condition is added only when its flag or value is set, so an empty filter
	 * narrows nothing here except that it hides edit drafts.
	 */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (!(filter instanceof VSaldkont)) {
			return list;
		}
		VSaldkont f = (VSaldkont) filter;
		when(list, Boolean.TRUE.equals(f.getFilterZaPlaciloAmountAsString()) && f.getSaldkontZaPlacilo() != null,
				() -> amountAsText(cb, root, "saldkontZaPlacilo", f.getSaldkontZaPlacilo()));
		// Open and closed together, or neither, leave the outstanding amount unfiltered. Only one
		// of the two picks non-zero or zero outstanding.
		boolean open = Boolean.TRUE.equals(f.getShowOpenDocuments()), closed = Boolean.TRUE.equals(f.getShowClosedDocuments());
		if (open != closed) {
			list.add(open ? cb.notEqual(root.get("outstandingAmount"), BigDecimal.ZERO) : cb.equal(root.get("outstandingAmount"), BigDecimal.ZERO));
		}
		if (f.isExcludeReversedTransactions()) {
			list.add(cb.isFalse(root.get("reversed")));
		}
		// excludeDeposits alone keeps deposit = false. filterDeposits keeps deposit = true and
		// wins when both are set.
		if (Boolean.TRUE.equals(f.getExcludeDeposits()) || f.isFilterDeposits()) {
			list.add(cb.equal(root.get("deposit"), f.isFilterDeposits()));
		}
		if (f.getSaldkontDatumOd() != null) {
			list.add(cb.greaterThanOrEqualTo(root.get("saldkontDatum"), f.getSaldkontDatumOd()));
		}
		if (f.getSaldkontDatumDo() != null) {
			list.add(cb.lessThanOrEqualTo(root.get("saldkontDatum"), f.getSaldkontDatumDo()));
		}
		// Choosing invoices for closing implies the invoice filter; choosing payments for closing,
		// below, keeps only payments.
		if (Boolean.TRUE.equals(f.getFilterInvoices()) || f.isInvoiceForClosing()) {
			list.add(cb.isTrue(root.get("invoice")));
		}
		if (f.isPaymentForClosing()) {
			list.add(cb.isTrue(root.get("payment")));
		}
		if (f.getSaldkontIds() != null && !f.getSaldkontIds().isEmpty()) {
			list.add(root.get("saldkontIdSaldkont").in(f.getSaldkontIds()));
		}
		if (f.getSaldkontIdsExclude() != null && !f.getSaldkontIdsExclude().isEmpty()) {
			list.add(cb.not(root.get("saldkontIdSaldkont").in(f.getSaldkontIdsExclude())));
		}
		// A copy, so adding the post, register and sublease codes leaves the filter's own list
		// untouched. An empty list adds no record-type condition.
		List<String> types = f.getVrsteRacuna() == null ? new ArrayList<>() : new ArrayList<>(f.getVrsteRacuna());
		if (Boolean.TRUE.equals(f.getShowPostInvoices())) {
			types.add(Nknjizba.NknjizbaType.BY_POST.getCode());
		}
		if (Boolean.TRUE.equals(f.getShowRegisterInvoices())) {
			types.add(Nknjizba.NknjizbaType.REGISTER.getCode());
		}
		if (Boolean.TRUE.equals(f.getSublease())) {
			types.add(Nknjizba.NknjizbaType.SUBLEASE.getCode());
		}
		if (!types.isEmpty()) {
			list.add(root.get("saldkontVrstaRacuna").in(types));
		}
		if (f.getIdPlovilaFilter() != null) {
			list.add(cb.equal(root.get("saldkontIdPlovila"), f.getIdPlovilaFilter()));
		}
		if (f.isShowOnlyFbDocuments()) {
			list.add(cb.isNotNull(root.get("saldkontIdFbOrder")));
		}
		if (f.isFilterPdfGenerated()) {
			list.add(cb.isTrue(root.get("printedDocumentPresent")));
		}
		if (!f.isShowEditInvoices()) {
			list.add(cb.isNull(root.get("idSaldkontEdit")));
		}
		return list;
	}

	public List<VSaldkontZap> getSaldkontZapFilterResultList(MarinaProxy marinaProxy, int start, int count, VSaldkontZap filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSaldkontZap.class, filter, start, count, sortStates);
	}

	public Long getSaldkontZapFilterResultsCount(MarinaProxy marinaProxy, VSaldkontZap filter) {
		return countFilterResults(VSaldkontZap.class, filter);
	}

	/**
	 * Null or empty ids give a fresh empty list without a query. Otherwise records come back by
	 * ascending id, and ids that are not found are simply absent.
	 */
	public List<Saldkont> getSaldkontListByIdSaldkontList(List<Long> idList) {
		if (idList == null || idList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT s FROM Saldkont s WHERE s.idSaldkont IN :ids ORDER BY s.idSaldkont", Saldkont.class).setParameter("ids", idList)
				.getResultList();
	}

	/**
	 * Views without a record id are dropped before the lookup.
	 */
	public List<Saldkont> getSaldkontListBySaldkontViewList(List<VSaldkont> views) {
		return getSaldkontListByIdSaldkontList(views.stream().map(VSaldkont::getSaldkontIdSaldkont).filter(Objects::nonNull).collect(Collectors.toList()));
	}

	public List<VSaldkont> getSaldkontViewListByIdSaldkontList(List<Long> idList) {
		if (idList == null || idList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT v FROM VSaldkont v WHERE v.saldkontIdSaldkont IN :ids ORDER BY v.saldkontIdSaldkont", VSaldkont.class)
				.setParameter("ids", idList).getResultList();
	}

	/**
	 * Only unreversed records of the work order with the given payment kind and record type,
	 * oldest id first.
	 */
	public List<Saldkont> getUnreversedSaldkontListByIdDnAndSdkRnPlAndVrstaRacuna(Long idDn, String sdkRnPl, String vrstaRacuna) {
		return em.createQuery("SELECT s FROM Saldkont s WHERE s.idDn = :idDn AND s.sdkRnPl = :sdkRnPl AND s.vrstaRacuna = :vrstaRacuna AND s.reversed = FALSE"
				+ " ORDER BY s.idSaldkont", Saldkont.class).setParameter("idDn", idDn).setParameter("sdkRnPl", sdkRnPl).setParameter("vrstaRacuna", vrstaRacuna)
				.getResultList();
	}

	/**
	 * Owners with at least one issued, not received, unreversed invoice that still has a positive
	 * outstanding amount and whose maturity day is before today; each owner appears once.
	 */
	public List<Long> getOwnerIdsForOverdueInvoices(MarinaProxy marinaProxy) {
		return em.createQuery("SELECT DISTINCT v.saldkontIdKupca FROM VSaldkont v, Saldkont s WHERE s.idSaldkont = v.saldkontIdSaldkont"
				+ " AND v.saldkontIdKupca IS NOT NULL AND v.invoice = TRUE AND v.reversed = FALSE AND v.received = FALSE AND v.outstandingAmount > 0"
				+ " AND s.datumValutacije < :today", Long.class).setParameter("today", DateUtils.convertLocalDateToDate(LocalDate.now())).getResultList();
	}

	/**
	 * Read from the balance view, with owners in id order.
	 */
	public List<Long> getOwnerIdsForNegativeBalance(MarinaProxy marinaProxy) {
		return em.createQuery("SELECT b.kupciId FROM VKupciBalance b WHERE b.balance < 0 ORDER BY b.kupciId", Long.class).getResultList();
	}

	/**
	 * The days come from the owner's maturity text when it parses as a whole number, else from the
	 * marina setting, else zero, and the time of day is dropped. A date with owner maturity 30
	 * gives the day thirty days later; a null date gives null.
	 */
	public Date getMaturityDateForSaldkontFromDate(Date date, Long idKupca) {
		if (date == null) {
			return null;
		}
		Kupci kupci = idKupca == null ? null : em.find(Kupci.class, idKupca);
		Integer days = kupci == null ? null : StringUtils.getIntegerFromStr(kupci.getMaturity());
		if (days == null) {
			days = settings.getMarinaMarinaIntegerSetting(SNastavitveNaziv.MATURITY);
		}
		return DateUtils.convertLocalDateToDate(DateUtils.convertDateToLocalDate(date).plusDays(days == null ? 0 : days));
	}

	public Saldkont getSaldkont(Long idSaldkont) {
		return idSaldkont == null ? null : em.find(Saldkont.class, idSaldkont);
	}

	/**
	 * Every listed record is checked first, so a single reversed record leaves all the dates
	 * unchanged.
	 */
	public void checkAndUpdateInvoicesDates(MarinaProxy marinaProxy, List<Long> idList, LocalDate date) throws CheckException {
		EjbChecks.required(marinaProxy, date, "DATUM");
		for (Saldkont invoice : unreversedInvoices(marinaProxy, idList)) {
			invoice.setDatum(DateUtils.convertLocalDateToDate(date));
		}
	}

	/**
	 * Two passes. The first rejects the whole list if the new maturity falls before any invoice's
	 * day (time of day ignored, same day allowed); the second sets it, so nothing is left
	 * half-changed.
	 */
	public void checkAndUpdateInvoicesMaturityDates(MarinaProxy marinaProxy, List<Long> idList, LocalDate maturityDate) throws CheckException {
		EjbChecks.required(marinaProxy, maturityDate, "MATURITY");
		Date maturity = DateUtils.convertLocalDateToDate(maturityDate);
		List<Saldkont> invoices = unreversedInvoices(marinaProxy, idList);
		for (Saldkont invoice : invoices) {
			if (invoice.getDatum() != null && maturity.before(DateUtils.convertLocalDateToDate(DateUtils.convertDateToLocalDate(invoice.getDatum())))) {
				throw new CheckException(marinaProxy.getTranslation("DATE_TO_BEFORE_DATE_FROM"));
			}
		}
		for (Saldkont invoice : invoices) {
			invoice.setDatumValutacije(maturity);
		}
	}

	private List<Saldkont> unreversedInvoices(MarinaProxy marinaProxy, List<Long> idList) throws CheckException {
		List<Saldkont> invoices = getSaldkontListByIdSaldkontList(idList);
		for (Saldkont invoice : invoices) {
			if (invoice.isReversed()) {
				throw new CheckException(marinaProxy.getTranslation("REVERSED_RECORD_CANNOT_BE_CHANGED"));
			}
		}
		return invoices;
	}

	/**
	 * Both the record and the owner must exist, and the record must be unreversed; its closings
	 * are not looked at here.
	 */
	public void transferRecordToOwner(MarinaProxy marinaProxy, Long idSaldkont, Long idKupca) throws CheckException {
		Saldkont record = getSaldkont(idSaldkont);
		EjbChecks.required(marinaProxy, record, "RECORD");
		EjbChecks.required(marinaProxy, idKupca == null ? null : em.find(Kupci.class, idKupca), "OWNER");
		if (record.isReversed()) {
			throw new CheckException(marinaProxy.getTranslation("REVERSED_RECORD_CANNOT_BE_CHANGED"));
		}
		record.setIdKupca(idKupca);
	}

	/**
	 * True only for a stored, unreversed record with no later id of the same payment kind and
	 * record type.
	 */
	public boolean performChecksBeforeLastInvoiceDeleteAndReturnIfOk(MarinaProxy marinaProxy, Saldkont saldkont) {
		return saldkont != null && saldkont.getIdSaldkont() != null && !saldkont.isReversed() && isLastOfItsKind(saldkont);
	}

	/**
	 * With records 10, 11 and 12 of one kind, only 12 passes, because no id above it matches.
	 */
	private boolean isLastOfItsKind(Saldkont saldkont) {
		return em.createQuery("SELECT COUNT(s) FROM Saldkont s WHERE s.idSaldkont > :id AND s.sdkRnPl = :sdkRnPl AND s.vrstaRacuna = :vrstaRacuna", Long.class)
				.setParameter("id", saldkont.getIdSaldkont()).setParameter("sdkRnPl", saldkont.getSdkRnPl())
				.setParameter("vrstaRacuna", saldkont.getVrstaRacuna()).getSingleResult() == 0;
	}

	/**
	 * Closings are cancelled first so each partner gets its outstanding amount back; a reversed
	 * partner makes cancelClosing throw, which stops the delete. Then the invoiced services are
	 * opened again, the lines are removed and the record is deleted.
	 */
	public void deleteLastInvoice(MarinaProxy marinaProxy, Long idSaldkont) throws CheckException {
		Saldkont saldkont = getSaldkont(idSaldkont);
		if (!performChecksBeforeLastInvoiceDeleteAndReturnIfOk(marinaProxy, saldkont)) {
			throw new CheckException(marinaProxy.getTranslation("ONLY_LAST_INVOICE_CAN_BE_DELETED"));
		}
		for (SaldkontZap zap : closingsOf(idSaldkont)) {
			cancelClosing(marinaProxy, zap.getIdSaldkontZap());
		}
		for (MStoritve service : em.createQuery("SELECT s FROM MStoritve s WHERE s.idSaldkont = :id", MStoritve.class).setParameter("id", idSaldkont)
				.getResultList()) {
			service.setNRacuna(null);
			service.setIdSaldkont(null);
			service.setOpen(true);
		}
		em.createQuery("DELETE FROM RacunData r WHERE r.idSaldkont = :id").setParameter("id", idSaldkont).executeUpdate();
		em.remove(saldkont);
	}

	public boolean checkIfSaldkontStornoOpenReinvoiceForm(Long idSaldkont) {
		Saldkont saldkont = getSaldkont(idSaldkont);
		// the reversal (not a credit note) of an invoice by post or a register receipt is invoiced again
		return saldkont != null && saldkont.isReversed() && !saldkont.isCreditNote() && saldkont.isInvoiceByPostOrRegisterInvoiceTransaction();
	}

	/**
	 * Both compensation record types must be set; if either is blank, compensation is off and
	 * checkAndCloseIssuedInvoicesWithReceivedInvoices refuses to run.
	 */
	public boolean isCompensationEnabled() {
		return StringUtils.isNotBlank(settings.getMarinaMarinaStringSetting(SNastavitveNaziv.COMPENSATION_ISSUED_RECORD_TYPE))
				&& StringUtils.isNotBlank(settings.getMarinaMarinaStringSetting(SNastavitveNaziv.COMPENSATION_RECEIVED_RECORD_TYPE));
	}

	/**
	 * Works on the absolute outstanding amount. With a maximum of 0.50, outstanding of 0.30 or
	 * -0.30 qualifies, but 0 or 0.60 does not; with no maximum setting, no adjustment is allowed.
	 */
	public boolean canMinorAdjustmentBeCreatedForSaldkont(MarinaProxy marinaProxy, Saldkont saldkont) {
		BigDecimal max = settings.getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.MINOR_ADJUSTMENTS_MAX_AMOUNT);
		return saldkont != null && !saldkont.isReversed() && max != null && open(saldkont).signum() > 0 && open(saldkont).compareTo(max.abs()) <= 0;
	}

	/**
	 * The adjustment is closed against the record for all of it: outstanding 0.30 gives an
	 * adjustment of -0.30 and a closing of 0.30, and both end at zero.
	 */
	public void createMinorAdjustment(MarinaProxy marinaProxy, Long idSaldkont) throws CheckException {
		Saldkont saldkont = getSaldkont(idSaldkont);
		if (!canMinorAdjustmentBeCreatedForSaldkont(marinaProxy, saldkont)) {
			throw new CheckException(marinaProxy.getTranslation("MINOR_ADJUSTMENT_NOT_POSSIBLE"));
		}
		Saldkont adjustment = copyHeader(saldkont, saldkont.isInvoice() ? Nknjizba.NknjizbaType.RECORD_CREDIT : Nknjizba.NknjizbaType.RECORD_RETURN, new Date());
		// a credit lowers an invoice, a return a payment: both negative, as the credit note form and the payment form's refunds give them
		adjustment.setZaPlacilo(NumberUtils.negate(saldkont.getOutstandingAmount()));
		adjustment.setOutstandingAmount(adjustment.getZaPlacilo());
		adjustment.setKomentar(marinaProxy.getTranslation("MINOR_ADJUSTMENT"));
		insertRecord(adjustment, null);
		close(saldkont, adjustment);
	}

	public Long cancelSaldkont(MarinaProxy marinaProxy, Long idSaldkont, Boolean creditNote, String komentar, Date datum, Boolean materialReturn) throws CheckException {
		Saldkont original = getSaldkont(idSaldkont);
		EjbChecks.required(marinaProxy, original, "RECORD");
		if (original.isReversed()) {
			throw new CheckException(marinaProxy.getTranslation("REVERSED_RECORD_CANNOT_BE_CHANGED"));
		}
		boolean credit = Boolean.TRUE.equals(creditNote);
		// a paid invoice takes a credit note, which stays open for what was paid (to refund or write off); a reversal needs its closings cancelled
		if (!credit && !closingsOf(idSaldkont).isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("CANCEL_CLOSINGS_OF_RECORD_FIRST"));
		}
		// a credit note is a record of its own kind (credit), a reversal the same record; both negate the amount, as the credit note form's lines
		Saldkont reversal = copyHeader(original, credit ? Nknjizba.NknjizbaType.RECORD_CREDIT : original.getRecordType(), datum == null ? new Date() : datum);
		reversal.setZaPlacilo(NumberUtils.negate(original.getZaPlacilo()));
		reversal.setOutstandingAmount(reversal.getZaPlacilo());
		reversal.setCreditNote(credit);
		// A reversal marks itself and, below, the original as reversed; a credit note marks
		// neither. For an open invoice of 100 the new record is -100, the closing takes 100 and
		// both reach zero. For a paid invoice the closing amount is zero, so nothing closes and
		// the credit note stays at -100.
		reversal.setReversed(!credit);
		reversal.setKomentar(komentar);
		// The new record keeps the original's date and work order; its own date defaults to now,
		// and its maturity equals that date.
		reversal.setDatumOrg(original.getDatum());
		reversal.setIdDn(original.getIdDn());
		insertRecord(reversal, null);
		// Set after the insert but before closing. Close does not look at the reversed flag, so
		// the two records still close against each other.
		original.setReversed(!credit);
		close(original, reversal);
		// returning the items cancels the sale's issue documents, so their quantities are back in stock
		if (Boolean.TRUE.equals(materialReturn)) {
			for (SDokument issue : saleIssues(idSaldkont)) {
				issue.setReversed(true);
				issue.setStatus(SDokument.Status.CANCELLED.getCode());
			}
		}
		// The id of the new reversal or credit note, assigned at insertRecord's flush.
		return reversal.getIdSaldkont();
	}

	/**
	 * Possible only when both sides of the closing still exist and neither is reversed; an unknown
	 * or null closing id gives false.
	 */
	public boolean isCancelClosingPossible(MarinaProxy marinaProxy, Long idSaldkontZap) {
		SaldkontZap zap = idSaldkontZap == null ? null : em.find(SaldkontZap.class, idSaldkontZap);
		if (zap == null) {
			return false;
		}
		Saldkont invoice = getSaldkont(zap.getIdSaldkont());
		Saldkont payment = getSaldkont(zap.getIdPlSaldkont());
		return invoice != null && payment != null && !invoice.isReversed() && !payment.isReversed();
	}

	/**
	 * Changing a closing's date follows the same rule as cancelling it.
	 */
	public boolean isChangeClosingPossible(MarinaProxy marinaProxy, Long idSaldkontZap) {
		return isCancelClosingPossible(marinaProxy, idSaldkontZap);
	}

	/**
	 * The closing row is removed and both sides get its amount back through restore; a null amount
	 * restores nothing.
	 */
	public void cancelClosing(MarinaProxy marinaProxy, Long idSaldkontZap) throws CheckException {
		if (!isCancelClosingPossible(marinaProxy, idSaldkontZap)) {
			throw new CheckException(marinaProxy.getTranslation("CLOSING_CANNOT_BE_CANCELLED"));
		}
		SaldkontZap zap = em.find(SaldkontZap.class, idSaldkontZap);
		em.remove(zap);
		restore(getSaldkont(zap.getIdSaldkont()), NumberUtils.zeroIfNull(zap.getZnesek()));
		restore(getSaldkont(zap.getIdPlSaldkont()), NumberUtils.zeroIfNull(zap.getZnesek()));
	}

	/**
	 * Undoes reduce. The direction comes from the sign of the record's total, because the
	 * outstanding amount is zero after a full closing. An invoice of 100 with 40 open returns to
	 * 100 when 60 is restored, and a credit note of -100 with -40 open returns to -100. The used
	 * amount drops by the same amount.
	 */
	private static void restore(Saldkont saldkont, BigDecimal amount) {
		BigDecimal outstanding = NumberUtils.zeroIfNull(saldkont.getOutstandingAmount());
		saldkont.setOutstandingAmount(NumberUtils.zeroIfNull(saldkont.getZaPlacilo()).signum() < 0 ? outstanding.subtract(amount) : outstanding.add(amount));
		saldkont.setPorabljeno(NumberUtils.zeroIfNull(saldkont.getPorabljeno()).subtract(amount));
	}

	/**
	 * The date is required, the closing must be changeable, and a day after today is refused;
	 * today itself is allowed.
	 */
	public void changeClosingDate(MarinaProxy marinaProxy, Long idSaldkontZap, LocalDate date) throws CheckException {
		EjbChecks.required(marinaProxy, date, "DATUM");
		if (!isChangeClosingPossible(marinaProxy, idSaldkontZap)) {
			throw new CheckException(marinaProxy.getTranslation("CLOSING_CANNOT_BE_CHANGED"));
		}
		if (date.isAfter(LocalDate.now())) {
			throw new CheckException(marinaProxy.getTranslation("CLOSING_DATE_IN_FUTURE"));
		}
		em.find(SaldkontZap.class, idSaldkontZap).setDatumSpremembe(date);
	}

	/**
	 * Every record must be unreversed and still open, and all must share one owner. A null owner
	 * counts as a value of its own, so mixing it with an owner fails. The records are then
	 * reloaded by id so the changes are kept, and invoices are closed against payments in list
	 * order.
	 */
	public void checkAndCloseInvoicesWithPayments(MarinaProxy marinaProxy, List<Saldkont> invoices, List<Saldkont> payments) throws CheckException {
		EjbChecks.required(marinaProxy, invoices, "INVOICES");
		EjbChecks.required(marinaProxy, payments, "PAYMENTS");
		List<Saldkont> all = new ArrayList<>(invoices);
		all.addAll(payments);
		Set<Long> owners = new HashSet<>();
		for (Saldkont record : all) {
			if (record.isReversed()) {
				throw new CheckException(marinaProxy.getTranslation("REVERSED_RECORD_CANNOT_BE_CHANGED"));
			}
			if (open(record).signum() == 0) {
				throw new CheckException(marinaProxy.getTranslation("RECORD_ALREADY_CLOSED", record.getNRacuna()));
			}
			owners.add(record.getIdKupca());
		}
		if (owners.size() > 1) {
			throw new CheckException(marinaProxy.getTranslation("RECORDS_OF_DIFFERENT_OWNERS"));
		}
		closeInOrder(managed(invoices), managed(payments));
	}

	/**
	 * Issued invoices play the invoice side and received ones the payment side. A wrong kind in
	 * either list stops the call before anything is closed.
	 */
	public void checkAndCloseIssuedInvoicesWithReceivedInvoices(MarinaProxy marinaProxy, List<VSaldkont> issuedInvoices, List<VSaldkont> receivedInvoices) throws CheckException {
		if (!isCompensationEnabled()) {
			throw new CheckException(marinaProxy.getTranslation("COMPENSATION_NOT_ENABLED"));
		}
		for (VSaldkont issued : issuedInvoices) {
			if (issued.isReceived()) {
				throw new CheckException(marinaProxy.getTranslation("ONLY_ISSUED_INVOICES_ALLOWED"));
			}
		}
		for (VSaldkont received : receivedInvoices) {
			if (!received.isReceived()) {
				throw new CheckException(marinaProxy.getTranslation("ONLY_RECEIVED_INVOICES_ALLOWED"));
			}
		}
		checkAndCloseInvoicesWithPayments(marinaProxy, getSaldkontListBySaldkontViewList(issuedInvoices), getSaldkontListBySaldkontViewList(receivedInvoices));
	}

	/**
	 * Takes all of the owner's unreversed open records, oldest date first and lowest id on ties,
	 * splits them into debit and credit sides with isDebit, and closes them in that order.
	 */
	public void closeCustomersRecordsByFifo(MarinaProxy marinaProxy, Long idKupca) throws CheckException {
		EjbChecks.required(marinaProxy, idKupca, "OWNER");
		List<Saldkont> open = em.createQuery("SELECT s FROM Saldkont s WHERE s.idKupca = :idKupca AND s.reversed = FALSE AND s.outstandingAmount <> 0"
				+ " ORDER BY s.datum, s.idSaldkont", Saldkont.class).setParameter("idKupca", idKupca).getResultList();
		closeInOrder(open.stream().filter(SaldkontEJB::isDebit).collect(Collectors.toList()),
				open.stream().filter(s -> !isDebit(s)).collect(Collectors.toList()));
	}

	/**
	 * An invoice or credit record with a non-negative total is a debit, and so is any other record
	 * with a negative total. Invoice 100 and refund -50 are debits; payment 50 and credit note
	 * -100 are credits; a zero total counts as non-negative.
	 */
	private static boolean isDebit(Saldkont saldkont) {
		boolean invoiceKind = saldkont.isInvoice() || saldkont.getRecordType() == Nknjizba.NknjizbaType.RECORD_CREDIT;
		return invoiceKind == (NumberUtils.zeroIfNull(saldkont.getZaPlacilo()).signum() >= 0);
	}

	/**
	 * The credit note takes the payment side and the other record the invoice side, with all the
	 * usual checks of checkAndCloseInvoicesWithPayments.
	 */
	public void writeOffCreditNote(MarinaProxy marinaProxy, Long idCreditNote, Long idSaldkont) throws CheckException {
		Saldkont creditNote = getSaldkont(idCreditNote);
		Saldkont other = getSaldkont(idSaldkont);
		EjbChecks.required(marinaProxy, creditNote, "CREDIT_NOTE");
		EjbChecks.required(marinaProxy, other, "RECORD");
		if (!creditNote.isCreditNote()) {
			throw new CheckException(marinaProxy.getTranslation("RECORD_IS_NOT_CREDIT_NOTE"));
		}
		checkAndCloseInvoicesWithPayments(marinaProxy, Arrays.asList(other), Arrays.asList(creditNote));
	}

	/**
	 * The advance must be an advance payment that is unreversed and still open. The refund takes
	 * the negated outstanding amount and is closed against the advance: 200 open gives a refund of
	 * -200 and a closing of 200.
	 */
	public void refundAdvancePaymentFull(MarinaProxy marinaProxy, Long idSaldkont) throws CheckException {
		Saldkont advance = getSaldkont(idSaldkont);
		EjbChecks.required(marinaProxy, advance, "RECORD");
		if (!advance.isAdvancePaymentTransaction() || advance.isReversed() || open(advance).signum() == 0) {
			throw new CheckException(marinaProxy.getTranslation("ADVANCE_PAYMENT_REFUND_NOT_POSSIBLE"));
		}
		Saldkont refund = copyHeader(advance, Nknjizba.NknjizbaType.PREPAYMENT_RETURN, new Date());
		refund.setZaPlacilo(NumberUtils.negate(advance.getOutstandingAmount()));
		refund.setOutstandingAmount(refund.getZaPlacilo());
		insertRecord(refund, null);
		close(refund, advance);
	}

	/**
	 * Only an unreversed sublease record with no closings may be recalculated.
	 */
	public boolean checkRecalculateCreatedSublease(MarinaProxy marinaProxy, Long idSaldkont) {
		Saldkont saldkont = getSaldkont(idSaldkont);
		return saldkont != null && saldkont.getRecordType() == Nknjizba.NknjizbaType.SUBLEASE && !saldkont.isReversed() && closingsOf(idSaldkont).isEmpty();
	}

	/**
	 * The first closing partner, by closing id, that is an unreversed payment; null when there is
	 * none.
	 */
	public Saldkont getOriginalPaymentForCreditNote(Long idCreditNote) {
		for (SaldkontZap zap : closingsOf(idCreditNote)) {
			Long other = idCreditNote.equals(zap.getIdSaldkont()) ? zap.getIdPlSaldkont() : zap.getIdSaldkont();
			Saldkont record = getSaldkont(other);
			if (record != null && record.isPayment() && !record.isReversed()) {
				return record;
			}
		}
		return null;
	}

	/**
	 * True when any closing partner is an unreversed preauthorization record; a null id gives
	 * false.
	 */
	public boolean hasSaldkontAnyUnreversedPendingTransactions(Long idSaldkont) {
		for (SaldkontZap zap : closingsOf(idSaldkont)) {
			Saldkont other = getSaldkont(idSaldkont.equals(zap.getIdSaldkont()) ? zap.getIdPlSaldkont() : zap.getIdSaldkont());
			if (other != null && !other.isReversed() && other.getRecordType() == Nknjizba.NknjizbaType.PREAUTHORIZATION) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A register receipt counts when it carries a number in paragonSt or has unreversed issue
	 * documents.
	 */
	public boolean hasInvoicePosSales(Long idSaldkont) {
		Saldkont saldkont = getSaldkont(idSaldkont);
		return saldkont != null && saldkont.isRegisterInvoiceTransaction() && (StringUtils.isNotBlank(saldkont.getParagonSt()) || !saleIssues(idSaldkont).isEmpty());
	}

	/**
	 * The stored copy is the baseline: it must exist and be unreversed, the maturity may not be
	 * before the date, and the owner may change only while the record has no closings. The merge
	 * then copies the given state over the stored one.
	 */
	public void checkAndUpdateSaldkontAndDependentData(MarinaProxy marinaProxy, Saldkont saldkont) throws CheckException {
		Saldkont stored = saldkont == null ? null : getSaldkont(saldkont.getIdSaldkont());
		EjbChecks.required(marinaProxy, stored, "RECORD");
		if (stored.isReversed()) {
			throw new CheckException(marinaProxy.getTranslation("REVERSED_RECORD_CANNOT_BE_CHANGED"));
		}
		if (saldkont.getDatum() != null && saldkont.getDatumValutacije() != null && saldkont.getDatumValutacije().before(saldkont.getDatum())) {
			throw new CheckException(marinaProxy.getTranslation("DATE_TO_BEFORE_DATE_FROM"));
		}
		if (!Objects.equals(stored.getIdKupca(), saldkont.getIdKupca()) && !closingsOf(saldkont.getIdSaldkont()).isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("CANCEL_CLOSINGS_OF_RECORD_FIRST"));
		}
		em.merge(saldkont);
	}

	/**
	 * Returns true or throws, so callers never see false.
	 */
	public boolean performChecksBeforeInvoiceEdit(MarinaProxy marinaProxy, Saldkont invoice) throws CheckException {
		EjbChecks.required(marinaProxy, invoice, "INVOICE");
		if (!invoice.isInvoice()) {
			throw new CheckException(marinaProxy.getTranslation("RECORD_IS_NOT_INVOICE"));
		}
		if (invoice.isReversed()) {
			throw new CheckException(marinaProxy.getTranslation("REVERSED_RECORD_CANNOT_BE_CHANGED"));
		}
		if (!closingsOf(invoice.getIdSaldkont()).isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("CANCEL_CLOSINGS_OF_RECORD_FIRST"));
		}
		return true;
	}

	/**
	 * Counts the record's money rows that carry a payment response id; a null id gives 0 without a
	 * query.
	 */
	public long countMoneyWithFilledPaymentResponseIdByIdSaldkont(Long idSaldkont) {
		if (idSaldkont == null) {
			return 0L;
		}
		return em.createQuery("SELECT COUNT(m) FROM Money m WHERE m.idSaldkont = :id AND m.paymentResponseId IS NOT NULL", Long.class)
				.setParameter("id", idSaldkont).getSingleResult();
	}

	/**
	 * The record's money row with the lowest id, or null.
	 */
	public Money getFirstMoneyByIdSaldkont(Long idSaldkont) {
		if (idSaldkont == null) {
			return null;
		}
		return EjbChecks.first(em.createQuery("SELECT m FROM Money m WHERE m.idSaldkont = :id ORDER BY m.idMoney", Money.class)
				.setParameter("id", idSaldkont).setMaxResults(1).getResultList());
	}

	public BigDecimal getInputInvoiceAmountForGovernmentTaxesFromInvoice(MarinaProxy marinaProxy, Long idSaldkont) {
		Saldkont invoice = getSaldkont(idSaldkont);
		return invoice == null ? null : invoice.getGovermentInputInvoiceAmount();
	}

	public void markInvoiceAsReadByOwner(Long idSaldkont) {
		Saldkont saldkont = getSaldkont(idSaldkont);
		if (saldkont != null) {
			saldkont.setLastnikObvescen(YesNoKey.YES.sloVal());
		}
	}

	/**
	 * Shows the next number without taking it. counterId, when given, replaces the record type as
	 * the counter key, while records are still counted by the record type; a blank record type
	 * gives null.
	 */
	public SKljuciCounter getInvoiceCounterByType(MarinaProxy marinaProxy, String recordType, Date date, String counterId, Boolean reload) {
		return StringUtils.isBlank(recordType) ? null : counter(StringUtils.isBlank(counterId) ? recordType : counterId, recordType, date, false);
	}

	/**
	 * The next number is the stored yearly counter plus one; when the year has no counter row, it
	 * is one more than the number of records of that type dated in that year. Consuming locks the
	 * row for writing, so two inserts cannot take the same number, and creates the row when it is
	 * missing.
	 */
	private SKljuciCounter counter(String key, String recordType, Date date, boolean consume) {
		int year = (date == null ? LocalDate.now() : DateUtils.convertDateToLocalDate(date)).getYear();
		SKljuciLeto row = EjbChecks.first(em.createQuery("SELECT k FROM SKljuciLeto k WHERE k.idkljuc = :key AND k.leto = :year", SKljuciLeto.class)
				.setParameter("key", key).setParameter("year", year)
				.setLockMode(consume ? LockModeType.PESSIMISTIC_WRITE : LockModeType.NONE).getResultList());
		long next = 1 + (row != null && row.getStevec() != null ? row.getStevec() : em.createQuery("SELECT COUNT(s) FROM Saldkont s WHERE s.recordType = :type"
				+ " AND s.datum >= :from AND s.datum < :to", Long.class).setParameter("type", recordType)
				.setParameter("from", DateUtils.convertLocalDateToDate(LocalDate.of(year, 1, 1)))
				.setParameter("to", DateUtils.convertLocalDateToDate(LocalDate.of(year + 1, 1, 1))).getSingleResult());
		if (consume) {
			if (row == null) {
				row = new SKljuciLeto();
				row.setIdkljuc(key);
				row.setLeto(year);
				em.persist(row);
			}
			row.setStevec(next);
		}
		SKljuci definition = EjbChecks.first(em.createQuery("SELECT k FROM SKljuci k WHERE k.idkljuc = :key", SKljuci.class).setParameter("key", key)
				.getResultList());
		SKljuciCounter counter = new SKljuciCounter();
		counter.setSifra(key);
		counter.setCounterValue(next);
		// The number text is the key's prefix, or the key and a dash when it has none, then the
		// year, a dash and the number. Key R with no prefix and counter 42 gives R-<year>-42.
		counter.setCounterFormattedValue((definition != null && definition.getPredpona() != null ? definition.getPredpona() : key + "-") + year + "-" + next);
		return counter;
	}

	public List<Nnklavzula> getDefaultClausesForInvoiceByPost() {
		return defaultClauses(Nknjizba.NknjizbaType.BY_POST);
	}

	public List<Nnklavzula> getDefaultClausesForRegisterInvoice() {
		return defaultClauses(Nknjizba.NknjizbaType.REGISTER);
	}

	/**
	 * Clauses of the given invoice kind, ordered by code.
	 */
	private List<Nnklavzula> defaultClauses(Nknjizba.NknjizbaType type) {
		return em.createQuery("SELECT n FROM Nnklavzula n WHERE n.vrstaRacuna = :type ORDER BY n.sifra", Nnklavzula.class).setParameter("type", type.getCode())
				.getResultList();
	}

	public boolean isSaldkontTransactionApplicableForRefundByPaymentData(PaymentData paymentData) {
		Nknjizba.NknjizbaType type = paymentData.getNknjizbaType();
		// a payment refunds when its original record is a payment; paying an invoice names the invoice as the original
		Saldkont original = getSaldkont(paymentData.getIdSaldkontOrg());
		// A cancellation, a repayment or a prepayment return always counts; a plain payment counts
		// only when its original record exists and is not an invoice.
		return Boolean.TRUE.equals(paymentData.getPaymentCancellation()) || type == Nknjizba.NknjizbaType.REPAYMENT
				|| type == Nknjizba.NknjizbaType.PREPAYMENT_RETURN || (type == Nknjizba.NknjizbaType.PAYMENT && original != null && !original.isInvoice());
	}

	/**
	 * The details' net reductions are recalculated first, then the totals are summed. Lines of 122
	 * whole / 100 net and 61 / 50 give whole 183, net 150 and tax 33. The domestic amount equals
	 * the whole, and the foreign amount is the whole divided by the recalculation rate.
	 */
	public void setCalculatedValuesToPaymentData(PaymentData paymentData) {
		paymentData.recalculateNetReductionAmountsOnToBeInvoicedDataDetails();
		List<PaymentData> details = paymentData.getToBeInvoicedDataDetails() == null ? new ArrayList<>() : paymentData.getToBeInvoicedDataDetails();
		BigDecimal whole = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		for (PaymentData detail : details) {
			whole = whole.add(NumberUtils.zeroIfNull(detail.getWholeAmount()));
			net = net.add(NumberUtils.zeroIfNull(detail.getNetAmount()));
		}
		paymentData.setWholeAmount(whole);
		paymentData.setTotalPrice(whole);
		paymentData.setNetAmount(net);
		paymentData.setTaxAmount(whole.subtract(net));
		paymentData.setWholeAmountDomestic(whole);
		paymentData.setWholeAmountForeign(NumberUtils.divide(whole, paymentData.getRecalculationRate()));
	}

	/**
	 * Copies only header fields (owner, boat, work order, record type, subtype, date, currencies,
	 * rates, workstation and touch mode), with no amounts or lines.
	 */
	public PaymentData createCommonPaymentDataFromMainPaymentData(PaymentData main) {
		PaymentData data = new PaymentData();
		data.setIdLastnika(main.getIdLastnika());
		data.setIdPlovila(main.getIdPlovila());
		data.setIdDn(main.getIdDn());
		data.setRecordType(main.getRecordType());
		data.setSubtypeCode(main.getSubtypeCode());
		data.setDate(main.getDate());
		data.setInvoiceCurrency(main.getInvoiceCurrency());
		data.setPaymentCurrency(main.getPaymentCurrency());
		data.setCurrencyRate(main.getCurrencyRate());
		data.setRecalculationRate(main.getRecalculationRate());
		data.setPaymentRate(main.getPaymentRate());
		data.setIdWorkstation(main.getIdWorkstation());
		data.setTouchMode(main.isTouchMode());
		return data;
	}

	/**
	 * Details that share owner, boat, record type and invoice currency form one group, headed by
	 * the first of them and numbered 1, 2 and so on in first-seen order. Groups start selected,
	 * and one whose total is below the minimum setting, such as 7.50 against 10, is deselected.
	 */
	public List<PaymentData> getInvoiceDataGroupsFromInvoiceDataDetailsForInvoiceGenerator(MarinaProxy marinaProxy, List<PaymentData> details) {
		Map<List<Object>, PaymentData> groups = new LinkedHashMap<>();
		for (PaymentData detail : details) {
			List<Object> key = Arrays.asList(detail.getIdLastnika(), detail.getIdPlovila(), detail.getRecordType(), detail.getInvoiceCurrency());
			PaymentData group = groups.get(key);
			if (group == null) {
				group = createCommonPaymentDataFromMainPaymentData(detail);
				group.setId((long) groups.size() + 1);
				group.setOwner(detail.getOwner());
				group.setBoat(detail.getBoat());
				group.setSelected(true);
				group.setToBeInvoicedDataDetails(new ArrayList<>());
				groups.put(key, group);
			}
			group.getToBeInvoicedDataDetails().add(detail);
		}
		BigDecimal minimum = settings.getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.INVOICE_GENERATOR_MIN_INVOICE_AMOUNT);
		for (PaymentData group : groups.values()) {
			setCalculatedValuesToPaymentData(group);
			group.setInvoiceDataDetails(new ArrayList<>(group.getToBeInvoicedDataDetails()));
			if (minimum != null && group.getWholeAmount().compareTo(minimum) < 0) {
				group.setSelected(false);
			}
		}
		return new ArrayList<>(groups.values());
	}

	/**
	 * With no type the invoice is by post. The date defaults to today, the maturity follows from
	 * the owner, and the quantity is one.
	 */
	public PaymentData getPaymentDataForForInvoice(MarinaProxy marinaProxy, Nknjizba.NknjizbaType recordType, PaymentData param) {
		PaymentData data = param == null ? new PaymentData() : createCommonPaymentDataFromMainPaymentData(param);
		data.setRecordType(recordType == null ? Nknjizba.NknjizbaType.BY_POST.getCode() : recordType.getCode());
		data.setRecordTypeOrg(data.getRecordType());
		Date today = DateUtils.convertLocalDateToDate(LocalDate.now());
		data.setDate(data.getDate() == null ? today : data.getDate());
		data.setMaturityDate(getMaturityDateForSaldkontFromDate(data.getDate(), data.getIdLastnika()));
		data.setQuantity(BigDecimal.ONE);
		if (data.getIdLastnika() != null) {
			data.setKupci(em.find(Kupci.class, data.getIdLastnika()));
		}
		// a (partial) credit note of an invoice offers the invoice's lines, each to credit up to its amount, and closes the invoice
		if (param != null && Boolean.TRUE.equals(param.getAddServiceToBeInvoicedDataDetails()) && param.getIdSaldkontToClose() != null) {
			data.setIdSaldkontToClose(param.getIdSaldkontToClose());
			data.setPartialCreditNote(recordType == Nknjizba.NknjizbaType.RECORD_CREDIT);
			List<PaymentData> lines = invoiceData.getInvoiceDataDetailsFromRacunDataList(data, invoiceData.getRacunDataByIdSaldkont(param.getIdSaldkontToClose()));
			// Each line starts fully credited: its available and credited amounts are its whole
			// amount, and its credited quantity is its quantity.
			for (PaymentData line : lines) {
				line.setAvailableAmount(line.getWholeAmount());
				line.setCreditNoteAmount(line.getWholeAmount());
				line.setCreditNoteQuantity(line.getQuantity());
			}
			data.setToBeInvoicedDataDetails(lines);
		}
		return data;
	}

	public PaymentData getPaymentDataForRegisterInvoice(MarinaProxy marinaProxy, PaymentData param) {
		return getPaymentDataForForInvoice(marinaProxy, Nknjizba.NknjizbaType.REGISTER, param);
	}

	public PaymentData getPaymentDataForRegisterStoreInvoice(MarinaProxy marinaProxy) {
		return getPaymentDataForForInvoice(marinaProxy, Nknjizba.NknjizbaType.REGISTER, null);
	}

	/**
	 * The data keeps the original's id only in idSaldkontOrg, with its own id cleared; a null id
	 * gives empty data.
	 */
	public PaymentData getPaymentDataForEditInvoice(MarinaProxy marinaProxy, Long idSaldkont) {
		PaymentData data = paymentDataFromSaldkont(getSaldkont(idSaldkont));
		data.setIdSaldkont(null);
		data.setIdSaldkontOrg(idSaldkont);
		// the invoice's own lines (with their services) are edited or invoiced again; a record without lines is one line of its amount
		List<RacunData> lines = idSaldkont == null ? new ArrayList<>() : invoiceData.getRacunDataByIdSaldkont(idSaldkont);
		if (!lines.isEmpty()) {
			data.setToBeInvoicedDataDetails(invoiceData.getInvoiceDataDetailsFromRacunDataList(data, lines));
			return data;
		}
		// A second copy of the record becomes the single line, with quantity one and a unit amount
		// equal to its total.
		PaymentData detail = paymentDataFromSaldkont(getSaldkont(idSaldkont));
		detail.setId(1L);
		detail.setSelected(true);
		detail.setQuantity(BigDecimal.ONE);
		detail.setUnitAmount(detail.getWholeAmount());
		data.setToBeInvoicedDataDetails(new ArrayList<>(Arrays.asList(detail)));
		return data;
	}

	/**
	 * Unlike an invoice edit, the record id stays set, and the first money row's id is kept as the
	 * original money row.
	 */
	public PaymentData getPaymentDataForEditPayment(MarinaProxy marinaProxy, Long idSaldkont) {
		PaymentData data = paymentDataFromSaldkont(getSaldkont(idSaldkont));
		data.setIdSaldkontOrg(idSaldkont);
		Money money = getFirstMoneyByIdSaldkont(idSaldkont);
		data.setIdMoneyOrg(money == null ? null : money.getIdMoney());
		return data;
	}

	/**
	 * The partner of the reversal's closing is taken as the original invoice. With several
	 * closings the last one read wins, and with none the reversal's own id is used. The new data
	 * starts today without a number, so insertRecord numbers it, and it points back to the
	 * reversal.
	 */
	public PaymentData getPaymentDataForReinvoiceOnReversal(MarinaProxy marinaProxy, Long idReversal) {
		Saldkont reversal = getSaldkont(idReversal);
		Saldkont original = null;
		for (SaldkontZap zap : closingsOf(idReversal)) {
			original = getSaldkont(idReversal.equals(zap.getIdSaldkont()) ? zap.getIdPlSaldkont() : zap.getIdSaldkont());
		}
		PaymentData data = getPaymentDataForEditInvoice(marinaProxy, original != null ? original.getIdSaldkont() : reversal == null ? null : reversal.getIdSaldkont());
		data.setIdSaldkontOrg(null);
		data.setIdRdStorno(idReversal);
		data.setDate(DateUtils.convertLocalDateToDate(LocalDate.now()));
		data.setDocumentNumber(null);
		return data;
	}

	/**
	 * The file name is the record's number plus .pdf, or the id when the record is not found.
	 */
	public MobileRequestData createMobileRequestDataForInvoicePrint(MarinaProxy marinaProxy, Long idSaldkont) {
		Saldkont saldkont = getSaldkont(idSaldkont);
		MobileRequestData requestData = new MobileRequestData(MobileRequest.SHOW_FILE);
		requestData.getParameters().add(new MobileParamData("idSaldkont", idSaldkont));
		requestData.getParameters().add(new MobileParamData("fileName", (saldkont == null ? String.valueOf(idSaldkont) : saldkont.getNRacuna()) + ".pdf"));
		return requestData;
	}

	public Saldkont checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(MarinaProxy marinaProxy, PaymentData paymentData) throws CheckException {
		// a statement of accounts entry (no items to invoice, its kind chosen on the form) is one record of its record type for the
		// entered amount, with its GST records as its lines
		if ((paymentData.getToBeInvoicedDataDetails() == null || paymentData.getToBeInvoicedDataDetails().isEmpty())
				&& StringUtils.isNotBlank(paymentData.getTransactionKind())) {
			EjbChecks.required(marinaProxy, paymentData.getRecordType(), "RECORD_TYPE");
			// The whole amount is used when set, else the amount in currency.
			BigDecimal amount = paymentData.getWholeAmount() != null ? paymentData.getWholeAmount() : paymentData.getAmountInCurrency();
			EjbChecks.required(marinaProxy, amount, "AMOUNT");
			Saldkont entry = saldkontFromPaymentData(marinaProxy, paymentData, amount);
			entry.setSdkRnPl(paymentData.getTransactionKind());
			entry.setSdkRnTip(StringUtils.isBlank(paymentData.getDistributedType()) ? entry.getSdkRnTip() : paymentData.getDistributedType());
			entry.setReceived(SdkRnTipType.RECEIVED.getCode().equals(entry.getSdkRnTip()));
			entry.setDatumOrg(paymentData.getOriginalDate());
			// A closed entry is stored with nothing outstanding.
			if (Boolean.TRUE.equals(paymentData.getClosed())) {
				entry.setOutstandingAmount(BigDecimal.ZERO);
			}
			// A fixed number is used only when the flag is set and the number is not blank;
			// otherwise the counter numbers the entry.
			insertRecord(entry, Boolean.TRUE.equals(paymentData.getUseFixedDocumentNumberInsteadOfCounter()) ? paymentData.getDocumentNumber() : null);
			saveInvoiceLines(entry, paymentData.getInvoiceDataDetails() == null ? new ArrayList<>() : paymentData.getInvoiceDataDetails());
			paymentData.setIdSaldkont(entry.getIdSaldkont());
			return entry;
		}
		// An invoice by post needs an owner.
		if (paymentData.isInvoiceByPost()) {
			EjbChecks.required(marinaProxy, paymentData.getIdLastnika(), "OWNER");
		}
		boolean creditNote = paymentData.getNknjizbaType() == Nknjizba.NknjizbaType.RECORD_CREDIT;
		// a credit note is made of the lines its form builds (negative, for the credited amounts)
		List<PaymentData> details = creditNote && paymentData.getInvoiceDataDetails() != null ? new ArrayList<>(paymentData.getInvoiceDataDetails())
				: paymentData.getToBeInvoicedDataDetails() == null ? new ArrayList<>()
				: paymentData.getToBeInvoicedDataDetails().stream().filter(d -> !Boolean.FALSE.equals(d.getSelected())).collect(Collectors.toList());
		EjbChecks.required(marinaProxy, details, "INVOICE_DATA");
		// Lines with selected set to false were left out above, and a null selected counts as
		// selected. The total is the sum of the whole amounts.
		BigDecimal amount = BigDecimal.ZERO;
		for (PaymentData detail : details) {
			amount = amount.add(NumberUtils.zeroIfNull(detail.getWholeAmount()));
		}
		// A zero total needs the zero-amount setting. A negative total is allowed for a credit
		// note or with the negative-amount setting, so lines of 50 and -80, totalling -30, stop
		// here for an ordinary invoice without that setting.
		if (amount.signum() == 0 && !settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_ZERO_AMOUNT_INVOICE)) {
			throw new CheckException(marinaProxy.getTranslation("ZERO_AMOUNT_INVOICE_NOT_ALLOWED"));
		}
		if (amount.signum() < 0 && !creditNote && !settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_NEGATIVE_AMOUNT_INVOICE)) {
			throw new CheckException(marinaProxy.getTranslation("NEGATIVE_AMOUNT_INVOICE_NOT_ALLOWED"));
		}
		Saldkont invoice = saldkontFromPaymentData(marinaProxy, paymentData, amount);
		invoice.setSdkRnPl(SdkRnPlType.INVOICE.getCode());
		// An edit draft names the invoice it edits. That invoice is checked (an unreversed invoice
		// without closings) and overwritten under its own id, number and hash; the draft is then
		// removed and the lines replaced. This path returns before the credit closing, vouchers,
		// bookkeeping rows, stock issues, prepayments and payment.
		SaldkontEdit edit = paymentData.getIdSaldkontEdit() == null ? null : em.find(SaldkontEdit.class, paymentData.getIdSaldkontEdit());
		Saldkont original = edit == null ? null : getSaldkont(edit.getIdSaldkont());
		if (original != null) {
			performChecksBeforeInvoiceEdit(marinaProxy, original);
			invoice.setIdSaldkont(original.getIdSaldkont());
			invoice.setNRacuna(original.getNRacuna());
			invoice.setnListine(original.getNListine());
			invoice.setIdHash(original.getIdHash());
			invoice = em.merge(invoice);
			em.remove(edit);
			saveInvoiceLines(invoice, details);
			return invoice;
		}
		// A new invoice is numbered and persisted before its lines, so the lines can carry its id.
		insertRecord(invoice, Boolean.TRUE.equals(paymentData.getUseFixedDocumentNumberInsteadOfCounter()) ? paymentData.getDocumentNumber() : null);
		saveInvoiceLines(invoice, details);
		// The credited invoice sits on the invoice side of the closing, which takes the smaller of
		// the two open amounts.
		Saldkont credited = creditNote ? getSaldkont(paymentData.getIdSaldkontToClose()) : null;
		if (credited != null && !credited.isReversed()) {
			close(credited, invoice);
		}
		// a sold article carrying a voucher type issues its gift card (the number given at the sale) worth the line's amount
		for (PaymentData detail : details) {
			VoucherType type = detail.getIdVoucherType() == null ? null : em.find(VoucherType.class, detail.getIdVoucherType());
			if (type != null) {
				Voucher voucher = new Voucher();
				voucher.setIdType(type.getIdVoucherType());
				voucher.setTypeType(type.getType());
				voucher.setNnlocationId(invoice.getNnlocationId());
				voucher.setIdLastnika(invoice.getIdKupca());
				voucher.setUniqueNumber(detail.getCardNumber());
				voucher.setAmount(detail.getWholeAmount());
				voucher.setReferenceNumber(invoice.getNRacuna());
				voucher.setMainDate(LocalDate.now());
				// Expiry is the type's validity in months counted from today; with no period there
				// is no expiry.
				voucher.setExpiryDate(type.getValidityPeriod() == null ? null : voucher.getMainDate().plusMonths(type.getValidityPeriod()));
				voucher.setActive("Y");
				em.persist(voucher);
			}
		}
		FbOrder fbOrder = paymentData.getIdFbOrder() == null ? null : em.find(FbOrder.class, paymentData.getIdFbOrder());
		// a split bill leaves the order open until its receipts hold every item of the order
		if (fbOrder != null && FbOrderEJB.notYetReceipted(em, fbOrder.getIdFbOrder()).isEmpty()) {
			fbOrder.setInvoiced(true);
			fbOrder.setIdStatus(FbOrderStatus.Status.INVOICED.getCode());
		}
		for (PaymentData detail : paymentData.getBookkeepingDetails() == null ? new ArrayList<PaymentData>() : paymentData.getBookkeepingDetails()) {
			SaldkontKnjizbe knjizba = new SaldkontKnjizbe();
			knjizba.setIdSaldkont(invoice.getIdSaldkont());
			knjizba.setNknjizba(detail.getNknjizba());
			// Each bookkeeping row takes the detail's amount, or its net amount when the amount is
			// missing.
			knjizba.setZnesek(detail.getAmount() != null ? detail.getAmount() : detail.getNetAmount());
			knjizba.setOpis(detail.getDescription());
			em.persist(knjizba);
		}
		issueSoldArticles(marinaProxy, invoice, details);
		// each prepayment used on the invoice closes it for the amount given on it
		for (PaymentData prepayment : paymentData.getPrepayments() == null ? new ArrayList<PaymentData>() : paymentData.getPrepayments()) {
			Saldkont advance = getSaldkont(prepayment.getIdSaldkont());
			if (advance != null && !advance.isReversed()) {
				// The prepayment's whole amount caps the closing, so the smallest of that cap and
				// both open amounts is used: a cap of 50 with 120 open on the invoice and 80 on
				// the advance gives 50.
				close(invoice, advance, prepayment.getWholeAmount());
			}
		}
		if (paymentData.getPaymentDataDetails() != null && !paymentData.getPaymentDataDetails().isEmpty()) {
			// The payment is built from this data as a PAYMENT that closes the new invoice, set to
			// use the counter rather than a fixed number.
			PaymentData payment = new PaymentData(paymentData);
			payment.setRecordType(Nknjizba.NknjizbaType.PAYMENT.getCode());
			payment.setIdSaldkontToClose(invoice.getIdSaldkont());
			payment.setUseFixedDocumentNumberInsteadOfCounter(false);
			Saldkont paid = checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(marinaProxy, payment);
			// a receipt paid at once is a transaction of the register it was paid at (the user's register)
			if (invoice.isRegisterInvoiceTransaction()) {
				// The register comes from the form's text when given, else from the proxy's cash
				// register.
				Integer register = StringUtils.isNotBlank(paymentData.getRegister()) ? StringUtils.getIntegerFromStr(paymentData.getRegister())
						: marinaProxy == null ? null : marinaProxy.getCashRegisterNumber();
				// insertExchange links the receipt to the new exchange as well, so the receipt and
				// its payment share one exchange id; cancelRegisterReceiptPayments finds the
				// payments through that id.
				paid.setIdExchange(insertExchange(invoice, register).getId());
			}
		}
		return invoice;
	}

	/**
	 * The payments to undo are those that share the receipt's exchange, are not the receipt itself
	 * and are not yet reversed; a reversed receipt, or one with no such payment, is refused.
	 * Closings are cancelled first because cancelSaldkont refuses a record with closings, which
	 * also reopens the receipt. Each reversal is tied to the same exchange, and the last one is
	 * returned.
	 */
	private Saldkont cancelRegisterReceiptPayments(MarinaProxy marinaProxy, Saldkont receipt) throws CheckException {
		EjbChecks.required(marinaProxy, receipt, "RECORD");
		List<Saldkont> payments = receipt.getIdExchange() == null ? new ArrayList<>() : em.createQuery("SELECT s FROM Saldkont s WHERE s.idExchange = :exchange"
				+ " AND s.idSaldkont <> :receipt AND s.reversed = FALSE ORDER BY s.idSaldkont", Saldkont.class)
				.setParameter("exchange", receipt.getIdExchange()).setParameter("receipt", receipt.getIdSaldkont()).getResultList();
		if (receipt.isReversed() || payments.isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("REVERSED_RECORD_CANNOT_BE_CHANGED"));
		}
		Saldkont reversal = null;
		for (Saldkont payment : payments) {
			for (SaldkontZap zap : closingsOf(payment.getIdSaldkont())) {
				cancelClosing(marinaProxy, zap.getIdSaldkontZap());
			}
			reversal = getSaldkont(cancelSaldkont(marinaProxy, payment.getIdSaldkont(), false,
					marinaProxy.getTranslation("CANCEL_TRANSACTION_PAYMENT_DETAILS"), new Date(), false));
			reversal.setIdExchange(receipt.getIdExchange());
		}
		return reversal;
	}

	/**
	 * The flush makes the generated exchange id available before it is written back onto the
	 * record. The close date is the record's day and the float is its total.
	 */
	private Exchange insertExchange(Saldkont record, Integer register) {
		Exchange exchange = new Exchange();
		exchange.setIdSaldkont(record.getIdSaldkont());
		exchange.setIdKupca(record.getIdKupca());
		exchange.setNBlagajne(register);
		exchange.setNnlocationId(record.getNnlocationId());
		exchange.setCloseDate(DateUtils.convertDateToLocalDate(record.getDatum()));
		exchange.setFloatAmount(record.getZaPlacilo());
		em.persist(exchange);
		em.flush();
		record.setIdExchange(exchange.getId());
		return exchange;
	}

	// with the warehouse module on, a sold store article that keeps stock leaves its warehouse on a closed issue document of the
	// receipt (work-order materials were issued on the work order)
	private void issueSoldArticles(MarinaProxy marinaProxy, Saldkont invoice, List<PaymentData> details) {
		// Nothing is issued unless the warehouse module setting is true.
		if (!Boolean.TRUE.equals(settings.isWarehouseModule(false))) {
			return;
		}
		// One closed issue document per warehouse for this invoice, created by the first line that
		// needs it.
		Map<String, SDokument> issues = new LinkedHashMap<>();
		for (PaymentData detail : details) {
			// Lines without a store article, or tied to a work order, are skipped, and so are
			// articles that keep no stock or have no warehouse from either the article or the
			// proxy.
			SArtikli article = !detail.doesContainStoreArticle() || detail.getIdDn() != null ? null
					: em.createQuery("SELECT a FROM SArtikli a WHERE a.idArtikel = :id", SArtikli.class).setParameter("id", detail.getIdArtikel())
							.getResultList().stream().findFirst().orElse(null);
			String warehouse = article == null || !"Y".equals(article.getStocks()) ? null
					: article.getIdLokacija() != null ? String.valueOf(article.getIdLokacija()) : marinaProxy == null ? null : marinaProxy.getWarehouseId();
			if (warehouse == null) {
				continue;
			}
			SDokument issue = issues.get(warehouse);
			if (issue == null) {
				issue = new SDokument();
				issue.setTip(SDokument.Tip.ISSUE.getCode());
				issue.setStatus(SDokument.Status.CLOSED.getCode());
				issue.setIdLokacija(warehouse);
				issue.setDatum(DateUtils.convertDateToLocalDate(invoice.getDatum()));
				issue.setIdLastnika(invoice.getIdKupca());
				issue.setIdSaldkont(invoice.getIdSaldkont());
				issue.setOpomba(invoice.getNRacuna());
				em.persist(issue);
				// Flushed to get the generated id, which then also serves as the document id and
				// its number.
				em.flush();
				issue.setIdDokument(issue.getId());
				issue.setStevilka(String.valueOf(issue.getId()));
				issues.put(warehouse, issue);
			}
			SPromet line = new SPromet(issue.getIdDokument());
			line.setIdArtikel(article.getIdArtikel());
			line.setNaziv(detail.getDescription());
			// The quantity defaults to one, and the price is the detail's unit net amount, else
			// the article's getCenaMp value.
			line.setKolicina(detail.getQuantity() == null ? BigDecimal.ONE : detail.getQuantity());
			line.setIdEnota(article.getIdEnota());
			line.setCena(detail.getUnitNetAmount() != null ? detail.getUnitNetAmount() : article.getCenaMp());
			line.setIdDavek(detail.getIdDavek());
			line.setDavStopnja(detail.getTaxRate());
			line.setZnesek(detail.getWholeAmount());
			line.setNamen(SPromet.Namen.SALE.getCode());
			em.persist(line);
			// Each line is flushed as well, so its generated id can be copied into idPromet.
			em.flush();
			line.setIdPromet(line.getId());
		}
	}

	/**
	 * Unreversed issue documents tied to the record; a material return in cancelSaldkont reverses
	 * them.
	 */
	private List<SDokument> saleIssues(Long idSaldkont) {
		return em.createQuery("SELECT d FROM SDokument d WHERE d.idSaldkont = :id AND d.reversed = FALSE", SDokument.class)
				.setParameter("id", idSaldkont).getResultList();
	}

	public Saldkont checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(MarinaProxy marinaProxy, PaymentData paymentData) throws CheckException {
		// cancelling a register receipt's payment details reverses the payments made for it at the register; the receipt is open again
		if (Boolean.TRUE.equals(paymentData.getPaymentCancellation())) {
			return cancelRegisterReceiptPayments(marinaProxy, getSaldkont(paymentData.getIdSaldkont()));
		}
		// a register receipt (or income transfer) paid in the payment form is the receipt with its lines, closed by its payments;
		// a register inflow/outflow (it has a transaction type) is one record with its money rows
		if (paymentData.isRegisterInvoiceOrIncomeTransfer() && paymentData.getTransactionType() == null) {
			Saldkont receipt = checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(marinaProxy, paymentData);
			paymentData.setIdSaldkont(receipt.getIdSaldkont());
			return receipt;
		}
		List<PaymentData> details = paymentData.getPaymentDataDetails() == null ? new ArrayList<>() : paymentData.getPaymentDataDetails();
		// Without rows, the header's amount, or else its whole amount, is what is paid.
		BigDecimal amount = paymentData.getAmount() != null ? paymentData.getAmount() : paymentData.getWholeAmount();
		if (!details.isEmpty()) {
			amount = BigDecimal.ZERO;
			for (PaymentData detail : details) {
				// the payment form fills a row's whole amount (commission and rounding included), not its amount
				amount = amount.add(NumberUtils.zeroIfNull(amountOf(detail))).subtract(NumberUtils.zeroIfNull(detail.getCommissionAmount()))
						.subtract(NumberUtils.zeroIfNull(detail.getRoundingValue()));
			}
		}
		// A missing or zero total is refused as a missing required amount.
		if (NumberUtils.isEmptyOrZero(amount)) {
			throw new CheckException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation("AMOUNT")));
		}
		Saldkont payment = saldkontFromPaymentData(marinaProxy, paymentData, amount);
		payment.setSdkRnPl(SdkRnPlType.PAYMENT.getCode());
		insertRecord(payment, Boolean.TRUE.equals(paymentData.getUseFixedDocumentNumberInsteadOfCounter()) ? paymentData.getDocumentNumber() : null);
		paymentData.setIdSaldkont(payment.getIdSaldkont());
		// With no rows, a single money row for the whole amount is made from the header itself.
		// Otherwise there is one row per detail, each holding that detail's whole amount and
		// taking workstation, voucher and currency from the header when the detail has none.
		for (PaymentData detail : details.isEmpty() ? Arrays.asList(paymentData) : details) {
			Money money = new Money();
			money.setIdWorkstation(detail.getIdWorkstation() != null ? detail.getIdWorkstation() : paymentData.getIdWorkstation());
			money.setPaymentResponseId(detail.getPaymentResponseId());
			money.setIdCards(StringUtils.getLongFromStr(detail.getIdCards()));
			money.setIdSaldkont(payment.getIdSaldkont());
			money.setIdTipTrans(paymentData.getTransactionType() == null ? null : paymentData.getTransactionType().getCode());
			money.setZnesek(details.isEmpty() ? amount : amountOf(detail));
			money.setIdVoucher(detail.getIdVoucher() != null ? detail.getIdVoucher() : paymentData.getIdVoucher());
			money.setNvaluta(detail.getPaymentCurrency() != null ? detail.getPaymentCurrency() : paymentData.getPaymentCurrency());
			em.persist(money);
		}
		// The named record, when it exists and is unreversed, is closed against this payment.
		Saldkont toClose = getSaldkont(paymentData.getIdSaldkontToClose());
		if (toClose != null && !toClose.isReversed()) {
			close(toClose, payment);
		}
		return payment;
	}

	/**
	 * The whole amount first, and the plain amount as the fallback.
	 */
	private static BigDecimal amountOf(PaymentData detail) {
		return detail.getWholeAmount() != null ? detail.getWholeAmount() : detail.getAmount();
	}

	public Exchange checkAndCreateAndInsertRegisterFlowTransactionsFromPaymentData(MarinaProxy marinaProxy, PaymentData paymentData) throws CheckException {
		EjbChecks.required(marinaProxy, paymentData.getRecordType(), "RECORD_TYPE");
		EjbChecks.required(marinaProxy, paymentData.getRegister(), "CASH_REGISTER");
		// an outflow takes its amount out of the register
		if (paymentData.getTransactionType() == TipiTrans.TipiTransType.IZDATEK && paymentData.getPaymentDataDetails() != null) {
			for (PaymentData detail : paymentData.getPaymentDataDetails()) {
				detail.setWholeAmount(NumberUtils.zeroIfNull(amountOf(detail)).abs().negate());
			}
		}
		Saldkont record = checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(marinaProxy, paymentData);
		// The register number is parsed from the form's text.
		return insertExchange(record, StringUtils.getIntegerFromStr(paymentData.getRegister()));
	}

	private void saveInvoiceLines(Saldkont invoice, List<PaymentData> details) {
		// Existing lines are deleted first, so saving again, as an edit does, replaces them
		// instead of adding more.
		em.createQuery("DELETE FROM RacunData r WHERE r.idSaldkont = :id").setParameter("id", invoice.getIdSaldkont()).executeUpdate();
		for (PaymentData detail : details) {
			RacunData line = new RacunData();
			line.setIdSaldkont(invoice.getIdSaldkont());
			line.setIdStoritve(detail.getIdStoritve());
			line.setStoritev(detail.getServiceCode());
			line.setOpis(detail.getDescription());
			line.setKolicina(detail.getQuantity());
			line.setCena(detail.getUnitAmount());
			line.setDavek(detail.getTaxRate());
			line.setIdDavek(detail.getIdDavek());
			line.setNeto(detail.getNetAmount());
			line.setZnesek(detail.getWholeAmount());
			em.persist(line);
			// Services on a credit note are left alone. On any other record each service is marked
			// with the invoice's number and id and is no longer open.
			MStoritve service = detail.getIdStoritve() == null || invoice.getRecordType() == Nknjizba.NknjizbaType.RECORD_CREDIT ? null
					: em.find(MStoritve.class, detail.getIdStoritve());
			if (service != null) {
				service.setNRacuna(invoice.getNRacuna());
				service.setIdSaldkont(invoice.getIdSaldkont());
				service.setOpen(false);
				// the work order is invoiced once none of its services is left uninvoiced
				MDeNa workOrder = service.getIdDn() == null ? null : em.find(MDeNa.class, service.getIdDn());
				if (workOrder != null && em.createQuery("SELECT COUNT(s) FROM MStoritve s WHERE s.idDn = :idDn AND s.idSaldkont IS NULL", Long.class)
						.setParameter("idDn", workOrder.getIdDn()).getSingleResult() == 0) {
					// The previous status is kept in orgStatus before the work order becomes
					// invoiced.
					workOrder.setOrgStatus(workOrder.getStatus());
					workOrder.setStatus(NnstatdnType.INVOICED.getCode());
				}
			}
		}
	}

	/**
	 * The new record is not persisted here. It is open for its full amount with nothing used, its
	 * date defaults to now, and its maturity follows the owner when none is given. Only a supplier
	 * payment is marked received, and the issued or received type follows from that.
	 */
	private Saldkont saldkontFromPaymentData(MarinaProxy marinaProxy, PaymentData paymentData, BigDecimal amount) {
		Saldkont saldkont = new Saldkont();
		saldkont.setNnlocationId(marinaProxy == null ? null : marinaProxy.getLocationId());
		saldkont.setRecordTypeCode(paymentData.getRecordType());
		saldkont.setVrstaRacuna(paymentData.getRecordType());
		saldkont.setIdKupca(paymentData.getIdLastnika());
		saldkont.setIdPlovila(paymentData.getIdPlovila());
		saldkont.setIdDn(paymentData.getIdDn());
		saldkont.setIdFbOrder(paymentData.getIdFbOrder());
		saldkont.setDatum(paymentData.getDate() == null ? new Date() : paymentData.getDate());
		saldkont.setDatumValutacije(paymentData.getMaturityDate() != null ? paymentData.getMaturityDate()
				: getMaturityDateForSaldkontFromDate(saldkont.getDatum(), paymentData.getIdLastnika()));
		saldkont.setValutaRn(paymentData.getInvoiceCurrency());
		saldkont.setTecajValute(paymentData.getCurrencyRate());
		saldkont.setTecajPreracun(paymentData.getRecalculationRate());
		saldkont.setZaPlacilo(amount);
		saldkont.setOutstandingAmount(amount);
		saldkont.setPorabljeno(BigDecimal.ZERO);
		saldkont.setSklic(paymentData.getSklic());
		saldkont.setKomentar(paymentData.getComment());
		saldkont.setPurchaseOrderNumber(paymentData.getPurchaseOrderNumber());
		saldkont.setParagonSt(paymentData.getParagonSt());
		saldkont.setOptions(paymentData.getOptions());
		saldkont.setSubtype(paymentData.getSubtypeCode());
		saldkont.setNcard(paymentData.getNcard());
		saldkont.setReceived(paymentData.getNknjizbaType() == Nknjizba.NknjizbaType.SUPPLIER_PAYMENT);
		saldkont.setSdkRnTip((saldkont.isReceived() ? SdkRnTipType.RECEIVED : SdkRnTipType.ISSUED).getCode());
		return saldkont;
	}

	/**
	 * A null record gives empty data. The payment currency is set to the invoice currency, and the
	 * total fills the whole, domestic and plain amounts and the total price alike.
	 */
	private PaymentData paymentDataFromSaldkont(Saldkont saldkont) {
		PaymentData data = new PaymentData();
		if (saldkont == null) {
			return data;
		}
		data.setIdSaldkont(saldkont.getIdSaldkont());
		data.setIdLastnika(saldkont.getIdKupca());
		data.setKupci(saldkont.getIdKupca() == null ? null : em.find(Kupci.class, saldkont.getIdKupca()));
		data.setIdPlovila(saldkont.getIdPlovila());
		data.setIdDn(saldkont.getIdDn());
		data.setRecordType(saldkont.getRecordTypeCode());
		data.setRecordTypeOrg(saldkont.getRecordTypeCode());
		data.setDocumentNumber(saldkont.getNRacuna());
		data.setDate(saldkont.getDatum());
		data.setOriginalDate(saldkont.getDatum());
		data.setMaturityDate(saldkont.getDatumValutacije());
		data.setInvoiceCurrency(saldkont.getValutaRn());
		data.setPaymentCurrency(saldkont.getValutaRn());
		data.setCurrencyRate(saldkont.getTecajValute());
		data.setRecalculationRate(saldkont.getTecajPreracun());
		data.setWholeAmount(saldkont.getZaPlacilo());
		data.setWholeAmountDomestic(saldkont.getZaPlacilo());
		data.setAmount(saldkont.getZaPlacilo());
		data.setTotalPrice(saldkont.getZaPlacilo());
		data.setOutstandingAmount(saldkont.getOutstandingAmount());
		data.setSklic(saldkont.getSklic());
		data.setComment(saldkont.getKomentar());
		data.setPurchaseOrderNumber(saldkont.getPurchaseOrderNumber());
		data.setParagonSt(saldkont.getParagonSt());
		data.setOptions(saldkont.getOptions());
		data.setSubtypeCode(saldkont.getSubtype());
		data.setNcard(saldkont.getNcard());
		return data;
	}

	/**
	 * Amounts are left to the caller, and the maturity equals the new date. A null type keeps the
	 * source's record-type code.
	 */
	private Saldkont copyHeader(Saldkont source, Nknjizba.NknjizbaType type, Date date) {
		Saldkont copy = new Saldkont();
		copy.setRecordType(type);
		copy.setVrstaRacuna(type == null ? source.getVrstaRacuna() : type.getCode());
		copy.setSdkRnPl(source.getSdkRnPl());
		copy.setSdkRnTip(source.getSdkRnTip());
		copy.setIdKupca(source.getIdKupca());
		copy.setIdPlovila(source.getIdPlovila());
		copy.setNnlocationId(source.getNnlocationId());
		copy.setValutaRn(source.getValutaRn());
		copy.setTecajValute(source.getTecajValute());
		copy.setTecajPreracun(source.getTecajPreracun());
		copy.setSubtype(source.getSubtype());
		copy.setReceived(source.isReceived());
		copy.setDatum(date);
		copy.setDatumValutacije(date);
		copy.setPorabljeno(BigDecimal.ZERO);
		return copy;
	}

	/**
	 * A blank number takes and consumes the next counter value for the record type, while a record
	 * without a type code gets no number. The flush assigns the id that the hash is built from.
	 */
	private void insertRecord(Saldkont saldkont, String documentNumber) {
		if (StringUtils.isBlank(documentNumber)) {
			documentNumber = saldkont.getRecordTypeCode() == null ? null
					: counter(saldkont.getRecordTypeCode(), saldkont.getRecordTypeCode(), saldkont.getDatum(), true).getCounterFormattedValue();
		}
		saldkont.setNRacuna(documentNumber);
		saldkont.setnListine(documentNumber);
		em.persist(saldkont);
		em.flush();
		saldkont.setIdHash(EjbChecks.idHash(HASH_KIND, saldkont.getIdSaldkont()));
	}

	/**
	 * Reloads each record by id so that closings change the stored state; ids that are not found
	 * are dropped.
	 */
	private List<Saldkont> managed(List<Saldkont> records) {
		return records.stream().map(s -> getSaldkont(s.getIdSaldkont())).filter(Objects::nonNull).collect(Collectors.toList());
	}

	/**
	 * The outstanding amount without its sign: -30 and 30 are both 30 open, and null is 0.
	 */
	private static BigDecimal open(Saldkont saldkont) {
		return NumberUtils.zeroIfNull(saldkont.getOutstandingAmount()).abs();
	}

	/**
	 * Closings where the record is on either side, oldest first; a null id gives an empty list.
	 */
	private List<SaldkontZap> closingsOf(Long idSaldkont) {
		if (idSaldkont == null) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT z FROM SaldkontZap z WHERE z.idSaldkont = :id OR z.idPlSaldkont = :id ORDER BY z.idSaldkontZap", SaldkontZap.class)
				.setParameter("id", idSaldkont).getResultList();
	}

	/**
	 * Each invoice draws on the payments in order until it is closed, and spent payments give a
	 * zero closing that is skipped. An invoice of 100 with payments of 60 and 70 closes 60, then
	 * 40, leaving 30 on the second payment.
	 */
	private void closeInOrder(List<Saldkont> invoices, List<Saldkont> payments) {
		for (Saldkont invoice : invoices) {
			for (Saldkont payment : payments) {
				if (open(invoice).signum() == 0) {
					break;
				}
				close(invoice, payment);
			}
		}
	}

	private void close(Saldkont invoice, Saldkont payment) {
		close(invoice, payment, null);
	}

	/**
	 * The closing takes the smaller open amount, capped by the limit's absolute value when a limit
	 * is given; zero means no closing row is written.
	 */
	private void close(Saldkont invoice, Saldkont payment, BigDecimal limit) {
		BigDecimal amount = open(invoice).min(open(payment));
		amount = limit == null ? amount : amount.min(limit.abs());
		if (amount.signum() == 0) {
			return;
		}
		reduce(invoice, amount);
		reduce(payment, amount);
		SaldkontZap zap = new SaldkontZap();
		zap.setIdSaldkont(invoice.getIdSaldkont());
		zap.setIdPlSaldkont(payment.getIdSaldkont());
		zap.setZnesek(amount);
		zap.setDatumSpremembe(LocalDate.now());
		em.persist(zap);
	}

	/**
	 * Moves the outstanding amount toward zero from whichever side it is on: -80 reduced by 30
	 * becomes -50, and 80 becomes 50. The used amount grows by the same amount.
	 */
	private static void reduce(Saldkont saldkont, BigDecimal amount) {
		BigDecimal outstanding = NumberUtils.zeroIfNull(saldkont.getOutstandingAmount());
		saldkont.setOutstandingAmount(outstanding.signum() < 0 ? outstanding.add(amount) : outstanding.subtract(amount));
		saldkont.setPorabljeno(NumberUtils.zeroIfNull(saldkont.getPorabljeno()).add(amount));
	}

	/**
	 * A record type that is not fiscalised returns null without sending. Otherwise the record's
	 * fiscal id is stored, and each closing partner that is an advance payment or transfer of a
	 * fiscalised type is sent and stamped too; the given id is returned.
	 */
	public Long sendInvoiceAndClosingsToFiscalization(MarinaProxy marinaProxy, Long idSaldkont) throws IrmException {
		Saldkont saldkont = idSaldkont == null ? null : getSaldkont(idSaldkont);
		if (saldkont == null) {
			throw new CheckException(marinaProxy.getTranslation("ENTRY_NOT_FOUND"));
		}
		if (!fiscalization.isRecordTypeApplicableForFiscalization(saldkont.getVrstaRacuna())) {
			return null;
		}
		saldkont.setFiscalId(fiscalization.sendSaldkontToFiscalServer(marinaProxy, idSaldkont));
		for (SaldkontZap closing : em.createQuery("SELECT z FROM SaldkontZap z WHERE z.idSaldkont = :id OR z.idPlSaldkont = :id"
				+ " ORDER BY z.idSaldkontZap", SaldkontZap.class).setParameter("id", idSaldkont).getResultList()) {
			Long idOther = idSaldkont.equals(closing.getIdSaldkont()) ? closing.getIdPlSaldkont() : closing.getIdSaldkont();
			Saldkont other = idOther == null ? null : getSaldkont(idOther);
			if (other != null && other.getRecordType() != null && other.getRecordType().isAdvancePaymentOrTransfer()
					&& fiscalization.isRecordTypeApplicableForFiscalization(other.getVrstaRacuna())) {
				other.setFiscalId(fiscalization.sendSaldkontToFiscalServer(marinaProxy, idOther));
			}
		}
		return idSaldkont;
	}

	public void sendInvoiceToExternalSystem(MarinaProxy marinaProxy, Saldkont saldkont) throws Exception {
		if (saldkont == null || saldkont.getIdSaldkont() == null) {
			throw new CheckException(marinaProxy.getTranslation("ENTRY_NOT_FOUND"));
		}
		// Only queues an outbound link row that carries the invoice number, with status SEND and
		// dated today; nothing is sent within this method.
		ImportLinks link = new ImportLinks();
		link.setData(saldkont.getNRacuna());
		link.setStatus(ImportLinks.LinkStatusType.SEND.getCode());
		link.setDirection(ImportLinks.LinkDirectionType.OUTBOUND.getCode());
		link.setTableName(ImportLinks.LinkTableType.SALDKONT.getCode());
		link.setIntId(saldkont.getIdSaldkont());
		link.setDateFrom(LocalDate.now());
		em.persist(link);
	}
}
