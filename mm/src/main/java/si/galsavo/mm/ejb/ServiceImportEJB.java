/*
 * Imports service rows from a UTF-8 CSV file into MStoritve under one new batch id. Each non-blank
 * line is parsed into the columns service, quantity, price, date, owner, boat and card. Every row
 * also gets the caller's location and the batch id. A first line whose quantity column is not a
 * number is treated as a header and skipped. A malformed row stops the import with an error naming
 * its 1-based line, and at least one row must be imported.
 */
package si.galsavo.mm.ejb;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.ServiceImportData;

@Stateless
@LocalBean
public class ServiceImportEJB extends BaseEJB {

	public Long importServices(MarinaProxy marinaProxy, ServiceImportData data) throws CheckException, IrmException {
		EjbChecks.required(marinaProxy, data.getImportTypeCode(), "IMPORT_TYPE_CODE");
		EjbChecks.required(marinaProxy, data.getImportFilePath(), "FILE");
		List<String> lines;
		try {
			lines = Files.readAllLines(data.getImportFilePath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IrmException(e.getMessage(), e);
		}
		// The batch id is one above the highest existing one, or 1 for the first import.
		Long last = em.createQuery("SELECT MAX(s.idImportBatch) FROM MStoritve s", Long.class).getSingleResult();
		Long idBatch = last == null ? 1L : last + 1;
		int imported = 0;
		for (int row = 0; row < lines.size(); row++) {
			if (lines.get(row).trim().isEmpty()) {
				continue;
			}
			List<String> values = SpreadsheetEJB.parseCsvLine(lines.get(row));
			// Only the first line can be a header. A later row with a bad quantity fails instead
			// of being skipped.
			if (row == 0 && !isNumber(value(values, 1))) {
				continue;
			}
			try {
				MStoritve service = new MStoritve();
				service.setStoritev(value(values, 0));
				// Quantity is required. A missing value reaches the BigDecimal constructor as
				// null, and the resulting NullPointerException is reported as an invalid row.
				service.setKolicina(new BigDecimal(value(values, 1)));
				service.setPrice(value(values, 2) == null ? null : new BigDecimal(value(values, 2)));
				// The date must be in ISO yyyy-MM-dd form, and an empty cell means today. The same
				// start-of-day date fills both date fields.
				Date date = Date.from((value(values, 3) == null ? LocalDate.now() : LocalDate.parse(value(values, 3)))
						.atStartOfDay(ZoneId.systemDefault()).toInstant());
				service.setDatumOd(date);
				service.setDatum(date);
				service.setIdLastnika(value(values, 4) == null ? null : Long.valueOf(value(values, 4)));
				service.setIdPlovila(value(values, 5) == null ? null : Long.valueOf(value(values, 5)));
				service.setNcard(value(values, 6) == null ? null : Long.valueOf(value(values, 6)));
				service.setNnlocationId(marinaProxy.getLocationId());
				service.setIdImportBatch(idBatch);
				// A missing service raises CheckException from this check, which the catch below
				// does not intercept, so it carries its own message rather than the row message.
				EjbChecks.required(marinaProxy, service.getStoritev(), "SERVICE_NS");
				em.persist(service);
				imported++;
			} catch (NumberFormatException | DateTimeParseException | NullPointerException e) {
				// Line numbers count blank lines and the header, so the third line of the file is
				// reported as 3.
				throw new CheckException(marinaProxy.getTranslation("SERVICE_IMPORT_INVALID_ROW", String.valueOf(row + 1)));
			}
		}
		BeanSupport.check(imported > 0, marinaProxy, "SERVICE_IMPORT_NO_ROWS");
		return idBatch;
	}

	private static String value(List<String> values, int index) {
		// Returns null for missing or blank columns and trims the rest, so short lines read as
		// having empty trailing cells.
		return index < values.size() && !values.get(index).trim().isEmpty() ? values.get(index).trim() : null;
	}

	private static boolean isNumber(String value) {
		try {
			return value != null && new BigDecimal(value) != null;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
