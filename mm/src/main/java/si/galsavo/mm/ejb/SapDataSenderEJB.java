/*
 * Sends invoice records of export-enabled record types to a remote server as one JSON POST, then
 * marks them as sent. sendDataToSapInPeriod takes either the single given invoice or all invoices
 * dated within the period. It keeps those whose record type is exported and, unless resending,
 * those not yet flagged as sent. It builds one JSON document per record and posts them all to the
 * URL held in a marina setting. Records are flagged only after the call returns without an
 * IOException, so a failed send leaves them eligible for the next run.
 */
package si.galsavo.mm.ejb;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.json.Json;
import javax.json.JsonArrayBuilder;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.SNastavitve;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class SapDataSenderEJB extends BaseEJB {

	public static final String SAP_SERVER_URL = "SAP_SERVER_URL";

	@EJB
	private SettingsEJB settings;

	/**
	 * Exported record types come from Nknjizba rows with exportRecord set to 'Y'. If this list is
	 * empty, nothing is sent.
	 */
	public List<String> getSapRecordsList() {
		return em.createQuery("SELECT n.saldkont FROM Nknjizba n WHERE n.exportRecord = 'Y' ORDER BY n.saldkont", String.class).getResultList();
	}

	public Integer sendDataToSapInPeriod(MarinaProxy marinaProxy, LocalDate dateFrom, LocalDate dateTo, boolean resendAlreadySent,
			Saldkont saldkont, boolean silent) throws Exception {
		List<Saldkont> records = new ArrayList<>();
		List<String> recordTypes = getSapRecordsList();
		if (saldkont != null) {
			records.add(em.find(Saldkont.class, saldkont.getIdSaldkont()));
		} else if (dateFrom != null && dateTo != null && !recordTypes.isEmpty()) {
			// The upper bound is the start of the day after dateTo and is exclusive, so invoices
			// timestamped at any time on dateTo are included.
			records.addAll(em.createQuery("SELECT s FROM Saldkont s WHERE s.datum >= :from AND s.datum < :to AND s.vrstaRacuna IN :types"
					+ " ORDER BY s.idSaldkont", Saldkont.class).setParameter("from", date(dateFrom))
					.setParameter("to", date(dateTo.plusDays(1))).setParameter("types", recordTypes).getResultList());
		}
		JsonArrayBuilder documents = Json.createArrayBuilder();
		List<Saldkont> sent = new ArrayList<>();
		for (Saldkont record : records) {
			// A single invoice passed in is still filtered here. It is skipped if find returned
			// null, if its type is not exported, or if it was already sent and resending is off.
			if (record == null || !recordTypes.contains(record.getVrstaRacuna())
					|| (!resendAlreadySent && YesNoKey.YES.engVal().equals(record.getSend()))) {
				continue;
			}
			// Null values become empty strings and dates are formatted as yyyy-MM-dd, so every
			// document carries the same keys.
			documents.add(Json.createObjectBuilder().add("id", record.getIdSaldkont()).add("number", text(record.getNRacuna()))
					.add("recordType", text(record.getVrstaRacuna())).add("customerId", text(record.getIdKupca()))
					.add("date", record.getDatum() == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(record.getDatum()))
					.add("dueDate", record.getDatumValutacije() == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(record.getDatumValutacije()))
					.add("amount", text(record.getZaPlacilo())).add("currency", text(record.getValutaRn())).add("reference", text(record.getSklic())));
			sent.add(record);
		}
		// When nothing is left to send, no request is made and the URL setting is not read.
		if (sent.isEmpty()) {
			return 0;
		}
		SNastavitve setting = settings.findSetting(SettingsEJB.MARINA, null, SAP_SERVER_URL);
		// Trailing slashes are stripped before "/documents" is appended, so a setting ending in
		// "//" still yields a single separator. A missing or blank setting passes a null URL to
		// OutsideServer.call.
		String url = setting == null || setting.getVrednost() == null ? null : setting.getVrednost().trim().replaceAll("/+$", "");
		try {
			OutsideServer.call("POST", url == null || url.isEmpty() ? null : url + "/documents", "application/json",
					Json.createObjectBuilder().add("documents", documents).build().toString(), null, null);
		} catch (IOException e) {
			throw OutsideServer.failure(marinaProxy.getTranslation("SAP_SERVER_FAILED"), e);
		}
		// These are the managed entities loaded above, so the changed flag is written with the
		// transaction.
		for (Saldkont record : sent) {
			record.setSend(YesNoKey.YES.engVal());
		}
		return sent.size();
	}

	/**
	 * Converts a date to midnight in the server's default time zone; the period bounds above are
	 * built this way.
	 */
	private static Date date(LocalDate date) {
		return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	private static String text(Object value) {
		return value == null ? "" : String.valueOf(value);
	}
}
