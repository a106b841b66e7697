package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.data.FileByteData;
import si.galsavo.crystal.ReportRenderer;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.PorocilaPar;
import si.galsavo.mm.entities.PrintDok;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.enums.InvoiceModulType;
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
		String title = marinaProxy.isEnglishLanguage() && report.getInterniOpis() != null ? report.getInterniOpis() : report.getNaslovPor();
		List<String[]> parameters = new ArrayList<>();
		for (PorocilaPar parameter : reportParameters == null ? new ArrayList<PorocilaPar>() : reportParameters) {
			String name = marinaProxy.isEnglishLanguage() && parameter.getOpisAng() != null ? parameter.getOpisAng() : parameter.getOpis();
			parameters.add(new String[] { name, parameter.getCheckType() != null && parameter.getCheckType().isBetween()
					? text(parameter.getParameterValueFrom()) + " - " + text(parameter.getParameterValueTo())
					: text(parameter.getParameterValue()) });
		}
		CustomQuerySelect data = null;
		QueryDB query = report.getIdQuery() == null ? null : em.find(QueryDB.class, report.getIdQuery());
		if (query != null && query.getSql() != null) {
			try {
				// The caller's reference (owner, boat, ...) fills the query's PARAM, as it does for e-mail templates;
				// the other parameters take the values entered on the report form.
				Map<String, String> values = new HashMap<>();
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
				throw new InternalException(marinaProxy.getTranslation("REPORT_GENERATION_FAILED", String.valueOf(e.getMessage())), e);
			}
		}
		return render(report.getDocumentExportType(), name(title, report.getDatotekaPor(), "report"), title, parameters, data);
	}

	public FileByteData generateReportFromBatchPrint(MarinaProxy marinaProxy, BatchPrint batchPrint) throws IrmException {
		Porocila report = batchPrint.getIdPorocila() == null ? null : em.find(Porocila.class, batchPrint.getIdPorocila());
		PrintModuli.PrintModuleId moduleId = batchPrint.getPrintModuleIdType();
		String title = report != null ? report.getNaslovPor()
				: moduleId != null ? marinaProxy.getTranslation(moduleId.getKey()) : batchPrint.getReportFilename();
		List<String[]> parameters = new ArrayList<>();
		parameters.add(new String[] { marinaProxy.getTranslation("REPORT_NS"), text(batchPrint.getReportFilename()) });
		parameters.add(new String[] { "ID", text(batchPrint.getId()) });
		parameters.add(new String[] { marinaProxy.getTranslation("DOCUMENT_NUMBER_NS"), text(batchPrint.getDocumentNumber()) });
		parameters.add(new String[] { marinaProxy.getTranslation("DATE_NS"), text(batchPrint.getReportDate()) });
		parameters.add(new String[] { marinaProxy.getTranslation("FILTER_NS"), text(batchPrint.getReportFilter()) });
		boolean saldkont = String.valueOf(batchPrint.getReportFilter()).startsWith("{SALDKONT.");
		CustomQuerySelect data = saldkont ? saldkontData(marinaProxy, batchPrint.getId(), parameters) : documentData(marinaProxy, moduleId, batchPrint.getId());
		FileByteData file = render(report == null ? null : report.getDocumentExportType(),
				name(title, batchPrint.getReportFilename(), moduleId == null ? "report" : moduleId.getCode()), title, parameters, data);
		if (saldkont && data != null && Boolean.TRUE.equals(batchPrint.getSaveReportToDatabase())) {
			PrintDok printDok = new PrintDok();
			printDok.setModul(InvoiceModulType.RACUN.getCode());
			printDok.setReferenca(String.valueOf(batchPrint.getId()));
			printDok.setIdPrintPrevod(batchPrint.getIdPrintPrevod());
			printDok.setImeDatoteke(file.getFilename());
			printDok.setDokument(file.getFileData());
			em.persist(printDok);
		}
		return file;
	}

	public void generateReportFromBatchPrintAndPrintItOnPrintDevice(MarinaProxy marinaProxy, BatchPrint batchPrint) throws IrmException {
		FileByteData report = generateReportFromBatchPrint(marinaProxy, batchPrint);
		printDevice.printFileOnPrintDevice(marinaProxy, batchPrint.getIdPrintDevice(), report);
	}

	public FileByteData generateReportForPrintModuleById(MarinaProxy marinaProxy, PrintModuli.PrintModuleId printModuleId, Long id,
			LocalDate date) throws InternalException {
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
		CustomQuerySelect data = EnumSet.of(PrintModuli.PrintModuleId.RACUNPOPOSTI, PrintModuli.PrintModuleId.POTRDILOPLACILAPOS,
				PrintModuli.PrintModuleId.CONFIRMATION).contains(printModuleId) ? saldkontData(marinaProxy, id, parameters) : null;
		return render(null, name(title, module.getCrFile(), printModuleId.getCode()), title, parameters, data);
	}

	/** The invoice or payment record as the document's parameters, its invoice lines as the rows. */
	private CustomQuerySelect saldkontData(MarinaProxy marinaProxy, Long idSaldkont, List<String[]> parameters) {
		Saldkont saldkont = idSaldkont == null ? null : em.find(Saldkont.class, idSaldkont);
		if (saldkont == null) {
			return null;
		}
		Kupci owner = saldkont.getIdKupca() == null ? null : em.find(Kupci.class, saldkont.getIdKupca());
		parameters.add(new String[] { marinaProxy.getTranslation("DOCUMENT_NUMBER_NS"), text(saldkont.getNRacuna()) });
		parameters.add(new String[] { marinaProxy.getTranslation("OWNER_NS"), owner == null ? "" : (text(owner.getPriimek()) + " " + text(owner.getIme())).trim() });
		parameters.add(new String[] { marinaProxy.getTranslation("AMOUNT_NS"), text(saldkont.getZaPlacilo() == null ? null : saldkont.getZaPlacilo().setScale(2, RoundingMode.HALF_UP)) + " "
				+ text(saldkont.getValutaRn()) });
		return rows(marinaProxy, new String[] { "SERVICE_NS", "DESCRIPTION_NS", "QUANTITY_NS", "UNIT_PRICE", "TAX_RATE_NS", "AMOUNT_NS" },
				"SELECT r.storitev, r.opis, r.kolicina, r.cena, r.davek, r.znesek FROM RacunData r WHERE r.idSaldkont = :id ORDER BY r.id", idSaldkont);
	}

	/**
	 * The rows of an inventory list (its counted articles), a work order, offer or order (its services), a service (itself),
	 * a crane plan (the plan) and a reservation confirmation (the booked berths).
	 */
	private CustomQuerySelect documentData(MarinaProxy marinaProxy, PrintModuli.PrintModuleId moduleId, Long id) {
		if (id == null || moduleId == null) {
			return null;
		}
		switch (moduleId) {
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
		case CONFIRMATION:
			return rows(marinaProxy, new String[] { "DATE_FROM_NS", "DATE_TO_NS", "BERTH_NS", "VESSEL_NS", "NAME_NS" },
					"SELECT r.rdDateFrom, r.rdDateTo, r.rdNPriveza, r.plovilo, r.naziv FROM VRezervac r WHERE r.idRezervac = :id ORDER BY r.idRezervacDetail", id);
		default:
			return null;
		}
	}

	private CustomQuerySelect rows(MarinaProxy marinaProxy, String[] names, String jpql, Long id) {
		List<CustomQueryColumn> columns = new ArrayList<>();
		for (String name : names) {
			columns.add(new CustomQueryColumn(marinaProxy.getTranslation(name), null));
		}
		List<List<CustomQueryColumn>> rows = new ArrayList<>();
		for (Object[] line : em.createQuery(jpql, Object[].class).setParameter("id", id).getResultList()) {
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
			return ((BigDecimal) value).stripTrailingZeros().toPlainString();
		} else if (value instanceof Date) {
			return new SimpleDateFormat("yyyy-MM-dd").format((Date) value);
		} else if (value instanceof LocalDateTime) {
			return ((LocalDateTime) value).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
		}
		return value;
	}

	private static FileByteData render(String exportType, String baseName, String title, List<String[]> parameters,
			CustomQuerySelect data) {
		List<String> columns = new ArrayList<>();
		List<List<Object>> rows = new ArrayList<>();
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
		String name = reportFile != null && !reportFile.trim().isEmpty() ? reportFile.trim() : title;
		name = name == null || name.trim().isEmpty() ? fallback : name.trim();
		name = name.replaceAll(".*[/\\\\]", "").replaceAll("\\.rpt$", "");
		return name.replaceAll("[^A-Za-z0-9._-]+", "_");
	}

	// A form value as the SQL literal the user-query reports build: quoted text, TO_DATE dates, plain numbers.
	private static String literal(Object value) {
		if (value instanceof TemporalAccessor) {
			return "TO_DATE('" + DateTimeFormatter.ofPattern("dd.MM.yyyy").format((TemporalAccessor) value) + "', 'dd.mm.yyyy')";
		}
		if (value instanceof Number) {
			return value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString();
		}
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	private static String text(Object value) {
		return value == null ? "" : String.valueOf(value);
	}
}
