/*
 * Builds billable services (MStoritve) for a period and turns them into invoices. Contract samples
 * and recurring work-order services are cut into one service per calendar month, priced through
 * ServicesEJB and optionally persisted. createServicesAndInvoices groups the collected services
 * through InvoiceDataEJB and SaldkontEJB into invoices tagged with one Batch. A CSV preview and a
 * per-user precheck report stored as a DocumentFile let the groups be reviewed.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.InvoiceGeneratorData;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Batch;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.data.FileByteData;
import javax.ejb.EJB;
import java.util.List;
import java.util.Date;
import java.util.Arrays;
import java.util.ArrayList;
import java.time.LocalDate;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.temporal.ChronoUnit;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class InvoiceGeneratorEJB extends BaseEJB {

	@EJB
	ServicesEJB servicesEJB;
	@EJB
	InvoiceDataEJB invoiceDataEJB;
	@EJB
	SaldkontEJB saldkontEJB;
	@EJB
	SettingsEJB settings;

	public List<MStoritve> generateServicesFromSamplesInPeriod(MarinaProxy marinaProxy, List<Long> idVpsList, LocalDate dateFrom, LocalDate dateTo, Boolean insert)
			throws IrmException {
		List<MStoritve> services = new ArrayList<>();
		// A null or empty sample id list returns an empty list without checking the dates.
		// Otherwise a missing or reversed date range fails with INVALID_DATE_RANGE.
		if (idVpsList == null || idVpsList.isEmpty()) {
			return services;
		}
		if (dateFrom == null || dateTo == null || dateTo.isBefore(dateFrom)) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_DATE_RANGE"));
		}
		for (MVzorciPs sample : em.createQuery("SELECT v FROM MVzorciPs v WHERE v.idVps IN :ids ORDER BY v.idVps", MVzorciPs.class).setParameter("ids", idVpsList)
				.getResultList()) {
			MPogodbe contract = sample.getIdPogodbe() == null ? null : em.find(MPogodbe.class, sample.getIdPogodbe());
			// The first day is the latest of the requested start, the sample start, the sample's
			// next automatic date and the contract start. latest skips nulls, and dateFrom is
			// non-null here, so from is always set.
			LocalDate from = latest(dateFrom, DateUtils.convertDateToLocalDate(sample.getDatumZacetka()), DateUtils.convertDateToLocalDate(sample.getNextAutoDate()),
					contract == null ? null : contract.getDatumZacetka());
			LocalDate to = sample.getDatumKonca() == null ? dateTo : earliest(dateTo, DateUtils.convertDateToLocalDate(sample.getDatumKonca()));
			if (contract != null) {
				// The contract end and the day before termination can only shorten the period, so
				// service stops on the last day before termination.
				to = earliest(earliest(to, contract.getDatumKonca()), contract.getDatumPrekinitve() == null ? null : contract.getDatumPrekinitve().minusDays(1));
			}
			LocalDate last = null;
			// Each pass runs from start to the month's end or to the period end, whichever is
			// earlier, then jumps to the 1st of the next month. Example: from day 15 of a 31-day
			// month to day 10 two months later gives days 15–31, the whole middle month, then days
			// 1–10. When from is after to, no service is made.
			for (LocalDate start = from; !start.isAfter(to); start = start.withDayOfMonth(1).plusMonths(1)) {
				LocalDate end = earliest(to, start.withDayOfMonth(start.lengthOfMonth()));
				MStoritve service = serviceFromSample(marinaProxy, sample, contract, start, end);
				services.add(service);
				if (Boolean.TRUE.equals(insert)) {
					em.persist(service);
				}
				last = end;
			}
			// After an inserting run, the next automatic date moves to the day after the last
			// period. Because that date feeds latest above, a later run starts there. Preview runs
			// leave it unchanged.
			if (Boolean.TRUE.equals(insert) && last != null) {
				sample.setNextAutoDate(DateUtils.convertLocalDateToDate(last.plusDays(1)));
			}
		}
		return services;
	}

	/**
	 * Builds one unsaved monthly service from a sample. It copies the pricing fields, takes owner
	 * and boat from the contract, prefers the sample's berth and its non-blank service comment,
	 * and marks the service open.
	 */
	private MStoritve serviceFromSample(MarinaProxy marinaProxy, MVzorciPs sample, MPogodbe contract, LocalDate start, LocalDate end) {
		MStoritve service = new MStoritve();
		service.setVrsta(MStoritve.Vrsta.CONTRACT.getCode());
		service.setIdVps(sample.getIdVps());
		service.setIdLastnika(contract == null ? null : contract.getIdLastnika());
		service.setIdPlovila(contract == null ? null : contract.getIdPlovila());
		service.setIdPogodbe(sample.getIdPogodbe());
		service.setIdPrivez(sample.getIdPrivez() != null ? sample.getIdPrivez() : contract == null ? null : contract.getIdPrivez());
		service.setStoritev(sample.getStoritev());
		service.setKolicina(sample.getKolicina());
		service.setBrutoCena(sample.getBrutoCena());
		service.setNetoCena(sample.getNetoCena());
		service.setBrutoTujaCena(sample.getBrutoTujaCena());
		service.setNetoTujaCena(sample.getNetoTujaCena());
		service.setDavek(sample.getDavek());
		service.setIdDavek(sample.getIdDavek());
		service.setValuta(sample.getValuta());
		service.setDomacaValuta(sample.getDomacaValuta());
		service.setTecajp(sample.getTecaj());
		service.setKat(sample.getKat());
		service.setTimekat(sample.getTimekat());
		service.setPopust(sample.getPopust());
		service.setPopust1(sample.getPopust1());
		service.setPopust2(sample.getPopust2());
		service.setManualPrice(sample.isManualPrice());
		service.setKomentar(StringUtils.isNotBlank(sample.getServiceComment()) ? sample.getServiceComment() : sample.getKomentar());
		service.setDatum(DateUtils.convertLocalDateToDate(LocalDate.now()));
		service.setDatumOd(DateUtils.convertLocalDateToDate(start));
		service.setDatumDo(DateUtils.convertLocalDateToDate(end));
		service.setOpen(true);
		// a sample with an end date is priced for its whole period (as its form shows): each period takes its share by days
		LocalDate from = DateUtils.convertDateToLocalDate(sample.getDatumZacetka());
		LocalDate to = DateUtils.convertDateToLocalDate(sample.getDatumKonca());
		// Proration is skipped when either sample date or the net price is missing, when the dates
		// are reversed, or when the user-price setting is TRUE. Example: net 300 for a 30-day
		// sample and a 10-day period gives 300 × 10 / 30 = 100.0000, rounded HALF_UP to four
		// places. calculateBrutoAndNetoServiceValue runs after this, so it starts from the
		// prorated price.
		if (from != null && to != null && !to.isBefore(from) && sample.getNetoCena() != null && !Boolean.TRUE.equals(settings.getUserPriceIsForPaymentMethod(false))) {
			service.setNetoCena(sample.getNetoCena().multiply(BigDecimal.valueOf(ChronoUnit.DAYS.between(start, end) + 1))
					.divide(BigDecimal.valueOf(ChronoUnit.DAYS.between(from, to) + 1), 4, RoundingMode.HALF_UP));
		}
		servicesEJB.calculateBrutoAndNetoServiceValue(marinaProxy, service);
		return service;
	}

	public List<MStoritve> generateServicesFromWorkOrderRecurringServicesInPeriod(MarinaProxy marinaProxy, List<MStoritve> recurringServices, LocalDate dateFrom,
			LocalDate dateTo, Boolean insert) {
		List<MStoritve> services = new ArrayList<>();
		// Unlike the sample variant, null inputs return an empty list instead of throwing, and no
		// range check is made.
		if (recurringServices == null || dateFrom == null || dateTo == null) {
			return services;
		}
		for (MStoritve recurring : recurringServices) {
			LocalDate from = latest(dateFrom, DateUtils.convertDateToLocalDate(recurring.getDatumOd()));
			LocalDate to = recurring.getDatumDo() == null ? dateTo : earliest(dateTo, DateUtils.convertDateToLocalDate(recurring.getDatumDo()));
			for (LocalDate start = from; !start.isAfter(to); start = start.withDayOfMonth(1).plusMonths(1)) {
				MStoritve service = new MStoritve(recurring);
				// The copy has no id, so persist inserts a new row. It also has no calculating
				// value or invoice number, so it is billed as an ordinary open service and is not
				// split off as recurring by createServicesAndInvoices.
				service.setIdStoritve(null);
				service.setCalculating(null);
				service.setNRacuna(null);
				service.setOpen(true);
				service.setDatum(DateUtils.convertLocalDateToDate(LocalDate.now()));
				service.setDatumOd(DateUtils.convertLocalDateToDate(start));
				service.setDatumDo(DateUtils.convertLocalDateToDate(earliest(to, start.withDayOfMonth(start.lengthOfMonth()))));
				servicesEJB.calculateBrutoAndNetoServiceValue(marinaProxy, service);
				if (Boolean.TRUE.equals(insert)) {
					em.persist(service);
				}
				services.add(service);
			}
		}
		return services;
	}

	/**
	 * Collects services from three sources: inserted sample services; work-order services, where
	 * those with a non-blank calculating value are expanded per month and inserted and the rest
	 * are used as they are; and directly chosen services. Finding none at all fails with
	 * INSUFFICIENT_DATA.
	 */
	public Long createServicesAndInvoices(MarinaProxy marinaProxy, InvoiceGeneratorData data) throws IrmException {
		List<MStoritve> services = new ArrayList<>();
		services.addAll(generateServicesFromSamplesInPeriod(marinaProxy, data.getIdVpsList(), data.getSampleServicesDateFrom(), data.getSampleServicesDateTo(), true));
		List<MStoritve> recurring = new ArrayList<>();
		for (MStoritve service : servicesEJB.getMStoritveListFromIdStoritveList(marinaProxy, data.getIdStoritveWorkOrderList())) {
			(StringUtils.isBlank(service.getCalculating()) ? services : recurring).add(service);
		}
		services.addAll(generateServicesFromWorkOrderRecurringServicesInPeriod(marinaProxy, recurring, data.getWorkOrderServicesDateFrom(),
				data.getWorkOrderServicesDateTo(), true));
		services.addAll(servicesEJB.getMStoritveListFromIdStoritveList(marinaProxy, data.getIdStoritveList()));
		if (services.isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("INSUFFICIENT_DATA"));
		}
		// Writes the newly persisted services to the database before InvoiceDataEJB and
		// SaldkontEJB work on them.
		em.flush();
		PaymentData main = data.getInvoiceMainData() == null ? new PaymentData() : data.getInvoiceMainData();
		List<PaymentData> groups = saldkontEJB.getInvoiceDataGroupsFromInvoiceDataDetailsForInvoiceGenerator(marinaProxy,
				invoiceDataEJB.getInvoiceDataDetailsFromServiceList(main, services));
		Batch batch = new Batch();
		batch.setVrsta("INVOICE_GENERATOR");
		em.persist(batch);
		// Flushing lets the batch's generated id be read before invoices are tagged with it and it
		// is returned.
		em.flush();
		for (PaymentData group : groups) {
			if (Boolean.FALSE.equals(group.getSelected())) {
				continue;
			}
			// Only groups explicitly marked FALSE are skipped above; null counts as selected.
			// Record type falls back from the main data to the group, then to BY_POST, and the
			// date from main to group. Maturity date and comment always come from the main data,
			// even when null.
			group.setRecordType(main.getRecordType() != null ? main.getRecordType()
					: group.getRecordType() != null ? group.getRecordType() : Nknjizba.NknjizbaType.BY_POST.getCode());
			group.setDate(main.getDate() != null ? main.getDate() : group.getDate());
			group.setMaturityDate(main.getMaturityDate());
			group.setComment(main.getComment());
			Saldkont invoice = saldkontEJB.checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(marinaProxy, group);
			invoice.setIdBatch(batch.getIdBatch());
		}
		return batch.getIdBatch();
	}

	public FileByteData createPreviewSpreadsheetFileFromInvoiceDataGroups(MarinaProxy marinaProxy, List<PaymentData> groups) throws CheckException {
		EjbChecks.required(marinaProxy, groups, "INVOICE_DATA");
		List<List<?>> rows = new ArrayList<>();
		rows.add(Arrays.asList(marinaProxy.getTranslation("OWNER"), marinaProxy.getTranslation("BOAT"), marinaProxy.getTranslation("SERVICE"),
				marinaProxy.getTranslation("DESCRIPTION"), marinaProxy.getTranslation("QUANTITY"), marinaProxy.getTranslation("AMOUNT")));
		// Each selected group gives one row per detail, then a total row with a blank service code
		// and quantity. A group with no details gives only the total row.
		for (PaymentData group : groups) {
			if (Boolean.FALSE.equals(group.getSelected())) {
				continue;
			}
			for (PaymentData detail : group.getToBeInvoicedDataDetails() == null ? new ArrayList<PaymentData>() : group.getToBeInvoicedDataDetails()) {
				rows.add(Arrays.asList(group.getOwner(), group.getBoat(), detail.getServiceCode(), detail.getDescription(), detail.getQuantity(), detail.getWholeAmount()));
			}
			rows.add(Arrays.asList(group.getOwner(), group.getBoat(), "", marinaProxy.getTranslation("TOTAL"), "", group.getWholeAmount()));
		}
		return new FileByteData("invoice-preview.csv", SpreadsheetEJB.csv(rows));
	}

	/**
	 * Returns the latest non-null date, or null when every date is null.
	 */
	private static LocalDate latest(LocalDate... dates) {
		LocalDate result = null;
		for (LocalDate date : dates) {
			result = date != null && (result == null || date.isAfter(result)) ? date : result;
		}
		return result;
	}

	/**
	 * Returns a unless b is non-null and earlier. a must not be null whenever b is set, because
	 * b.isBefore(a) would fail.
	 */
	private static LocalDate earliest(LocalDate a, LocalDate b) {
		return b != null && b.isBefore(a) ? b : a;
	}

	/**
	 * Table name under which precheck reports are stored, with the user in stringId, and later
	 * marked DELETED.
	 */
	public static final String PRECHECK_TABLE = "INV_GENERATOR";

	public void createPrecheckReportDataFromInvoiceDataGroups(MarinaProxy marinaProxy, List<PaymentData> invoiceDataGroups, Boolean selectedOnly, String user) {
		String owner = user == null ? marinaProxy.getUser() : user;
		// A bulk JPQL update marks the user's earlier precheck reports DELETED, so only the new
		// one stays active. The owner defaults to the proxy's user.
		em.createQuery("UPDATE DocumentFile d SET d.status = 'DELETED' WHERE d.tablename = :table AND d.stringId = :user").setParameter("table", PRECHECK_TABLE)
				.setParameter("user", owner).executeUpdate();
		List<List<?>> rows = new ArrayList<>();
		rows.add(Arrays.asList("OWNER_ID", "OWNER", "BOAT_ID", "CURRENCY", "LINES", "AMOUNT", "WARNING"));
		for (PaymentData group : invoiceDataGroups == null ? new ArrayList<PaymentData>() : invoiceDataGroups) {
			int lines = 0;
			BigDecimal amount = BigDecimal.ZERO;
			if (group.getToBeInvoicedDataDetails() != null) {
				for (PaymentData detail : group.getToBeInvoicedDataDetails()) {
					// When selectedOnly is TRUE, only details marked TRUE count; otherwise every
					// detail counts. Null amounts count as zero. Groups are not filtered by their
					// own selected flag here.
					if (!Boolean.TRUE.equals(selectedOnly) || Boolean.TRUE.equals(detail.getSelected())) {
						lines++;
						amount = amount.add(detail.getWholeAmount() == null ? BigDecimal.ZERO : detail.getWholeAmount());
					}
				}
			}
			// Only the first warning that applies is shown: missing owner, then no lines, then a
			// negative sum. Example: details of 50 and -80 sum to -30, giving NEGATIVE_AMOUNT.
			String warning = group.getIdLastnika() == null ? marinaProxy.getTranslation("OWNER_MISSING")
					: lines == 0 ? marinaProxy.getTranslation("NO_LINES_TO_INVOICE") : amount.signum() < 0 ? marinaProxy.getTranslation("NEGATIVE_AMOUNT") : "";
			rows.add(Arrays.asList(group.getIdLastnika(), group.getOwner(), group.getIdPlovila(), group.getInvoiceCurrency(), lines, amount, warning));
		}
		DocumentFile report = new DocumentFile();
		report.setTablename(PRECHECK_TABLE);
		report.setStringId(owner);
		report.setType(DocumentFile.Type.REPORT.getCode());
		report.setFilename("invoice-generator-precheck.csv");
		report.setExtension("csv");
		report.setFiledata(SpreadsheetEJB.csv(rows));
		em.persist(report);
	}
}
