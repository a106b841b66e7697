/*
 * Declares the in-process view of the event bean. For event types, subtypes, events, certificates
 * and event resources it pairs validation, save and delete operations, and adds paged list and
 * count queries and a few lookups. Validation sits in the doCheck methods, which may throw
 * CheckException, while the save methods declare no checked exception. Paged queries come in
 * pairs: a list method takes a start offset, a row count and a map of property names to Boolean
 * sort flags, and a count method takes the same filters without paging or sorting.
 */
package si.galsavo.mm.ejb.stc;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.ScEvRes;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mm.entities.ScEventOwnerTypeVisibility;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mm.entities.VScEventRes;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.Local;

@Local
public interface STCEventEJBLocal {

	Long getEventParticipantsResultCount(ScEvent filter);

	/**
	 * sortStates is a LinkedHashMap, so its entries keep the order in which they were put; start
	 * and count select a window of the rows that the count method above measures.
	 */
	List<ScEventParticipant> getEventParticipantsResultList(ScEvent event, Integer start, Integer count, LinkedHashMap<String, Boolean> sortStates);

	void deleteEvSub(MarinaProxy marinaProxy, ScEvSub evSub) throws CheckException;

	void deleteEvType(MarinaProxy marinaProxy, ScEvType evType) throws CheckException;

	void deleteEvent(MarinaProxy marinaProxy, ScEvent event) throws CheckException;

	/**
	 * Deleting a certificate, an owner-type visibility or an event resource declares no
	 * CheckException, unlike the delete methods above.
	 */
	void deleteEventCertificate(MarinaProxy marinaProxy, ScEventCertificate eventCertificate);

	void deleteEventOwnerTypeVisibility(MarinaProxy marinaProxy, ScEventOwnerTypeVisibility visibility);

	void deleteEventRes(MarinaProxy marinaProxy, ScEventRes eventRes);

	void doCheckEvSub(MarinaProxy marinaProxy, ScEvSub evSub) throws CheckException;

	void doCheckEvType(MarinaProxy marinaProxy, ScEvType evType) throws CheckException;

	void doCheckEvent(MarinaProxy marinaProxy, ScEvent event) throws CheckException;

	void doCheckEventCertificate(MarinaProxy marinaProxy, ScEventCertificate certificate) throws CheckException;

	void doCheckEventRes(MarinaProxy marinaProxy, ScEventRes eventRes) throws CheckException;

	void saveEvSub(MarinaProxy marinaProxy, ScEvSub evSub);

	void saveEvType(MarinaProxy marinaProxy, ScEvType evType);

	void saveEvent(MarinaProxy marinaProxy, ScEvent event);

	void saveEventCertificate(MarinaProxy marinaProxy, ScEventCertificate certificate);

	void saveEventRes(MarinaProxy marinaProxy, ScEventRes eventRes);

	List<ScEvSub> getAllEvSubTypes();

	List<ScEvType> getAllEvTypes();

	String getAvailableEventColor();

	String getBusyEventColor();

	List<ScEvRes> getEvResTypesForEvent(ScEvent event);

	List<ScEvRes> getResTypesForEvType(Long idEvType);

	List<ScEvSub> getEvSubsResultList(Integer start, Integer count, Long evTypeId, LinkedHashMap<String, Boolean> sortStates, Boolean all);

	Long getEvSubsResultsCount(Long evTypeId, Boolean all);

	List<ScEvType> getEvTypesResultList(Integer start, Integer count, LinkedHashMap<String, Boolean> sortStates);

	Long getEvTypesResultsCount();

	Long getEventCertificatesResultCount(ScEvent event, ScEventCertificate.CertificateType type);

	List<ScEventCertificate> getEventCertificatesResultList(ScEvent event, ScEventCertificate.CertificateType type, Integer start, Integer count, LinkedHashMap<String, Boolean> sortStates);

	String getEventDurationDescription(MarinaProxy marinaProxy, ScEvent event);

	List<ScEventOwnerTypeVisibility> getEventOwnerTypeVisibilitiesForEvent(ScEvent event);

	/**
	 * Inserts a whole list of visibilities; the single-item form follows, and
	 * deleteEventOwnerTypeVisibility removes one.
	 */
	void insertEventOwnerTypeVisibilities(MarinaProxy marinaProxy, List<ScEventOwnerTypeVisibility> visibilities);

	void insertEventOwnerTypeVisibility(MarinaProxy marinaProxy, ScEventOwnerTypeVisibility visibility);

	Long getEventResResultCount(Long eventId, Long evResId, Boolean all);

	List<VScEventRes> getEventResResultList(Integer start, Integer count, Long eventId, Long evResId, LinkedHashMap<String, Boolean> sortStates, Boolean all);

	List<VScEventRes> getEventResources(LocalDate startDate, Integer numDays, Boolean boats, Boolean rooms, Boolean instructors, Boolean custom, VScEventRes filter);

	/**
	 * EventState is nested in the STCEventEJB bean class, so this interface depends on that class
	 * directly.
	 */
	STCEventEJB.EventState getEventState(MarinaProxy marinaProxy, ScEvent event);

	List<ScEvent> getEvents(MarinaProxy marinaProxy, LocalDate startDate, Integer numDays, Long eventId, Long eventTypeId);

	/**
	 * idKupcaPortal is passed beside the example filter, and the list method below takes the same
	 * pair.
	 */
	Long getEventsResultCount(ScEvent filter, Long idKupcaPortal);

	List<ScEvent> getEventsResultList(ScEvent filter, Integer start, Integer count, LinkedHashMap<String, Boolean> sortStates, Long idKupcaPortal);

	List<Long> getIdsFromEventList(List<ScEvent> events);

	/**
	 * Member and non-member prices for the same service come from two separate methods.
	 */
	BigDecimal getMemberPriceFromPriceList(MarinaProxy marinaProxy, MNnstomar service);

	BigDecimal getNonMemberPriceFromPriceList(MarinaProxy marinaProxy, MNnstomar service);

	/**
	 * Asks about one event on a single date, unlike getEvents, which covers numDays days from
	 * startDate.
	 */
	boolean isEventAvailable(ScEvent event, LocalDate date, MarinaProxy marinaProxy);
}
