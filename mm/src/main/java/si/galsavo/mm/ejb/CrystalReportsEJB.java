/*
 * Builds report files. Each public entry collects a title, a list of name/value parameter pairs
 * and a table of rows, and render passes them to ReportRenderer and names the file. Rows come from
 * a stored user SQL query prepared by CrystalToolsEJB, from an invoice or payment record, or from
 * a JPQL query chosen by print module in documentData. Batch prints can also store the file as a
 * PrintDok or DocumentFile, and one entry sends it on to a print device through PrintDeviceEJB.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;

import si.galsavo.common.data.FileByteData;
import si.galsavo.crystal.ReportRenderer;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Money;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.PorocilaPar;
import si.galsavo.mm.entities.PrintDok;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.enums.InvoiceModulType;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.CustomQueryColumn;
import si.galsavo.mm.utils.data.CustomQuerySelect;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class CrystalReportsEJB extends BaseEJB {

	@EJB
	CrystalToolsEJB crystalTools;

	@EJB
	private PrintDeviceEJB printDevice;

	public FileByteData generateReportFromReportData(MarinaProxy marinaProxy, Porocila report, List<PorocilaPar> reportParameters,
			boolean saveToDatabase) throws InternalException {
		// The English internal description is used as the title only for English users, and only
		// when it is set; otherwise the report's title applies.
		String title = marinaProxy.isEnglishLanguage() && report.getInterniOpis() != null ? report.getInterniOpis() : report.getNaslovPor();
		List<String[]> parameters = new ArrayList<>();
		for (PorocilaPar parameter : reportParameters == null ? new ArrayList<PorocilaPar>() : reportParameters) {
			String name = marinaProxy.isEnglishLanguage() && parameter.getOpisAng() != null ? parameter.getOpisAng() : parameter.getOpis();
			// A between-type parameter shows "from - to", and a null bound prints as an empty
			// string.
			parameters.add(new String[] { name, parameter.getCheckType() != null && parameter.getCheckType().isBetween()
					? text(parameter.getParameterValueFrom()) + " - " + text(parameter.getParameterValueTo())
					: text(parameter.getParameterValue()) });
		}
		CustomQuerySelect data = null;
		// Without a stored query, or with a query that has no SQL, data stays null and the report
		// is rendered with its title and parameters only.
		QueryDB query = report.getIdQuery() == null ? null : em.find(QueryDB.class, report.getIdQuery());
		if (query != null && query.getSql() != null) {
			try {
				// The caller's reference (owner, boat, ...) fills the query's PARAM, as it does for e-mail templates;
				// the other parameters take the values entered on the report form.
				Map<String, String> values = new HashMap<>();
				// Each placeholder of the SQL gets at most one value. PARAM takes the caller's
				// reference id when one is set. Otherwise the first entered parameter whose
				// description equals the placeholder name and has a value is used, and the
				// containsKey test stops later matches from overwriting it.
				for (String parameter : crystalTools.getUserQueryParametersFromSqlString(query.getSql())) {
					String name = crystalTools.getParameterNameFromUserQueryParameter(parameter);
					if (report.getReferenceId() != null && "PARAM".equals(name)) {
						values.put(parameter, String.valueOf(report.getReferenceId()));
					}
					for (PorocilaPar entered : reportParameters == null ? new ArrayList<PorocilaPar>() : reportParameters) {
						if (name.equals(entered.getOpis()) && entered.getParameterValue() != null && !values.containsKey(parameter)) {
							values.put(parameter, literal(entered.getParameterValue()));
						}
					}
				}
				data = crystalTools.prepareUserQuerySqlFromSqlScriptString(query.getSql(), values);
			} catch (Exception e) {
				// Any failure while matching or preparing the query becomes an InternalException
				// carrying the original message, or "null" when there is none.
				throw new InternalException(marinaProxy.getTranslation("REPORT_GENERATION_FAILED", String.valueOf(e.getMessage())), e);
			}
		}
		return render(report.getDocumentExportType(), name(title, report.getDatotekaPor(), "report"), title, parameters, data);
	}

	public FileByteData generateReportFromBatchPrint(MarinaProxy marinaProxy, BatchPrint batchPrint) throws IrmException {
		Porocila report = batchPrint.getIdPorocila() == null ? null : em.find(Porocila.class, batchPrint.getIdPorocila());
		PrintModuli.PrintModuleId moduleId = batchPrint.getPrintModuleIdType();
		// The title comes from the report, then from the translated print module key, then from
		// the batch print's file name.
		String title = report != null ? report.getNaslovPor()
				: moduleId != null ? marinaProxy.getTranslation(moduleId.getKey()) : batchPrint.getReportFilename();
		List<String[]> parameters = new ArrayList<>();
		parameters.add(new String[] { marinaProxy.getTranslation("REPORT_NS"), text(batchPrint.getReportFilename()) });
		parameters.add(new String[] { "ID", text(batchPrint.getId()) });
		parameters.add(new String[] { marinaProxy.getTranslation("DOCUMENT_NUMBER_NS"), text(batchPrint.getDocumentNumber()) });
		parameters.add(new String[] { marinaProxy.getTranslation("DATE_NS"), text(batchPrint.getReportDate()) });
		parameters.add(new String[] { marinaProxy.getTranslation("FILTER_NS"), text(batchPrint.getReportFilter()) });
		// the invoice generator's filter names the user ({SALDKONT.ID} = 'user'), not an invoice
		boolean saldkont = String.valueOf(batchPrint.getReportFilter()).startsWith("{SALDKONT.") && moduleId != PrintModuli.PrintModuleId.INV_GENERATOR;
		// saldkontData adds its document number, owner and amount lines to the parameter list
		// before render uses it.
		CustomQuerySelect data = saldkont ? saldkontData(marinaProxy, batchPrint.getId(), parameters)
				: documentData(marinaProxy, moduleId, batchPrint.getId(), text(batchPrint.getReportFilter()));
		FileByteData file = render(report == null ? null : report.getDocumentExportType(),
				name(title, batchPrint.getReportFilename(), moduleId == null ? "report" : moduleId.getCode()), title, parameters, data);
		// A PrintDok is stored only when invoice data was found and the save flag is TRUE; a null
		// flag counts as false.
		if (saldkont && data != null && Boolean.TRUE.equals(batchPrint.getSaveReportToDatabase())) {
			PrintDok printDok = new PrintDok();
			printDok.setModul(InvoiceModulType.RACUN.getCode());
			printDok.setReferenca(String.valueOf(batchPrint.getId()));
			printDok.setIdPrintPrevod(batchPrint.getIdPrintPrevod());
			printDok.setImeDatoteke(file.getFilename());
			printDok.setDokument(file.getFileData());
			em.persist(printDok);
		}
		// a saved reservation agreement is what the reservation's show-agreement action reads back from the document files
		if (moduleId == PrintModuli.PrintModuleId.REZERVAC_AGREEMENT && Boolean.TRUE.equals(batchPrint.getSaveReportToDatabase())) {
			DocumentFile document = new DocumentFile();
			document.setTablename(moduleId.getTableName());
			document.setIdMaster(batchPrint.getId());
			document.setType(DocumentFile.Type.REPORT.getCode());
			document.setStringId(moduleId.getCode());
			document.setFilename(file.getFilename());
			// The extension is computed from the same export type as the rendered file, so it
			// matches the file name's suffix.
			document.setExtension(ReportRenderer.extension(report == null ? null : report.getDocumentExportType()));
			document.setFiledata(file.getFileData());
			em.persist(document);
		}
		return file;
	}

	public void generateReportFromBatchPrintAndPrintItOnPrintDevice(MarinaProxy marinaProxy, BatchPrint batchPrint) throws IrmException {
		FileByteData report = generateReportFromBatchPrint(marinaProxy, batchPrint);
		// The same generation runs first, including any saving to the database, before the file is
		// sent to the batch print's device.
		printDevice.printFileOnPrintDevice(marinaProxy, batchPrint.getIdPrintDevice(), report);
	}

	public FileByteData generateReportForPrintModuleById(MarinaProxy marinaProxy, PrintModuli.PrintModuleId printModuleId, Long id,
			LocalDate date) throws InternalException {
		// Only the first print module with this code is used, and a missing module throws.
		List<PrintModuli> modules = em.createQuery("SELECT p FROM PrintModuli p WHERE p.moduleId = :moduleId", PrintModuli.class)
				.setParameter("moduleId", printModuleId.getCode()).setMaxResults(1).getResultList();
		if (modules.isEmpty()) {
			throw new InternalException(marinaProxy.getTranslation("PRINT_MODULE_NOT_FOUND", printModuleId.getCode()));
		}
		PrintModuli module = modules.get(0);
		String title = module.getOpis() != null ? module.getOpis() : marinaProxy.getTranslation(printModuleId.getKey());
		List<String[]> parameters = new ArrayList<>();
		parameters.add(new String[] { "ID", text(id) });
		parameters.add(new String[] { marinaProxy.getTranslation("DATE_NS"), text(date) });
		// Only the two point-of-sale modules read an invoice record. The rest use documentData
		// with an empty filter, so a proforma lists every boat of the owner.
		CustomQuerySelect data = EnumSet.of(PrintModuli.PrintModuleId.RACUNPOPOSTI,
				PrintModuli.PrintModuleId.POTRDILOPLACILAPOS).contains(printModuleId) ? saldkontData(marinaProxy, id, parameters)
				: documentData(marinaProxy, printModuleId, id, "");
		// A null export type leaves the format choice to ReportRenderer.
		return render(null, name(title, module.getCrFile(), printModuleId.getCode()), title, parameters, data);
	}

	/** The invoice or payment record as the document's parameters, its invoice lines as the rows. */
	private CustomQuerySelect saldkontData(MarinaProxy marinaProxy, Long idSaldkont, List<String[]> parameters) {
		Saldkont saldkont = idSaldkont == null ? null : em.find(Saldkont.class, idSaldkont);
		// A missing record yields no rows. The report then shows only the parameters the caller
		// added.
		if (saldkont == null) {
			return null;
		}
		Kupci owner = saldkont.getIdKupca() == null ? null : em.find(Kupci.class, saldkont.getIdKupca());
		parameters.add(new String[] { marinaProxy.getTranslation("DOCUMENT_NUMBER_NS"), text(saldkont.getNRacuna()) });
		// The owner is shown as surname then first name, trimmed, so a missing part leaves no
		// stray space.
		parameters.add(new String[] { marinaProxy.getTranslation("OWNER_NS"), owner == null ? "" : (text(owner.getPriimek()) + " " + text(owner.getIme())).trim() });
		// The amount is rounded to two places, half up, and followed by the invoice currency.
		parameters.add(new String[] { marinaProxy.getTranslation("AMOUNT_NS"), text(saldkont.getZaPlacilo() == null ? null : saldkont.getZaPlacilo().setScale(2, RoundingMode.HALF_UP)) + " "
				+ text(saldkont.getValutaRn()) });
		// a payment lists its money rows; a statement entry of the payment kind keeps its lines (its GST records) instead
		CustomQuerySelect payments = SdkRnPlType.PAYMENT.getCode().equals(saldkont.getSdkRnPl()) ? paymentRows(marinaProxy, saldkont) : null;
		// A payment without money rows falls back to its invoice lines.
		if (payments != null && !payments.getResultList().isEmpty()) {
			return payments;
		}
		return rows(marinaProxy, new String[] { "SERVICE_NS", "DESCRIPTION_NS", "QUANTITY_NS", "UNIT_PRICE", "TAX_RATE_NS", "AMOUNT_NS" },
				"SELECT r.storitev, r.opis, r.kolicina, r.cena, r.davek, r.znesek FROM RacunData r WHERE r.idSaldkont = :id ORDER BY r.id", idSaldkont);
	}

	/** A payment's rows are its money rows: how much was paid in which payment type and currency. */
	private CustomQuerySelect paymentRows(MarinaProxy marinaProxy, Saldkont payment) {
		List<CustomQueryColumn> columns = new ArrayList<>();
		for (String name : new String[] { "PAYMENT_TYPE_NS", "AMOUNT_NS", "CURRENCY_NS" }) {
			columns.add(new CustomQueryColumn(marinaProxy.getTranslation(name), null));
		}
		List<List<CustomQueryColumn>> rows = new ArrayList<>();
		for (Money money : em.createQuery("SELECT m FROM Money m WHERE m.idSaldkont = :id ORDER BY m.idMoney", Money.class)
				.setParameter("id", payment.getIdSaldkont()).getResultList()) {
			// The payment type id is looked up as a string key. An unknown type shows the raw id
			// instead of its description.
			Nncard type = money.getIdCards() == null ? null : em.find(Nncard.class, String.valueOf(money.getIdCards()));
			rows.add(Arrays.asList(new CustomQueryColumn(columns.get(0).getColumnName(), type == null ? text(money.getIdCards()) : type.getOpis()),
					new CustomQueryColumn(columns.get(1).getColumnName(), cell(money.getZnesek())),
					new CustomQueryColumn(columns.get(2).getColumnName(), money.getNvaluta() != null ? money.getNvaluta() : payment.getValutaRn())));
		}
		return new CustomQuerySelect(columns, rows);
	}

	/**
	 * The rows of an inventory list (its counted articles), a work order, offer or order (its services), a service (itself),
	 * a crane plan (the plan), a register slip (its money rows), a charter booking (the booking), a car park entry (its car, owner and arrival), a purchase order (its items), a reservation confirmation or agreement (the booked berths), a proforma invoice (the services
	 * its filter's owner, and boat when it names one, has in the proforma data) and the invoice generator preview (the user's
	 * precheck rows).
	 */
	private CustomQuerySelect documentData(MarinaProxy marinaProxy, PrintModuli.PrintModuleId moduleId, Long id, String filter) {
		if (moduleId == PrintModuli.PrintModuleId.INV_GENERATOR) {
			// Handled before the id check, since the generator preview needs no id. The user is
			// the text between the first and last quote, e.g. "{SALDKONT.ID} = 'user'" gives user;
			// a filter with no quotes is passed on unchanged.
			return precheckData(marinaProxy, filter.replaceAll("^[^']*'(.*)'\\s*$", "$1"));
		}
		if (id == null || moduleId == null) {
			return null;
		}
		switch (moduleId) {
		case PROFORMA:
			// Here id is the owner. A filter such as "{PROFORMA.ID_PLOVILA} = 42" limits the rows
			// to boat 42, and without it the null parameter lets all of the owner's boats through.
			Matcher boat = Pattern.compile("\\{PROFORMA\\.ID_PLOVILA\\}\\s*=\\s*(\\d+)").matcher(filter);
			return rows(marinaProxy, new String[] { "SERVICE_NS", "DESCRIPTION_NS", "QUANTITY_NS", "UNIT_PRICE", "TAX_RATE_NS", "AMOUNT_NS" },
					em.createQuery("SELECT s.storitev, s.komentar, s.kolicina, s.netoCena, s.davek, s.znesek FROM Proforma p, MStoritve s"
							+ " WHERE s.idStoritve = p.idStoritve AND p.idLastnika = :id AND (:boat IS NULL OR p.idPlovila = :boat) ORDER BY p.id", Object[].class)
							.setParameter("id", id).setParameter("boat", boat.find() ? Long.valueOf(boat.group(1)) : null));
		case INVENTURA:
			return rows(marinaProxy, new String[] { "S_ARTIKLI_NAZIV_NS", "ZALOGA_NS", "QUANTITY_NS", "INVENTORY_AMOUNT_NS" },
					"SELECT p.sArtikliNaziv, p.zaloga, p.kolicina, p.inventoryAmount FROM VSInvPromet p WHERE p.idInventura = :id ORDER BY p.idInvPromet", id);
		case DELNALOG:
		case PREDRACUN:
		case NAROCILO:
			return rows(marinaProxy, new String[] { "SERVICE_NS", "DESCRIPTION_NS", "QUANTITY_NS", "UNIT_PRICE", "TAX_RATE_NS", "AMOUNT_NS" },
					"SELECT s.storitev, s.komentar, s.kolicina, s.netoCena, s.davek, s.znesek FROM MStoritve s WHERE s.idDn = :id ORDER BY s.idStoritve", id);
		case NAJAVE:
			return rows(marinaProxy, new String[] { "DATE_FROM_NS", "DATE_TO_NS", "CODE_CRANE_NS", "CODE_SERVICE_NS", "VESSEL_NS", "OWNER_NS" },
					"SELECT n.datumOd, n.datumDo, n.sifraDvigala, n.sifraStoritve, n.imePlovila, n.lastnik FROM VNajave n WHERE n.idNajave = :id", id);
		case SERVICE:
			return rows(marinaProxy, new String[] { "SERVICE_NS", "DESCRIPTION_NS", "QUANTITY_NS", "UNIT_PRICE", "TAX_RATE_NS", "AMOUNT_NS" },
					"SELECT s.storitev, s.komentar, s.kolicina, s.netoCena, s.davek, s.znesek FROM MStoritve s WHERE s.idStoritve = :id", id);
		case PURCHASE_ORDER:
			return rows(marinaProxy, new String[] { "ITEM_NAME_NS", "QUANTITY_NS", "QUANTITY_RECEIVED_NS" },
					"SELECT d.itemName, d.quantity, d.quantityReceived FROM VPurchaseDetail d WHERE d.purchaseOrderId = :id ORDER BY d.purchaseDetailId", id);
		case BLAGAJNADOTACIJA:
		case BLAGAJNAIZDATEK:
		case BLAGAJNAZACSTANJE:
			// a register slip is printed for the exchange: it lists the money rows of the exchange's record
			Exchange exchange = em.find(Exchange.class, id);
			Saldkont record = exchange == null || exchange.getIdSaldkont() == null ? null : em.find(Saldkont.class, exchange.getIdSaldkont());
			return record == null ? null : paymentRows(marinaProxy, record);
		case CHARTER_BOOKING:
			return rows(marinaProxy, new String[] { "DATE_FROM_NS", "DATE_TO_NS", "VESSEL_NS", "KUPCI_PRIIMEK_NS", "KUPCI_IME_NS" },
					"SELECT r.datumOd, r.datumDo, r.plovilaIme, r.kupciPriimek, r.kupciIme FROM VRezervacije r WHERE r.idRezervacije = :id", id);
		case CARPARK:
			return rows(marinaProxy, new String[] { "REGISTRATION_NUMBER", "KUPCI_PRIIMEK_NS", "KUPCI_IME_NS", "ARRIVAL" },
					"SELECT c.registrationNumber, v.kupciPriimek, v.kupciIme, c.arrival FROM CarparkCalc c, VCarparkCalc v WHERE v.id = c.id AND c.id = :id", id);
		case CONFIRMATION:
		case REZERVAC_AGREEMENT:
			return rows(marinaProxy, new String[] { "DATE_FROM_NS", "DATE_TO_NS", "BERTH_NS", "VESSEL_NS", "NAME_NS" },
					"SELECT r.rdDateFrom, r.rdDateTo, r.rdNPriveza, r.plovilo, r.naziv FROM VRezervac r WHERE r.idRezervac = :id ORDER BY r.idRezervacDetail", id);
		default:
			return null;
		}
	}

	/** The rows of the user's last invoice generator precheck (its CSV document file). */
	private CustomQuerySelect precheckData(MarinaProxy marinaProxy, String user) {
		// The newest file for the user that is not marked DELETED is used; its id ordering picks
		// the latest.
		DocumentFile precheck = BeanSupport.first(em.createQuery("SELECT d FROM DocumentFile d WHERE d.tablename = :table AND d.stringId = :user"
				+ " AND (d.status IS NULL OR d.status <> 'DELETED') ORDER BY d.idDocFiles DESC", DocumentFile.class)
				.setParameter("table", InvoiceGeneratorEJB.PRECHECK_TABLE).setParameter("user", user).getResultList());
		if (precheck == null || precheck.getFiledata() == null) {
			return null;
		}
		List<CustomQueryColumn> columns = new ArrayList<>();
		List<List<CustomQueryColumn>> rows = new ArrayList<>();
		// A byte-order mark is removed and lines are split on CRLF. The first line gives the
		// headers and every later line a row.
		for (String line : new String(precheck.getFiledata(), StandardCharsets.UTF_8).replace("\uFEFF", "").split("\r\n")) {
			List<String> values = SpreadsheetEJB.parseCsvLine(line);
			if (columns.isEmpty()) {
				for (String header : values) {
					String caption = marinaProxy.getTranslation(header + "_NS");
					// A header whose translation comes back as its own key is shown raw.
					columns.add(new CustomQueryColumn(caption.equals(header + "_NS") ? header : caption, null));
				}
				continue;
			}
			List<CustomQueryColumn> row = new ArrayList<>();
			// Values beyond the header count are dropped; short lines stay short.
			for (int i = 0; i < values.size() && i < columns.size(); i++) {
				row.add(new CustomQueryColumn(columns.get(i).getColumnName(), values.get(i)));
			}
			rows.add(row);
		}
		return new CustomQuerySelect(columns, rows);
	}

	private CustomQuerySelect rows(MarinaProxy marinaProxy, String[] names, String jpql, Long id) {
		// Every query given here must bind exactly one :id parameter.
		return rows(marinaProxy, names, em.createQuery(jpql, Object[].class).setParameter("id", id));
	}

	private CustomQuerySelect rows(MarinaProxy marinaProxy, String[] names, TypedQuery<Object[]> query) {
		List<CustomQueryColumn> columns = new ArrayList<>();
		for (String name : names) {
			columns.add(new CustomQueryColumn(marinaProxy.getTranslation(name), null));
		}
		List<List<CustomQueryColumn>> rows = new ArrayList<>();
		// Result columns are matched to captions by position, so each query selects its columns in
		// the same order as the names passed with it.
		for (Object[] line : query.getResultList()) {
			List<CustomQueryColumn> row = new ArrayList<>();
			for (int i = 0; i < line.length; i++) {
				row.add(new CustomQueryColumn(columns.get(i).getColumnName(), cell(line[i])));
			}
			rows.add(row);
		}
		return new CustomQuerySelect(columns, rows);
	}

	private static Object cell(Object value) {
		if (value instanceof BigDecimal) {
			// Trailing zeros are stripped without an exponent, so 12.5000 becomes "12.5" and
			// 100.00 becomes "100".
			return ((BigDecimal) value).stripTrailingZeros().toPlainString();
		} else if (value instanceof Date) {
			return new SimpleDateFormat("yyyy-MM-dd").format((Date) value);
		} else if (value instanceof LocalDateTime) {
			return ((LocalDateTime) value).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
		}
		// Any other type, LocalDate included, is passed on unchanged for the renderer to print.
		return value;
	}

	private static FileByteData render(String exportType, String baseName, String title, List<String[]> parameters,
			CustomQuerySelect data) {
		List<String> columns = new ArrayList<>();
		List<List<Object>> rows = new ArrayList<>();
		// With null data the table is empty, but the title and parameters are still rendered.
		if (data != null) {
			for (CustomQueryColumn column : data.getResultColumns()) {
				columns.add(column.getColumnName());
			}
			for (List<CustomQueryColumn> resultRow : data.getResultList()) {
				List<Object> row = new ArrayList<>();
				for (CustomQueryColumn cell : resultRow) {
					row.add(cell.getColumnValue());
				}
				rows.add(row);
			}
		}
		return new FileByteData(baseName + "." + ReportRenderer.extension(exportType),
				ReportRenderer.render(exportType, text(title), parameters, columns, rows));
	}

	private static String name(String title, String reportFile, String fallback) {
		// The report file name is preferred, then the title, then the fallback. Folders and a
		// trailing ".rpt" are stripped, and runs of other characters become "_". For example,
		// "reports/Invoice copy.rpt" gives "Invoice_copy".
		String name = reportFile != null && !reportFile.trim().isEmpty() ? reportFile.trim() : title;
		name = name == null || name.trim().isEmpty() ? fallback : name.trim();
		name = name.replaceAll(".*[/\\\\]", "").replaceAll("\\.rpt$", "");
		return name.replaceAll("[^A-Za-z0-9._-]+", "_");
	}

	// A form value as the SQL literal the user-query reports build: quoted text, TO_DATE dates, plain numbers.
	private static String literal(Object value) {
		if (value instanceof TemporalAccessor) {
			// Date-time values keep only their date part, e.g. day 5 of month 3 becomes
			// TO_DATE('05.03.yyyy', 'dd.mm.yyyy').
			return "TO_DATE('" + DateTimeFormatter.ofPattern("dd.MM.yyyy").format((TemporalAccessor) value) + "', 'dd.mm.yyyy')";
		}
		if (value instanceof Number) {
			return value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString();
		}
		// Text has its quotes doubled, so it's becomes 'it''s'.
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * Null prints as an empty string rather than "null".
	 */
	private static String text(Object value) {
		return value == null ? "" : String.valueOf(value);
	}
}
