/*
 * Manages export definitions and turns Saldkont records into semicolon-separated text for a date
 * range. A VTransactionExport row picks invoice or payment record types, the dates, the location
 * and the marking options; its stored TransactionExport definition, when found, adds card,
 * record-type and negative-amount rules. generateExportStringForTransactions queries the records,
 * writes one line per record and can mark them exported in the same transaction, while
 * getExportFileNameWithExtensionFromTransactionExport names the file for that text.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;

import si.galsavo.mm.entities.TransactionExport;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VTransactionExport;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Date;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Saldkont;
import java.util.Arrays;
import si.galsavo.mm.exceptions.CheckException;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import java.util.ArrayList;

@Stateless
@LocalBean
public class TransactionExportEJB extends BaseEJB {

	/**
	 * Record types exported when the export type is null or reports isInvoices(); PAYMENT_TYPES is
	 * used otherwise.
	 */
	private static final List<String> INVOICE_TYPES = Arrays.asList("R", "SUB", "G", "P", "KK", "FB");
	private static final List<String> PAYMENT_TYPES = Arrays.asList("PL", "A", "AT", "DD", "T", "TI", "VR", "AR", "SP");

	public List<VTransactionExport> getTransactionExportFilterResultList(MarinaProxy marinaProxy, int start, int count, VTransactionExport filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VTransactionExport.class, filter, start, count, sortStates);
	}

	public Long getTransactionExportFilterResultsCount(MarinaProxy marinaProxy, VTransactionExport filter) {
		return countFilterResults(VTransactionExport.class, filter);
	}

	/** A filter whose exportSubtypeMustBeEmpty is set keeps the exports without a subtype. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		// The predicate treats a null subtype and one made only of spaces alike, since trim turns
		// the latter into an empty string.
		when(list, filter instanceof VTransactionExport && ((VTransactionExport) filter).isExportSubtypeMustBeEmpty(),
				() -> cb.or(cb.isNull(root.get("exportSubtype")), cb.equal(cb.trim(root.<String>get("exportSubtype")), "")));
		return list;
	}

	/**
	 * The caller's sort states play no part here: start 0, count -1 and description as the only
	 * sort key are always passed.
	 */
	public List<VTransactionExport> getAllTransactionExportFilterResultListByDefaultOrder(MarinaProxy marinaProxy, VTransactionExport filter) {
		LinkedHashMap<String, Boolean> order = new LinkedHashMap<>();
		order.put("description", true);
		return filterResultList(VTransactionExport.class, filter, 0, -1, order);
	}

	/**
	 * The four required checks run before EntitySupport.save, each with its own message key.
	 */
	public void checkAndInsertOrUpdateTransactionExport(MarinaProxy marinaProxy, TransactionExport transactionExport) throws CheckException {
		EjbChecks.required(marinaProxy, transactionExport.getDateFilter(), "DATE_FILTER_NS");
		EjbChecks.required(marinaProxy, transactionExport.getDescription(), "DESCRIPTION_NS");
		EjbChecks.required(marinaProxy, transactionExport.getTransactionType(), "TRANSACTION_TYPE_NS");
		EjbChecks.required(marinaProxy, transactionExport.getExportFormat(), "EXPORT_FORMAT_NS");
		EntitySupport.save(em, transactionExport);
	}

	public String getExportFileNameWithExtensionFromTransactionExport(MarinaProxy marinaProxy, VTransactionExport export) {
		// The date falls back from date to dateTo to the server's current date, and BASIC_ISO_DATE
		// prints it as eight digits yyyyMMdd; with no export type this gives
		// TRANSACTIONS_yyyyMMdd.csv.
		LocalDate date = export.getDate() != null ? export.getDate() : export.getDateTo() != null ? export.getDateTo() : LocalDate.now();
		String type = export.getTransactionExportType() == null ? "TRANSACTIONS" : export.getTransactionExportType().name();
		return type + "_" + date.format(DateTimeFormatter.BASIC_ISO_DATE) + ".csv";
	}

	public String generateExportStringForTransactions(MarinaProxy marinaProxy, VTransactionExport export) throws CheckException {
		// A missing bound takes date, and if that is missing too, the other bound: with only
		// dateTo D set, from becomes D and the query runs from D inclusive to D plus one day
		// exclusive, so exactly that day.
		LocalDate from = export.getDateFrom() != null ? export.getDateFrom() : export.getDate();
		LocalDate to = export.getDateTo() != null ? export.getDateTo() : export.getDate();
		BeanSupport.check(from != null || to != null, marinaProxy, "DATE_REQUIRED");
		TransactionExport definition = export.getIdTransactionExport() == null ? null
				: em.find(TransactionExport.class, export.getIdTransactionExport());
		// Negative amounts are dropped only when a stored definition exists and its flag is
		// exactly "Y".
		boolean excludeNegative = definition != null && "Y".equals(definition.getExcludeNegativeTransactions());
		boolean invoices = export.getTransactionExportType() == null || export.getTransactionExportType().isInvoices();
		// Without a definition the card and type parameters are null, which switches those
		// conditions off; every is true unless markExportedOption is "Y", so by default records
		// already exported are included as well.
		List<Saldkont> records = em.createQuery("SELECT s FROM Saldkont s WHERE s.recordType IN :types AND s.received = FALSE AND s.reversed = FALSE"
				+ " AND s.datum >= :from AND s.datum < :to AND (:card IS NULL OR s.ncard = :card) AND (:type IS NULL OR s.vrstaRacuna = :type)"
				+ " AND (:location IS NULL OR s.nnlocationId = :location) AND (:every = TRUE OR s.exported IS NULL OR s.exported <> 'Y')"
				+ " ORDER BY s.datum, s.idSaldkont", Saldkont.class)
				.setParameter("types", invoices ? INVOICE_TYPES : PAYMENT_TYPES).setParameter("from", toDate(from != null ? from : to))
				.setParameter("to", toDate((to != null ? to : from).plusDays(1))).setParameter("card", definition == null ? null : definition.getIdCards())
				.setParameter("type", definition == null ? null : definition.getTransactionRecordType()).setParameter("location", export.getNnlocationId())
				.setParameter("every", !"Y".equals(export.getMarkExportedOption())).getResultList();
		StringBuilder text = new StringBuilder();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		for (Saldkont record : records) {
			// Skipped records are never marked exported, because the marking below is reached only
			// for written lines.
			if (excludeNegative && record.getZaPlacilo() != null && record.getZaPlacilo().signum() < 0) {
				continue;
			}
			Kupci owner = record.getIdKupca() == null ? null : em.find(Kupci.class, record.getIdKupca());
			// Eight fields in the order appended, ended by CRLF; null values become empty fields,
			// and the owner is found by a separate lookup per record.
			text.append(field(record.getNRacuna())).append(';').append(record.getDatum() == null ? "" : format.format(record.getDatum())).append(';')
					.append(record.getIdKupca() == null ? "" : record.getIdKupca()).append(';').append(field(owner == null ? null : owner.getName())).append(';')
					.append(record.getZaPlacilo() == null ? "" : record.getZaPlacilo().toPlainString()).append(';')
					.append(record.getOutstandingAmount() == null ? "" : record.getOutstandingAmount().toPlainString()).append(';')
					.append(field(record.getValutaRn())).append(';').append(field(record.getSklic())).append("\r\n");
			// The change to the managed Saldkont is written at commit, so a rolled back export
			// leaves the records unmarked.
			if (Boolean.TRUE.equals(export.getMarkExported())) {
				record.setExported("Y");
			}
		}
		return text.toString();
	}

	private static String field(String value) {
		// Semicolons and line breaks are replaced so a value cannot shift the columns or split a
		// line.
		return value == null ? "" : value.replace(';', ',').replace('\r', ' ').replace('\n', ' ');
	}

	private static Date toDate(LocalDate date) {
		// Midnight of the date in the server's default time zone; null stays null.
		return date == null ? null : Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}
}
