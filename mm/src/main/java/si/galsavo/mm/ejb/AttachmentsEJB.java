/*
 * Manages Nnpriklj attachments and their Priklj connections, covering plain lists and saves, meter
 * readings and online switching. assignAttachment opens a Priklj for an owner and boat on a free
 * attachment and marks the attachment zaseden. updateAttachmentState later closes the open
 * connection by charging its consumption as an MStoritve service through ServicesEJB, and it may
 * open the next connection. When the settings enable online metering, readings are pulled through
 * MarinaRestClientEJB and copied onto both the passed object and the stored row. Switching on or
 * off posts to the configured rest server and then refreshes. Spreadsheet rows can also set new
 * states on a list of VNnpriklj objects.
 */
package si.galsavo.mm.ejb;

import javax.persistence.PersistenceException;
import si.galsavo.mm.exceptions.IrmException;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.NnAmperage;
import si.galsavo.mm.entities.NnEuus;
import si.galsavo.mm.entities.NnVoltage;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.Priklj;
import si.galsavo.mm.entities.SNastavitve;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalNRException;
import si.galsavo.mm.utils.data.AttachmentData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.SpreadsheetImportData;

@Stateless
@LocalBean
public class AttachmentsEJB extends BaseEJB {

	/**
	 * Source of the online-metering flags and of the rest server URL used for switching.
	 */
	@EJB
	SettingsEJB settings;

	/**
	 * Fetches a meter's live data by extId, pontoon and socket.
	 */
	@EJB
	MarinaRestClientEJB restClient;

	/**
	 * Creates the service rows for charged consumption.
	 */
	@EJB
	ServicesEJB services;

	public List<Nnpriklj> getNnprikljFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnpriklj filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnpriklj.class, filter, start, count, sortStates);
	}

	public List<Npriklj> getNprikljFilterResultList(MarinaProxy marinaProxy, int start, int count, Npriklj filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Npriklj.class, filter, start, count, sortStates);
	}

	public Long getNprikljFilterResultsCount(MarinaProxy marinaProxy, Npriklj filter) {
		return countFilterResults(Npriklj.class, filter);
	}

	public List<VNnpriklj> getVNnprikljFilterResultList(MarinaProxy marinaProxy, int start, int count, VNnpriklj filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNnpriklj.class, filter, start, count, sortStates);
	}

	public Long getVNnprikljFilterResultsCount(MarinaProxy marinaProxy, VNnpriklj filter) {
		return countFilterResults(VNnpriklj.class, filter);
	}

	/**
	 * The English form of YesNoKey.YES, written to zaseden and obracunan.
	 */
	private static final String YES = YesNoKey.YES.engVal();

	public Nnpriklj getAttachmentById(Long nnprikljId) {
		return nnprikljId == null ? null : em.find(Nnpriklj.class, nnprikljId);
	}

	/**
	 * Works on the stored row. Only the owner, boat and initial state come from the passed object.
	 */
	public void assignAttachment(MarinaProxy marinaProxy, Nnpriklj nnpriklj) throws CheckException {
		Nnpriklj stored = getAttachmentById(nnpriklj.getNnprikljId());
		EjbChecks.required(marinaProxy, stored, "MARK_NS");
		// An attachment that is already zaseden, or that is unknown, cannot be assigned.
		if (!isAttachmentFree(stored.getNnprikljId())) {
			throw new CheckException(marinaProxy.getTranslation("ATTACHMENT_ALREADY_OCCUPIED"));
		}
		Priklj priklj = new Priklj();
		priklj.setNnprikljId(stored.getNnprikljId());
		priklj.setIdLastnika(nnpriklj.getIdLastnika());
		priklj.setIdPlovila(nnpriklj.getIdPlovila());
		// Without a given initial state, the connection starts from the stored koncnoStanje, so it
		// continues where the last reading ended.
		priklj.setZacetnoStanje(nnpriklj.getZacetnoStanje() != null ? nnpriklj.getZacetnoStanje() : stored.getKoncnoStanje());
		em.persist(priklj);
		// Both the stored row and the caller's object are marked zaseden, so the caller's copy
		// matches without reloading.
		stored.setZaseden(YES);
		stored.setZacetnoStanje(priklj.getZacetnoStanje());
		nnpriklj.setZaseden(YES);
	}

	public void checkAndInsertOrUpdateAttachment(MarinaProxy marinaProxy, Nnpriklj nnpriklj) throws CheckException {
		EjbChecks.required(marinaProxy, nnpriklj.getOznaka(), "MARK_NS");
		// The oznaka must be unique within the same idPrivez. The :id IS NULL branch makes a new
		// attachment compare against all rows, while an existing one skips itself.
		EjbChecks.unique(marinaProxy, em.createQuery("SELECT n FROM Nnpriklj n WHERE n.oznaka = :oznaka AND n.idPrivez = :idPrivez"
				+ " AND (:id IS NULL OR n.nnprikljId <> :id)", Nnpriklj.class).setParameter("oznaka", nnpriklj.getOznaka())
				.setParameter("idPrivez", nnpriklj.getIdPrivez()).setParameter("id", nnpriklj.getNnprikljId()).getResultList(), "MARK_NS");
		// A null id is inserted and flushed; otherwise the object is merged.
		if (nnpriklj.getNnprikljId() == null) {
			em.persist(nnpriklj);
			em.flush();
		} else {
			em.merge(nnpriklj);
		}
	}

	public void checkAndInsertOrUpdateAttachmentCode(MarinaProxy marinaProxy, Npriklj npriklj, Boolean insertOperation) throws CheckException {
		EjbChecks.required(marinaProxy, npriklj.getSifra(), "CODE_NS");
		EjbChecks.required(marinaProxy, npriklj.getOpis(), "DESCRIPTION_NS");
		// On insert, the code is the key and must not exist yet. Any value other than TRUE is
		// treated as an update and merged without that check.
		if (Boolean.TRUE.equals(insertOperation)) {
			if (em.find(Npriklj.class, npriklj.getSifra()) != null) {
				throw new CheckException(marinaProxy.getTranslation("VALUE_ALREADY_EXISTS", marinaProxy.getTranslation("CODE_NS")));
			}
			em.persist(npriklj);
			em.flush();
		} else {
			em.merge(npriklj);
		}
	}

	public List<Nnpriklj> getAllAttachmentsByDatumSpremembe(LocalDate date) {
		// Selects rows whose extDate falls on the given day D, from D at 00:00 up to but not
		// including D+1 at 00:00.
		return em.createQuery("SELECT n FROM Nnpriklj n WHERE n.extDate >= :from AND n.extDate < :to ORDER BY n.oznaka", Nnpriklj.class)
				.setParameter("from", date.atStartOfDay()).setParameter("to", date.plusDays(1).atStartOfDay()).getResultList();
	}

	public List<Nnpriklj> getAllAttachmentsForCounterInventoryChangedToday() {
		return getAllAttachmentsByDatumSpremembe(LocalDate.now());
	}

	public List<Nnpriklj> getAllAttachmentsByNnprikljIdList(List<Long> idList) {
		// Returns an empty list without querying, which avoids running a query with an empty IN
		// list.
		if (idList == null || idList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT n FROM Nnpriklj n WHERE n.nnprikljId IN :ids ORDER BY n.oznaka", Nnpriklj.class).setParameter("ids", idList)
				.getResultList();
	}

	public List<Nnpriklj> getAllAttachmentsByIdPrivezList(List<Long> idPrivezList) {
		if (idPrivezList == null || idPrivezList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT n FROM Nnpriklj n WHERE n.idPrivez IN :ids ORDER BY n.oznaka", Nnpriklj.class).setParameter("ids", idPrivezList)
				.getResultList();
	}

	public String getAmperagesInStringOnAttachmentsByIdPrivez(Long idPrivez) {
		List<Long> amperages = em.createQuery("SELECT DISTINCT n.amperage FROM Nnpriklj n WHERE n.idPrivez = :idPrivez AND n.amperage IS NOT NULL"
				+ " ORDER BY n.amperage", Long.class).setParameter("idPrivez", idPrivez).getResultList();
		// Distinct non-null amperages in ascending order, joined with ", " (for example "16, 32").
		// When there are none, the result is null rather than an empty string.
		return amperages.isEmpty() ? null : amperages.stream().map(String::valueOf).collect(Collectors.joining(", "));
	}

	public Map<String, ListDataSource<?>> getBerthAttachmentsDataSourceMap(MarinaProxy marinaProxy) {
		Map<String, ListDataSource<?>> map = new HashMap<>();
		// Keys are the Nnpriklj field names whose choices come from each list.
		map.put("idPrivez", new ListDataSource<>(all(Nnprivez.class), Nnprivez.class));
		map.put("oznaka", new ListDataSource<>(all(Npriklj.class), Npriklj.class));
		map.put("voltage", new ListDataSource<>(all(NnVoltage.class), NnVoltage.class));
		map.put("amperage", new ListDataSource<>(all(NnAmperage.class), NnAmperage.class));
		map.put("euus", new ListDataSource<>(all(NnEuus.class), NnEuus.class));
		return map;
	}

	private <T> List<T> all(Class<T> entityClass) {
		return filterResultList(entityClass, null, 0, -1, null);
	}

	public List<Nnpriklj> getOnlineAttachmentsByFilters(Nnpriklj filter) {
		// Takes the same unpaged base list as all, then keeps only rows with an extId.
		return filterResultList(Nnpriklj.class, filter, 0, -1, null).stream().filter(n -> n.getExtId() != null).collect(Collectors.toList());
	}

	public boolean isAttachmentFree(Long nnprikljId) {
		Nnpriklj nnpriklj = getAttachmentById(nnprikljId);
		// An unknown attachment counts as not free; zaseden is read as an English yes/no string.
		return nnpriklj != null && !StringUtils.getBoolFromEngStr(nnpriklj.getZaseden());
	}

	public boolean isFobCardReader() {
		return settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.FOB_CARD_READER);
	}

	public boolean isPlusMarineOnlineMeters() {
		return settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.IS_ONLINE_PLUS_MARINE);
	}

	public boolean isOnlineMeteringSystem() {
		// Either setting enables online reading, but only IS_ONLINE_PLUS_MARINE also allows
		// switching in isOnOffSystem.
		return isPlusMarineOnlineMeters() || settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.READ_ONLINE_PLUS_MARINE);
	}

	public boolean isOnOffSystem(Nnpriklj nnpriklj) {
		return nnpriklj != null && nnpriklj.getExtId() != null && isPlusMarineOnlineMeters();
	}

	public void setNnprikljValuesFromAttachmentData(MarinaProxy marinaProxy, Nnpriklj nnpriklj, AttachmentData data) {
		nnpriklj.setExtId(StringUtils.getLongFromStr(data.getExtId()));
		nnpriklj.setExtPontoon(data.getExtPontoon());
		nnpriklj.setExtSocket(data.getExtSocket());
		nnpriklj.setMeterHwValue(data.getConsumption());
		// A null on flag keeps the current status; true gives on and false gives off. A null
		// lastChange clears extDate.
		nnpriklj.setStatus(data.getOn() == null ? nnpriklj.getStatus() : data.getOn() ? "on" : "off");
		nnpriklj.setExtDate(data.getLastChange() == null ? null : DateUtils.convertDateToLocalDateTime(data.getLastChange()));
	}

	public int updateAttachmentListFromSpreadsheetImportDataList(MarinaProxy marinaProxy, List<VNnpriklj> attachments,
			List<SpreadsheetImportData> rows) throws CheckException {
		int updated = 0;
		for (SpreadsheetImportData row : rows) {
			// Rows with fewer than two values or a blank first value are skipped.
			if (row.getValues().size() < 2 || StringUtils.isBlank(row.getValues().get(0))) {
				continue;
			}
			// The comma is read as a decimal point, so "12,5" becomes 12.5. A null parse result
			// stops the whole import with the row number.
			BigDecimal state = StringUtils.getBigDecimalFromStr(row.getValues().get(1).trim().replace(',', '.'));
			if (state == null) {
				throw new CheckException(marinaProxy.getTranslation("INVALID_INPUT") + " (" + row.getRowNumber() + ")");
			}
			for (VNnpriklj attachment : attachments) {
				// The first value is compared to oznaka through areTrimmedUpperStrEql. Every
				// matching attachment gets the state and is selected, and each match adds one to
				// the returned count, so the count can exceed the number of rows.
				if (StringUtils.areTrimmedUpperStrEql(attachment.getOznaka(), row.getValues().get(0))) {
					attachment.setNewState(state);
					attachment.setSelected(true);
					updated++;
				}
			}
		}
		return updated;
	}

	public void updateAttachmentState(MarinaProxy marinaProxy, UserDecisions userDecisions, Nnpriklj nnpriklj, Long idPlovila) throws CheckException {
		// extDate is stamped with the current time before anything else.
		nnpriklj.setExtDate(LocalDateTime.now());
		// The open connection is the newest Priklj of this attachment whose obracunan is not Y,
		// taken from the list by EjbChecks.first.
		Priklj open = EjbChecks.first(em.createQuery("SELECT p FROM Priklj p WHERE p.nnprikljId = :id AND (p.obracunan IS NULL OR p.obracunan <> 'Y')"
				+ " ORDER BY p.idPriklj DESC", Priklj.class).setParameter("id", nnpriklj.getNnprikljId()).getResultList());
		// Consumption is charged only when a connection is open and invoiceAttachment reads as
		// yes.
		if (open != null && StringUtils.getBoolFromEngStr(nnpriklj.getInvoiceAttachment())) {
			chargeConsumption(marinaProxy, nnpriklj, open);
		}
		// A blank occupyNewAttachment leaves zaseden as it is; otherwise its yes or no value sets
		// it.
		if (StringUtils.isNotBlank(nnpriklj.getOccupyNewAttachment())) {
			nnpriklj.setZaseden(StringUtils.getBoolFromEngStr(nnpriklj.getOccupyNewAttachment()) ? YES : YesNoKey.NO.engVal());
		}
		em.merge(nnpriklj);
	}

	// the consumption since the connection's initial state becomes the meter type's service for its owner and boat;
	// an occupied meter goes on with a new connection from the new state
	private void chargeConsumption(MarinaProxy marinaProxy, Nnpriklj nnpriklj, Priklj open) throws CheckException {
		Npriklj type = nnpriklj.getOznaka() == null ? null : em.find(Npriklj.class, nnpriklj.getOznaka());
		BigDecimal end = nnpriklj.getKoncnoStanje() == null ? BigDecimal.ZERO : nnpriklj.getKoncnoStanje();
		// Example: an initial state of 100, a koncnoStanje of 130 and a meterRatio of 2 give 60. A
		// reading below the initial state gives 0, a missing ratio counts as 1, and a missing
		// reading counts as 0.
		BigDecimal used = end.subtract(open.getZacetnoStanje() == null ? BigDecimal.ZERO : open.getZacetnoStanje()).max(BigDecimal.ZERO)
				.multiply(type == null || type.getMeterRatio() == null ? BigDecimal.ONE : type.getMeterRatio());
		MStoritve service = new MStoritve();
		service.setStoritev(type == null ? null : type.getStoritev());
		service.setIdLastnika(open.getIdLastnika());
		service.setIdPlovila(open.getIdPlovila());
		service.setIdPrivez(nnpriklj.getIdPrivez());
		service.setKolicina(used);
		services.createServiceFromTemplate(marinaProxy, null, service);
		// The open connection is closed with obracunan YES whether or not a new one follows.
		open.setObracunan(YES);
		if (StringUtils.getBoolFromEngStr(nnpriklj.getOccupyNewAttachment())) {
			Priklj next = new Priklj();
			next.setNnprikljId(nnpriklj.getNnprikljId());
			next.setIdLastnika(open.getIdLastnika());
			next.setIdPlovila(open.getIdPlovila());
			// The new connection and the attachment both start from the reading just charged, so
			// the next charge counts only from here.
			next.setZacetnoStanje(end);
			em.persist(next);
			nnpriklj.setZacetnoStanje(end);
		}
	}

	public void updateAttachmentsState(MarinaProxy marinaProxy, List<Nnpriklj> attachments) throws IrmException {
		// Each attachment goes through updateAttachmentState with no user decisions and no boat.
		// One flush at the end sends all the writes, and a PersistenceException from the loop or
		// the flush is rethrown as IrmException with INTERNAL_ERROR.
		try {
			for (Nnpriklj nnpriklj : attachments) {
				updateAttachmentState(marinaProxy, null, nnpriklj, null);
			}
			em.flush();
		} catch (PersistenceException e) {
			throw new IrmException(marinaProxy.getTranslation("INTERNAL_ERROR"), e);
		}
	}

	public Nnpriklj getNnprikljByIdAndAssignOwnerAndBoat(Long nnprikljId, Long idLastnika, Long idPlovila) {
		Nnpriklj nnpriklj = getAttachmentById(nnprikljId);
		if (nnpriklj == null) {
			return null;
		}
		// Detached before the setters, so the owner and boat change only the returned object. A
		// boat id of 0 is treated as none.
		em.detach(nnpriklj);
		nnpriklj.setIdLastnika(idLastnika);
		nnpriklj.setIdPlovila(idPlovila == null || idPlovila == 0L ? null : idPlovila);
		return nnpriklj;
	}

	public void updateAttachmentStateOnline(MarinaProxy marinaProxy, Nnpriklj nnpriklj) {
		// Does nothing without an extId, when online metering is off, or when the client returns
		// no data.
		if (nnpriklj == null || nnpriklj.getExtId() == null || !isOnlineMeteringSystem()) {
			return;
		}
		AttachmentData data = restClient.getAttachmentData(nnpriklj.getExtId(), nnpriklj.getExtPontoon(), nnpriklj.getExtSocket());
		if (data == null) {
			return;
		}
		// The values go onto the passed object and, if it is found, onto the stored row as well,
		// so both agree.
		setNnprikljValuesFromAttachmentData(marinaProxy, nnpriklj, data);
		Nnpriklj stored = getAttachmentById(nnpriklj.getNnprikljId());
		if (stored != null) {
			setNnprikljValuesFromAttachmentData(marinaProxy, stored, data);
		}
	}

	public void updateAttachmentStatesOnline(MarinaProxy marinaProxy, List<Nnpriklj> attachments) {
		for (Nnpriklj nnpriklj : attachments) {
			updateAttachmentStateOnline(marinaProxy, nnpriklj);
		}
	}

	public void updateAttachmentStateOnlineAndAllWorkingAttachments(MarinaProxy marinaProxy, Long idLastnika, Long idPlovila) {
		if (!isOnlineMeteringSystem()) {
			return;
		}
		// Collects the distinct attachments of connections whose obracunan is not Y, narrowed by
		// owner and boat only when these are given. A boat id of 0 counts as none. Each found
		// attachment is then refreshed online.
		List<Long> ids = em.createQuery("SELECT DISTINCT p.nnprikljId FROM VPriklj p WHERE (p.obracunan IS NULL OR p.obracunan <> 'Y')"
				+ " AND (:owner IS NULL OR p.idLastnika = :owner) AND (:boat IS NULL OR p.idPlovila = :boat)", Long.class)
				.setParameter("owner", idLastnika).setParameter("boat", idPlovila == null || idPlovila == 0L ? null : idPlovila)
				.getResultList();
		updateAttachmentStatesOnline(marinaProxy, getAllAttachmentsByNnprikljIdList(ids));
	}

	public void setAttachmentOn(MarinaProxy marinaProxy, Nnpriklj nnpriklj) throws InternalNRException {
		switchAttachment(marinaProxy, nnpriklj, true);
	}

	public void setAttachmentOff(MarinaProxy marinaProxy, Nnpriklj nnpriklj) throws InternalNRException {
		switchAttachment(marinaProxy, nnpriklj, false);
	}

	private void switchAttachment(MarinaProxy marinaProxy, Nnpriklj nnpriklj, boolean on) throws InternalNRException {
		// Only attachments with an extId can be switched, and only while IS_ONLINE_PLUS_MARINE is
		// on.
		if (!isOnOffSystem(nnpriklj)) {
			throw new InternalNRException(marinaProxy.getTranslation("ATTACHMENT_IS_NOT_ONLINE"));
		}
		SNastavitve setting = settings.findSetting(SettingsEJB.MARINA, null, MarinaRestClientEJB.MARINA_REST_SERVER_URL);
		// Trailing slashes are stripped so the path joins with a single slash; for example, a base
		// ending in "/api//" becomes "/api". A missing or blank URL passes null to
		// OutsideServer.call.
		String baseUrl = setting == null || setting.getVrednost() == null ? "" : setting.getVrednost().trim().replaceAll("/+$", "");
		try {
			OutsideServer.call("POST", baseUrl.isEmpty() ? null : baseUrl + "/attachments/" + nnpriklj.getExtId() + (on ? "/on" : "/off"),
					"application/json", "{}", null, null);
		} catch (IOException e) {
			// An IOException from the call becomes an InternalNRException with its message
			// appended, and no refresh happens.
			throw new InternalNRException(marinaProxy.getTranslation("ATTACHMENT_SWITCH_FAILED") + ": " + e.getMessage());
		}
		// After a successful post, the state is read back online.
		updateAttachmentStateOnline(marinaProxy, nnpriklj);
	}
}
