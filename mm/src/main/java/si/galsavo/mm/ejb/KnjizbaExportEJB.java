/*
 * Builds CSV exports of Saldkont records, and of the customers on them, for a period and options
 * held in a Knjizbe. It also posts a single record to a bookkeeping server configured in
 * SettingsEJB. recordsForExport selects the records for both file methods. Each method collects
 * rows as lists, header first, and SpreadsheetEJB.csv turns them into the file bytes. Marking a
 * record exported only changes the entity returned by the query, so the flag reaches the database
 * through the persistence context.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.IrmException;
import java.nio.charset.StandardCharsets;
import java.io.IOException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.Knjizbe;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.DateUtils;
import java.util.Set;
import java.util.LinkedHashSet;
import java.util.ArrayList;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import javax.ejb.EJB;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class KnjizbaExportEJB extends BaseEJB {

	@EJB
	private SettingsEJB settings;

	/**
	 * The record types come from the GL export setting and are returned as a fixed-size list
	 * backed by the setting's array.
	 */
	public List<String> getExportRecordsList() {
		return Arrays.asList(settings.getGlExportRecordTypes(false));
	}

	/**
	 * A null bound leaves that side of the period open. invoicesOnly is true only when
	 * getExportInvoices is TRUE, so null counts as false. Results are ordered by date, then by
	 * idSaldkont.
	 */
	private List<Saldkont> recordsForExport(Knjizbe knjizbe) {
		// the end date counts whole: the records before the next day's start
		java.util.Date dayAfter = knjizbe.getExportDateTo() == null ? null
				: DateUtils.convertLocalDateToDate(DateUtils.convertDateToLocalDate(knjizbe.getExportDateTo()).plusDays(1));
		// The upper bound is the start of the day after exportDateTo, so every time on the end day
		// itself is included. Example: an end day D gives s.datum < start of D+1.
		return em.createQuery("SELECT s FROM Saldkont s WHERE (:dateFrom IS NULL OR s.datum >= :dateFrom) AND (:dateTo IS NULL OR s.datum < :dateTo)"
				+ " AND (:invoicesOnly = FALSE OR s.sdkRnPl = 'INVOICE') ORDER BY s.datum, s.idSaldkont", Saldkont.class)
				.setParameter("dateFrom", knjizbe.getExportDateFrom()).setParameter("dateTo", dayAfter)
				.setParameter("invoicesOnly", Boolean.TRUE.equals(knjizbe.getExportInvoices())).getResultList();
	}

	public FileByteData generateBookkeepingExportStringAndGenerateFileData(MarinaProxy marinaProxy, Knjizbe knjizbe) {
		List<List<?>> rows = new ArrayList<>();
		// The header order must stay in step with the value order of each row below, and with the
		// identical header in sendDataToExternalSystem.
		rows.add(Arrays.asList("DOCUMENT", "TYPE", "DATE", "MATURITY_DATE", "CUSTOMER", "CURRENCY", "AMOUNT", "OUTSTANDING", "REVERSED"));
		for (Saldkont record : recordsForExport(knjizbe)) {
			rows.add(Arrays.asList(record.getNRacuna(), record.getVrstaRacuna(), record.getDatum(), record.getDatumValutacije(), record.getIdKupca(),
					record.getValutaRn(), record.getZaPlacilo(), record.getOutstandingAmount(), record.isReversed() ? "Y" : "N"));
			// The flag is set only when markExported is TRUE. The file is built whether or not
			// records are marked.
			if (Boolean.TRUE.equals(knjizbe.getMarkExported())) {
				record.setExported("Y");
			}
		}
		return new FileByteData("bookkeeping-export.csv", SpreadsheetEJB.csv(rows));
	}

	/**
	 * Each customer appears once, in the order it is first met in the records, because of the
	 * LinkedHashSet. Ids with no Kupci row are skipped.
	 */
	public FileByteData generateClientsExportStringAndGenerateFileData(MarinaProxy marinaProxy, Knjizbe knjizbe) {
		Set<Long> ids = new LinkedHashSet<>();
		for (Saldkont record : recordsForExport(knjizbe)) {
			if (record.getIdKupca() != null) {
				ids.add(record.getIdKupca());
			}
		}
		List<List<?>> rows = new ArrayList<>();
		rows.add(Arrays.asList("CUSTOMER", "NAME", "ADDRESS", "POST", "CITY", "COUNTRY", "TAX_NUMBER", "EMAIL"));
		for (Long id : ids) {
			Kupci kupci = em.find(Kupci.class, id);
			if (kupci != null) {
				// The name column is the surname, then a space and the first name, with null parts
				// left out. A null surname with a first name therefore gives the first name with a
				// leading space.
				rows.add(Arrays.asList(kupci.getId(), (kupci.getPriimek() == null ? "" : kupci.getPriimek()) + (kupci.getIme() == null ? "" : " " + kupci.getIme()),
						kupci.getNaslov(), kupci.getPosta(), kupci.getMesto(), kupci.getNdrzava(), kupci.getDavcnaStevilka(), kupci.getEmail()));
			}
		}
		return new FileByteData("clients-export.csv", SpreadsheetEJB.csv(rows));
	}

	/**
	 * Throws IrmException before building any data when the server URL is blank. The body is a
	 * one-row CSV with the same columns as the file export, sent as UTF-8 text with the configured
	 * user and password. An IOException is rethrown through OutsideServer.failure, so the record
	 * is marked only after a call that returned normally.
	 */
	public void sendDataToExternalSystem(MarinaProxy marinaProxy, Saldkont saldkont, Knjizbe knjizbe) throws IrmException {
		String address = settings.getCustomNastavitev(SettingsEJB.MARINA, null, "BOOKKEEPING_SERVER_URL");
		if (address == null || address.trim().isEmpty()) {
			throw new IrmException(marinaProxy.getTranslation("BOOKKEEPING_SERVER_URL_NOT_SET"));
		}
		List<List<?>> rows = new ArrayList<>();
		rows.add(Arrays.asList("DOCUMENT", "TYPE", "DATE", "MATURITY_DATE", "CUSTOMER", "CURRENCY", "AMOUNT", "OUTSTANDING", "REVERSED"));
		rows.add(Arrays.asList(saldkont.getNRacuna(), saldkont.getVrstaRacuna(), saldkont.getDatum(), saldkont.getDatumValutacije(), saldkont.getIdKupca(),
				saldkont.getValutaRn(), saldkont.getZaPlacilo(), saldkont.getOutstandingAmount(), saldkont.isReversed() ? "Y" : "N"));
		try {
			OutsideServer.call("POST", address.trim(), "text/csv", new String(SpreadsheetEJB.csv(rows), StandardCharsets.UTF_8),
					settings.getCustomNastavitev(SettingsEJB.MARINA, null, "BOOKKEEPING_SERVER_USER"),
					settings.getCustomNastavitev(SettingsEJB.MARINA, null, "BOOKKEEPING_SERVER_PASSWORD"));
		} catch (IOException e) {
			throw OutsideServer.failure(marinaProxy.getTranslation("BOOKKEEPING_EXPORT_FAILED"), e);
		}
		// A null knjizbe always marks the record, while a given knjizbe marks it only when
		// markExported is TRUE. A detached record is merged first, and the flag is set on the
		// managed copy, so the caller's instance is not changed.
		if (knjizbe == null || Boolean.TRUE.equals(knjizbe.getMarkExported())) {
			(em.contains(saldkont) ? saldkont : em.merge(saldkont)).setExported("Y");
		}
	}
}
