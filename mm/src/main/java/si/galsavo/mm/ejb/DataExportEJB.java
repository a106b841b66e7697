/*
 * Keeps NndataExport definitions and turns one into delimited text. The stored QueryDB query named
 * by idQuery supplies the rows. cell formats and quotes each value, and exportText joins the cells
 * with the delimiter and ends each line with CRLF. The text is either returned as a UTF-8 file,
 * named by a second optional query or by the definition's fields, or POSTed to an HTTP(S) address.
 * Listing and counting are delegated to the inherited filter helpers over the VNndataExport view.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.InternalNRException;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.common.data.FileByteData;
import java.util.Locale;
import java.util.Date;
import java.text.SimpleDateFormat;
import java.nio.charset.StandardCharsets;
import java.io.IOException;
import javax.ejb.EJB;
import si.galsavo.mm.entities.NndataExport;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNndataExport;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class DataExportEJB extends BaseEJB {

	/**
	 * Pages with start and count, and sorts in the order of sortStates' keys.
	 */
	public List<VNndataExport> getDataExportFilterResultList(MarinaProxy marinaProxy, int start, int count, VNndataExport filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNndataExport.class, filter, start, count, sortStates);
	}

	public Long getDataExportResultsCount(MarinaProxy marinaProxy, VNndataExport filter) {
		return countFilterResults(VNndataExport.class, filter);
	}

	/**
	 * The name and the export format must both pass the required checks before the entity is
	 * saved.
	 */
	public void checkAndInsertOrUpdateDataExport(MarinaProxy marinaProxy, NndataExport nndataExport) throws CheckException {
		EjbChecks.required(marinaProxy, nndataExport.getName(), "NAME_NS");
		EjbChecks.required(marinaProxy, nndataExport.getIdExportFormat(), "EXPORT_FORMAT_NS");
		EntitySupport.save(em, nndataExport);
	}

	/**
	 * Fills only fields that are null, so values the user has already set are kept. The location
	 * comes from the proxy.
	 */
	public void setDefaultDataExportValues(MarinaProxy marinaProxy, NndataExport dataExport) {
		if (dataExport.getActive() == null) {
			dataExport.setActive("Y");
		}
		if (dataExport.getNnlocationId() == null) {
			dataExport.setNnlocationId(marinaProxy.getLocationId());
		}
		// the other defaults are the CSV ones, and the form shows its fields by the format
		if (dataExport.getIdExportFormat() == null) {
			dataExport.setIdExportFormat(NndataExport.ExportFormatType.CSV.getCode());
		}
		if (dataExport.getDelimiter() == null) {
			dataExport.setDelimiter(";");
		}
		if (dataExport.getQuoteCharacter() == null) {
			dataExport.setQuoteCharacter("\"");
		}
		if (dataExport.getDateFormatPattern() == null) {
			dataExport.setDateFormatPattern("yyyy-MM-dd");
		}
	}

	@EJB
	private QueryDBEJB queryDB;

	/**
	 * Null becomes empty text. A Date uses the definition's pattern (yyyy-MM-dd by default) and
	 * its language tag (the JVM locale when unset). With a non-empty quote, inner quotes are
	 * doubled and the text is wrapped: with ", the value He said "hi" becomes "He said ""hi""".
	 */
	private String cell(NndataExport dataExport, Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof Date) {
			String locale = dataExport.getDateFormatLocale();
			text = new SimpleDateFormat(dataExport.getDateFormatPattern() == null ? "yyyy-MM-dd" : dataExport.getDateFormatPattern(),
					locale == null ? Locale.getDefault() : Locale.forLanguageTag(locale)).format((Date) value);
		} else {
			text = String.valueOf(value);
		}
		String quote = dataExport.getQuoteCharacter() == null ? "" : dataExport.getQuoteCharacter();
		return quote.isEmpty() ? text : quote + text.replace(quote, quote + quote) + quote;
	}

	/**
	 * Returns null when no query is set, when the query cannot be found or when it yields no rows;
	 * both callers treat null as nothing to export. No header line is written.
	 */
	private String exportText(NndataExport dataExport) throws CheckException {
		QueryDB query = dataExport.getIdQuery() == null ? null : em.find(QueryDB.class, dataExport.getIdQuery());
		if (query == null) {
			return null;
		}
		List<Object> rows = queryDB.getResultListFromNativeQuery(query.getSql());
		if (rows.isEmpty()) {
			return null;
		}
		String delimiter = dataExport.getDelimiter() == null ? ";" : dataExport.getDelimiter();
		StringBuilder text = new StringBuilder();
		for (Object row : rows) {
			// A native query returns an Object[] per row when there are several columns, but a
			// bare value when there is one column, so single values are wrapped as one cell.
			Object[] cells = row instanceof Object[] ? (Object[]) row : new Object[] { row };
			for (int i = 0; i < cells.length; i++) {
				text.append(i == 0 ? "" : delimiter).append(cell(dataExport, cells[i]));
			}
			text.append("\r\n");
		}
		return text.toString();
	}

	/**
	 * The first column of the first row from the file-name query wins. When that query is absent
	 * or yields nothing, exportFileName is used, then the name plus ".csv", and finally
	 * "export.csv".
	 */
	private String fileName(NndataExport dataExport) throws CheckException {
		QueryDB nameQuery = dataExport.getIdQueryFileName() == null ? null : em.find(QueryDB.class, dataExport.getIdQueryFileName());
		if (nameQuery != null) {
			List<Object> names = queryDB.getResultListFromNativeQuery(nameQuery.getSql());
			if (!names.isEmpty() && names.get(0) != null) {
				Object name = names.get(0) instanceof Object[] ? ((Object[]) names.get(0))[0] : names.get(0);
				return String.valueOf(name);
			}
		}
		return dataExport.getExportFileName() == null ? (dataExport.getName() == null ? "export" : dataExport.getName()) + ".csv" : dataExport.getExportFileName();
	}

	/**
	 * Returns null when there are no rows. A CheckException is rethrown as an unchecked
	 * IllegalArgumentException.
	 */
	public FileByteData createExportFileFromDataExportCodelist(MarinaProxy marinaProxy, NndataExport dataExport) {
		try {
			String text = exportText(dataExport);
			return text == null ? null : new FileByteData(fileName(dataExport), text.getBytes(StandardCharsets.UTF_8));
		} catch (CheckException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public void exportDataFromDataExportCodeListViaApi(MarinaProxy marinaProxy, NndataExport dataExport) throws InternalNRException {
		String address = dataExport.getExportFilePath();
		if (address == null || !address.trim().matches("(?i)https?://.*")) {
			throw new InternalNRException(marinaProxy.getTranslation("DATA_EXPORT_API_ADDRESS_MISSING"));
		}
		try {
			String text = exportText(dataExport);
			if (text != null) {
				OutsideServer.call("POST", address.trim(), "text/csv", text, (String) null);
			}
		} catch (CheckException | IOException e) {
			throw new InternalNRException(e.getMessage(), e);
		}
	}
}
