/*
 * Manages vessels (Plovila). It searches the VPlovila view, validates and stores vessels, and
 * changes a vessel's owner together with the old owner's contracts, offers, work orders and
 * services. It can also fold one vessel's references into another. A vessel's stay is read from
 * Rezervac rows: "in marina" means a row with the CHECKED_IN status, and a temporary exit means a
 * row with TEMPORARY_EXIT. Berth dimension checks and surface recalculations are switched on by
 * marina settings. Checks throw CheckException for bad input. They throw
 * UserInputRequiredException when a question must be answered; the caller then calls again with
 * the answer in UserDecisions.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.UserInputRequiredException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.SingularAttribute;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.OperationType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.enums.BookingType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData.CurrentContractOption;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData.FutureContractOption;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData.OfferOption;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData.ServiceOption;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData.WorkOrderOption;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.PlovilaMovementData;

@Stateless
@LocalBean
public class PlovilaEJB extends BaseEJB {

	/**
	 * Reservation status codes that all the stay queries below filter on.
	 */
	private static final Long CHECKED_IN = RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA.getCode();
	private static final Long TEMPORARY_EXIT = RezervacStatusRezervac.REZERVACIJA_TRENUTNI_IZHOD.getCode();

	@EJB
	SettingsEJB settings;

	@EJB
	NnprivezEJB nnprivezEJB;

	@EJB
	ContractEJB contract;

	@EJB
	WorkOrderEJB workOrder;

	@EJB
	ServicesEJB services;

	/**
	 * Returns one page of view rows matching the filter: from start, at most count rows, in the
	 * given sort order, using the base class's filter query.
	 */
	public List<VPlovila> getPlovilaFilterResultList(MarinaProxy marinaProxy, int start, int count, VPlovila filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPlovila.class, filter, start, count, sortStates);
	}

	/**
	 * Counts the rows matching the same filter, so a caller can page through them.
	 */
	public Long getPlovilaFilterResultsCount(MarinaProxy marinaProxy, VPlovila filter) {
		return countFilterResults(VPlovila.class, filter);
	}

	/** The vessel search's conditions that are not columns of the view: a current contract on a berth, vessels left out by id. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VPlovila && ((VPlovila) filter).isActiveContract()) {
			// A contract counts as current when it has both a vessel and a berth and today lies
			// between its start and end, with an open end on either side allowed. Its termination
			// date must also be strictly after today, so a contract terminated today is no longer
			// current.
			List<Long> contracted = em.createQuery("SELECT m.idPlovila FROM MPogodbe m WHERE m.idPlovila IS NOT NULL AND m.idPrivez IS NOT NULL"
					+ " AND (m.datumZacetka IS NULL OR m.datumZacetka <= :today) AND (m.datumKonca IS NULL OR m.datumKonca >= :today)"
					+ " AND (m.datumPrekinitve IS NULL OR m.datumPrekinitve > :today)", Long.class).setParameter("today", LocalDate.now()).getResultList();
			// When no contract is current, the predicate becomes a disjunction, which is always
			// false. No vessel matches, and no IN is built over an empty list.
			list.add(contracted.isEmpty() ? cb.disjunction() : root.get("id").in(contracted));
		}
		// The exclusion is added only for a non-empty id list, so an empty IN is never built.
		if (filter instanceof VPlovila && ((VPlovila) filter).getIdExcludeList() != null && !((VPlovila) filter).getIdExcludeList().isEmpty()) {
			list.add(cb.not(root.get("id").in(((VPlovila) filter).getIdExcludeList())));
		}
		return list;
	}

	public Plovila getPlovila(Long id) {
		// A null id returns null without a lookup; EntityManager.find would reject a null key.
		return id == null ? null : em.find(Plovila.class, id);
	}

	/**
	 * Does nothing when the vessel is missing or the new owner is null. It also leaves the owner
	 * unchanged when the user answered no to the confirmation.
	 */
	public void changeOwnershipOfVessel(MarinaProxy marinaProxy, UserDecisions userDecisions, Long idPlovila, Long idLastnika)
			throws UserInputRequiredException {
		Plovila plovila = getPlovila(idPlovila);
		if (plovila != null && idLastnika != null && isOwnerChangeConfirmed(marinaProxy, userDecisions, plovila, idLastnika)) {
			plovila.setIdLastnika(idLastnika);
		}
	}

	/**
	 * A vessel that has another owner changes hands only when the user has confirmed it; the first call asks.
	 */
	static boolean isOwnerChangeConfirmed(MarinaProxy marinaProxy, UserDecisions userDecisions, Plovila plovila, Long idLastnika)
			throws UserInputRequiredException {
		// This key is both the translation key of the question and the id of the decision the
		// caller sends back.
		String question = "CHANGE_VESSEL_OWNER_QUESTION";
		// No confirmation is needed when the vessel has no owner yet or already belongs to this
		// owner.
		if (plovila.getIdLastnika() == null || plovila.getIdLastnika().equals(idLastnika)) {
			return true;
		}
		if (userDecisions == null || !userDecisions.containsDecision(question)) {
			throw new UserInputRequiredException(question, marinaProxy.getTranslation(question));
		}
		return userDecisions.isYesDecision(question);
	}

	/**
	 * The new owner must exist as a Kupci row and must differ from the current owner; otherwise
	 * INVALID_INPUT is thrown.
	 */
	public void changeVesselOwner(MarinaProxy marinaProxy, ChangeVesselOwnerData data) throws CheckException {
		EjbChecks.required(marinaProxy, data.getIdPlovila(), "BOAT");
		EjbChecks.required(marinaProxy, data.getIdLastnikaNew(), "OWNER");
		Plovila plovila = getPlovila(data.getIdPlovila());
		if (plovila == null || em.find(Kupci.class, data.getIdLastnikaNew()) == null || data.getIdLastnikaNew().equals(plovila.getIdLastnika())) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_INPUT"));
		}
		// what the old owner still has on the vessel goes as the dialog's options say (its sections, listed by the same calls)
		Long idLastnika = plovila.getIdLastnika();
		// The old owner's id is captured first and used for every lookup below. The vessel's own
		// owner is switched only at the end.
		MPogodbe current = contract.getLastInsertedOpenOrActiveContractForVesselAndOwner(plovila.getId(), idLastnika);
		CurrentContractOption option = CurrentContractOption.fromCode(data.getCurrentContractOptionCode());
		// When the chosen option is neither cancel nor transfer, changeContractOwner leaves the
		// contract untouched.
		if (current != null) {
			changeContractOwner(marinaProxy, data, current, option == CurrentContractOption.CANCEL_CURRENT_CONTRACT,
					option == CurrentContractOption.TRANSFER_CURRENT_CONTRACT_TO_NEW_OWNER);
		}
		FutureContractOption future = FutureContractOption.fromCode(data.getFutureContractOptionCode());
		for (MPogodbe other : contract.getAllActiveAndFutureContractsForVesselAndOwner(plovila.getId(), idLastnika)) {
			// The current contract was already handled above, so it is skipped here by id rather
			// than processed twice.
			if (current == null || !other.getIdPogodbe().equals(current.getIdPogodbe())) {
				changeContractOwner(marinaProxy, data, other, future == FutureContractOption.CANCEL_FUTURE_CONTRACTS,
						future == FutureContractOption.TRANSFER_FUTURE_CONTRACTS_TO_NEW_OWNER);
			}
		}
		if (OfferOption.fromCode(data.getOfferOptionCode()) == OfferOption.TRANSFER_OPEN_OFFERS_TO_NEW_OWNER) {
			workOrder.getAllOpenOffersForVesselAndOwner(plovila.getId(), idLastnika).forEach(m -> m.setIdLastnika(data.getIdLastnikaNew()));
		}
		if (WorkOrderOption.fromCode(data.getWorkOrderOptionCode()) == WorkOrderOption.TRANSFER_OPEN_WORK_ORDERS_TO_NEW_OWNER) {
			workOrder.getAllOpenAndUninvoicedWorkOrdersForVesselAndOwner(plovila.getId(), idLastnika).forEach(m -> m.setIdLastnika(data.getIdLastnikaNew()));
		}
		if (ServiceOption.fromCode(data.getServiceOptionCode()) == ServiceOption.TRANSFER_OPEN_SERVICES_TO_NEW_OWNER) {
			services.getAllOpenServicesForVesselAndOwner(plovila.getId(), idLastnika).forEach(s -> s.setIdLastnika(data.getIdLastnikaNew()));
		}
		plovila.setIdLastnika(data.getIdLastnikaNew());
	}

	/** A contract of the old owner is cancelled on the dialog's contract date (a later one on its start), or goes to the new owner. */
	private void changeContractOwner(MarinaProxy marinaProxy, ChangeVesselOwnerData data, MPogodbe pogodba, boolean cancel, boolean transfer)
			throws CheckException {
		if (cancel) {
			ContractCancelData cancelData = new ContractCancelData(pogodba.getIdPogodbe());
			// Suppose the contract date is 1 March and the contract starts on 1 May: it is
			// cancelled on 1 May. With a contract date of 10 June, it is cancelled on 10 June. A
			// null contract date is passed on as null.
			cancelData.setCancellationDate(data.getContractDate() == null || pogodba.getDatumZacetka() == null
					|| !data.getContractDate().isBefore(pogodba.getDatumZacetka()) ? data.getContractDate() : pogodba.getDatumZacetka());
			contract.cancelContract(marinaProxy, cancelData);
		} else if (transfer) {
			pogodba.setIdLastnika(data.getIdLastnikaNew());
		}
	}

	/**
	 * Checks run in a fixed order: the name (when the setting requires it), the form's required
	 * fields, the same-name-and-length question, registration uniqueness, and non-negative
	 * dimensions. Only then is the vessel stored.
	 */
	public void checkAndInsertOrUpdatePlovila(MarinaProxy marinaProxy, Plovila plovila, Plovila plovilaOriginal, UserDecisions userDecisions,
			OperationType operationType, List<FormFieldProperty> formFieldProperties) throws CheckException, UserInputRequiredException {
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.MANDATORY_BOAT_NAME)) {
			EjbChecks.required(marinaProxy, plovila.getIme(), "NAME_NS");
		}
		EjbChecks.requiredFormFields(marinaProxy, plovila, formFieldProperties);
		// another active vessel of the same name and length is allowed once the user has confirmed it (the forms' question id);
		// a caller without decisions (the portal's new boat) cannot answer and is not asked
		String question = "VESSEL_WITH_SAME_NAME_AND_LENGTH_ALREADY_EXISTS";
		// Names are compared trimmed and case-insensitively. The vessel itself is excluded, and so
		// are rows whose act equals NO; a null act counts as active. Lengths match when both are
		// null or compareTo gives 0, so 12.0 matches 12.00. After a yes answer the query is
		// skipped.
		if (StringUtils.isNotBlank(plovila.getIme()) && userDecisions != null && !userDecisions.isYesDecision(question)
				&& em.createQuery("SELECT p FROM Plovila p WHERE UPPER(p.ime) = :ime AND (:id IS NULL OR p.id <> :id)"
						+ " AND (p.act IS NULL OR p.act <> :no)", Plovila.class).setParameter("ime", plovila.getIme().trim().toUpperCase())
						.setParameter("id", plovila.getId()).setParameter("no", YesNoKey.NO.engVal()).getResultList().stream()
						.anyMatch(p -> p.getDolzina() == null ? plovila.getDolzina() == null : plovila.getDolzina() != null && p.getDolzina().compareTo(plovila.getDolzina()) == 0)) {
			throw new UserInputRequiredException(question, marinaProxy.getTranslation(question));
		}
		if (StringUtils.isNotBlank(plovila.getRegistrskaN())) {
			// Registration numbers are compared the same way: trimmed, case-insensitive, and only
			// among other active vessels.
			EjbChecks.unique(marinaProxy, em.createQuery("SELECT p FROM Plovila p WHERE UPPER(p.registrskaN) = :reg AND (:id IS NULL OR p.id <> :id)"
					+ " AND (p.act IS NULL OR p.act <> :no)", Plovila.class).setParameter("reg", plovila.getRegistrskaN().trim().toUpperCase())
					.setParameter("id", plovila.getId()).setParameter("no", YesNoKey.NO.engVal()).getResultList(), "REGISTRATION_NUMBER_NS");
		}
		// Zero dimensions are accepted; only negative ones are rejected.
		for (BigDecimal dimension : new BigDecimal[] { plovila.getDolzina(), plovila.getSirina(), plovila.getGrez() }) {
			if (dimension != null && dimension.signum() < 0) {
				throw new CheckException(marinaProxy.getTranslation("INVALID_INPUT"));
			}
		}
		// A vessel without an id is inserted even when the operation type says update.
		if (operationType == OperationType.INSERT || plovila.getId() == null) {
			insertPlovila(marinaProxy, plovila);
		} else {
			updatePlovila(marinaProxy, plovila);
		}
	}

	/**
	 * Counts every vessel of the owner, inactive ones included.
	 */
	public Long countVesselsForOwner(Long idLastnika) {
		return em.createQuery("SELECT COUNT(p) FROM Plovila p WHERE p.idLastnika = :idLastnika", Long.class).setParameter("idLastnika", idLastnika)
				.getSingleResult();
	}

	public boolean doesVesselHaveValidInsurance(Long idPlovila) {
		Plovila plovila = getPlovila(idPlovila);
		// The insurance end date counts as covered. A vessel insured until today is valid, while a
		// missing date means not insured.
		return plovila != null && plovila.getZavarovanoDo() != null
				&& !DateUtils.convertDateToLocalDate(plovila.getZavarovanoDo()).isBefore(LocalDate.now());
	}

	public List<Long> getAllActiveVesselIdsForOwner(Long idLastnika) {
		return getAllActiveVesselsForOwner(idLastnika).stream().map(Plovila::getId).collect(Collectors.toList());
	}

	public List<Plovila> getAllActiveVesselsForOwner(Long idLastnika) {
		return getAllVesselsForOwnerOrderedById(idLastnika, true);
	}

	public List<Plovila> getAllVesselsForOwnerOrderedById(Long idLastnika, Boolean onlyActive) {
		// When onlyActive is true, the all parameter is false and rows whose act equals NO are
		// left out. When it is null or false, every vessel of the owner is returned.
		return em.createQuery("SELECT p FROM Plovila p WHERE p.idLastnika = :idLastnika AND (:all = TRUE OR p.act IS NULL OR p.act <> :no) ORDER BY p.id",
				Plovila.class).setParameter("idLastnika", idLastnika).setParameter("all", !Boolean.TRUE.equals(onlyActive))
				.setParameter("no", YesNoKey.NO.engVal()).getResultList();
	}

	public List<Plovila> getAllVesselsByIdList(List<Long> idList) {
		// An empty or null id list returns an empty list without building an IN query.
		if (idList == null || idList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT p FROM Plovila p WHERE p.id IN :ids ORDER BY p.id", Plovila.class).setParameter("ids", idList).getResultList();
	}

	public List<VPlovila> getAllVesselsCurrentlyPresentOnBerthsForFastBoatCheckinCheckout(MarinaProxy marinaProxy, List<Long> idPrivezList) {
		if (idPrivezList == null || idPrivezList.isEmpty()) {
			return new ArrayList<>();
		}
		// Lists vessels with a checked-in reservation on any of the given berths, sorted by name.
		// The IN subquery lists each vessel once, even when it has several such reservations.
		return em.createQuery("SELECT p FROM VPlovila p WHERE p.id IN (SELECT r.idPlovila FROM Rezervac r WHERE r.idPrivez IN :berths"
				+ " AND r.statusRezervac = :status) ORDER BY p.ime", VPlovila.class).setParameter("berths", idPrivezList).setParameter("status", CHECKED_IN)
				.getResultList();
	}

	public List<Plovila> getAllVesselsTemporaryOnOneBerth(Long idPrivez) {
		// Collects the vessels checked in on this berth, returned as Plovila in id order.
		List<Long> ids = em.createQuery("SELECT r.idPlovila FROM Rezervac r WHERE r.idPrivez = :idPrivez AND r.statusRezervac = :status", Long.class)
				.setParameter("idPrivez", idPrivez).setParameter("status", CHECKED_IN).getResultList();
		return getAllVesselsByIdList(ids);
	}

	/**
	 * Returns the translated name of the first dimension that exceeds the berth, checked as
	 * length, then width, then draft against the berth's depth, each only when its setting is on.
	 * Returns null when everything fits or either object is missing.
	 */
	public String getFirstVesselDimensionTranslationThatIsNotOKComparedToBerthDimensions(MarinaProxy marinaProxy, Plovila boat, Nnprivez berth) {
		if (boat == null || berth == null) {
			return null;
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.BERTH_CHECK_BOAT_DIMENSIONS_BY_LENGTH) && isBigger(boat.getDolzina(), berth.getDolzina())) {
			return marinaProxy.getTranslation("LENGTH_NS");
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.BERTH_CHECK_BOAT_DIMENSIONS_BY_WIDTH) && isBigger(boat.getSirina(), berth.getSirina())) {
			return marinaProxy.getTranslation("WIDTH_NS");
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.BERTH_CHECK_BOAT_DIMENSIONS_BY_DRAUGHT) && isBigger(boat.getGrez(), berth.getGlobina())) {
			return marinaProxy.getTranslation("DRAFT_NS");
		}
		return null;
	}

	private static boolean isBigger(BigDecimal boatValue, BigDecimal berthValue) {
		// A missing value, or a berth value of zero or less, sets no limit. For example, a 12.5
		// boat on a 12 berth is too big, while 12 on 12 is not.
		return boatValue != null && berthValue != null && berthValue.signum() > 0 && boatValue.compareTo(berthValue) > 0;
	}

	public Long getMarinaLocationIdForVesselTemporaryLocation(Long idPlovila) {
		// Rows are ordered newest reservation date first, so the location comes from the vessel's
		// latest checked-in or temporary-exit reservation.
		return EjbChecks.first(em.createQuery("SELECT n.idLocation FROM Nnprivez n, Rezervac r WHERE r.idPrivez = n.idPrivez AND r.idPlovila = :idPlovila"
				+ " AND r.statusRezervac IN :statuses ORDER BY r.datumRezervacije DESC", Long.class).setParameter("idPlovila", idPlovila)
				.setParameter("statuses", Arrays.asList(CHECKED_IN, TEMPORARY_EXIT)).getResultList());
	}

	public VPlovila getTheOnlyOneVesselForOwnerOrNullOnNonExistOrMany(MarinaProxy marinaProxy, Long idLastnika) {
		// Two rows are enough to tell one vessel from many. The result is null for no active
		// vessel or for more than one.
		List<VPlovila> vessels = em.createQuery("SELECT p FROM VPlovila p WHERE p.idLastnika = :idLastnika AND (p.act IS NULL OR p.act <> :no)", VPlovila.class)
				.setParameter("idLastnika", idLastnika).setParameter("no", YesNoKey.NO.engVal()).setMaxResults(2).getResultList();
		return vessels.size() == 1 ? vessels.get(0) : null;
	}

	public Long insertPlovila(MarinaProxy marinaProxy, Plovila plovila) {
		em.persist(plovila);
		// The flush makes the generated id available to return.
		em.flush();
		return plovila.getId();
	}

	public void updatePlovila(MarinaProxy marinaProxy, Plovila plovila) {
		em.merge(plovila);
	}

	public boolean isVesselCurrentlyInMarina(Plovila plovila) {
		return plovila != null && isVesselCurrentlyInMarina(plovila.getId());
	}

	public boolean isVesselCurrentlyInMarina(Long idPlovila) {
		// The vessel is in the marina when at least one of its reservations has the checked-in
		// status.
		return countRezervac(idPlovila, CHECKED_IN) > 0;
	}

	private long countRezervac(Long idPlovila, Long status) {
		return em.createQuery("SELECT COUNT(r) FROM Rezervac r WHERE r.idPlovila = :idPlovila AND r.statusRezervac = :status", Long.class)
				.setParameter("idPlovila", idPlovila).setParameter("status", status).getSingleResult();
	}

	public boolean isVesselCurrentlyOnTempExit(Plovila plovila) {
		return plovila != null && isVesselCurrentlyOnTempExit(plovila.getId());
	}

	public boolean isVesselCurrentlyOnTempExit(Long idPlovila) {
		return countRezervac(idPlovila, TEMPORARY_EXIT) > 0;
	}

	public boolean isVesselMovementPossibleBasedOnUserLocationRights(MarinaProxy marinaProxy, Long idPlovila) {
		// A user whose location is unknown may move any vessel. So may anyone when the vessel has
		// no current stay location; otherwise the user's location must equal the stay's.
		if (!marinaProxy.isLocationKnown()) {
			return true;
		}
		Long idLocation = getMarinaLocationIdForVesselTemporaryLocation(idPlovila);
		return idLocation == null || idLocation.equals(marinaProxy.getLocationId());
	}

	public void joinTwoVesselsIntoOne(MarinaProxy marinaProxy, Long idFrom, Long idTo) throws CheckException {
		EjbChecks.required(marinaProxy, idFrom, "BOAT");
		EjbChecks.required(marinaProxy, idTo, "BOAT");
		if (idFrom.equals(idTo) || getPlovila(idFrom) == null || getPlovila(idTo) == null) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_INPUT"));
		}
		// Pending changes are written before the bulk updates, which bypass the persistence
		// context.
		em.flush();
		for (EntityType<?> type : em.getMetamodel().getEntities()) {
			// Entities named V followed by a capital letter, such as the VPlovila view, are not
			// updated.
			if (type.getName().startsWith("V") && Character.isUpperCase(type.getName().charAt(1))) {
				continue;
			}
			for (SingularAttribute<?, ?> attribute : type.getSingularAttributes()) {
				// Only Long attributes named exactly idPlovila are rewritten, and never an id
				// attribute.
				if (attribute.getJavaType() == Long.class && !attribute.isId() && "idPlovila".equals(attribute.getName())) {
					em.createQuery("UPDATE " + type.getName() + " e SET e.idPlovila = :idTo WHERE e.idPlovila = :idFrom").setParameter("idTo", idTo)
							.setParameter("idFrom", idFrom).executeUpdate();
				}
			}
		}
		// The context is cleared because bulk updates leave managed entities stale. The source
		// vessel is then reloaded fresh before it is marked inactive.
		em.clear();
		Plovila from = em.find(Plovila.class, idFrom);
		from.setAct(YesNoKey.NO.engVal());
	}

	public void setDefaultVesselValues(Plovila plovila) {
		// Only a vessel with no act value yet is made active.
		if (plovila.getAct() == null) {
			plovila.setAct(YesNoKey.YES.engVal());
		}
	}

	public void updateBoatTemporaryDateTo(MarinaProxy marinaProxy, PlovilaMovementData data) throws CheckException {
		// This loads the vessel with trenutnoOd taken from its checked-in reservation, so the new
		// end date is compared with the stay's start.
		Plovila plovila = getPlovilaWithCurrentStay(data.getIdPlovila());
		EjbChecks.required(marinaProxy, plovila, "BOAT");
		// An end date before the stay's start is rejected. A null end date is accepted and clears
		// the end on the vessel and on its reservations.
		if (data.getDateTo() != null && plovila.getTrenutnoOd() != null && data.getDateTo().before(plovila.getTrenutnoOd())) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_INPUT"));
		}
		plovila.setTrenutnoDo(data.getDateTo());
		// Every checked-in reservation of the vessel gets the new end date.
		em.createQuery("UPDATE Rezervac r SET r.datumDo = :dateTo WHERE r.idPlovila = :idPlovila AND r.statusRezervac = :status").setParameter("dateTo", data.getDateTo())
				.setParameter("idPlovila", data.getIdPlovila()).setParameter("status", CHECKED_IN).executeUpdate();
	}

	public String generateBoatNameFromInstruction(MarinaProxy marinaProxy, VPlovila boat, String instruction) {
		Plovila plovila = getPlovila(boat.getId());
		if (plovila == null || StringUtils.isBlank(instruction)) {
			return boat.getIme();
		}
		// Each tag in the instruction is replaced by the vessel's value, and missing values become
		// empty text. The final trim drops spaces left at either end.
		return instruction.replace(Plovila.PlovilaInstructionTag.BOAT_NAME.getCode(), StringUtils.emptyIfNull(plovila.getIme()))
				.replace(Plovila.PlovilaInstructionTag.REGISTRATION_NUMBER.getCode(), StringUtils.emptyIfNull(plovila.getRegistrskaN()))
				.replace(Plovila.PlovilaInstructionTag.LENGTH.getCode(), plain(plovila.getDolzina()))
				.replace(Plovila.PlovilaInstructionTag.WIDTH.getCode(), plain(plovila.getSirina()))
				.replace(Plovila.PlovilaInstructionTag.DRAFT.getCode(), plain(plovila.getGrez())).trim();
	}

	private static String plain(BigDecimal value) {
		// Trailing zeros are stripped and plain notation is used: 12.50 gives 12.5, and 10.00
		// gives 10 instead of 1E+1.
		return value == null ? "" : value.stripTrailingZeros().toPlainString();
	}

	public List<Long> getReturnBerthsForBoat(MarinaProxy marinaProxy, Long idPlovila) {
		// Returns the berths of the vessel's temporary-exit reservations. When there are none, it
		// falls back to the vessel's main contract berth; with neither, the list is empty.
		List<Long> berths = em.createQuery("SELECT r.idPrivez FROM Rezervac r WHERE r.idPlovila = :idPlovila AND r.statusRezervac = :status"
				+ " AND r.idPrivez IS NOT NULL", Long.class).setParameter("idPlovila", idPlovila).setParameter("status", TEMPORARY_EXIT).getResultList();
		if (berths.isEmpty()) {
			Nnprivez contractBerth = nnprivezEJB.getMainContractBerthByIdPlovila(idPlovila);
			if (contractBerth != null) {
				berths.add(contractBerth.getIdPrivez());
			}
		}
		return berths;
	}

	public void setListDataSourceValuesForBoat(MarinaProxy marinaProxy, Map<String, ListDataSource<?>> dataSourceMap, Boolean refresh,
			List<FormFieldProperty> formFieldProperties) {
		EjbChecks.fillDataSources(em, Plovila.class, dataSourceMap, "idPlovila", null);
		// Adds a booking choice list holding every BookingType, with its translated name shown and
		// its code as the value.
		dataSourceMap.put("booking", new ListDataSource<>(Arrays.stream(BookingType.values())
				.map(t -> new NameValueData<>(marinaProxy.getTranslation(t.getCode()), t.getCode())).collect(Collectors.toList()), NameValueData.class));
	}

	public Plovila getPlovilaWithCurrentStay(Long id) {
		Plovila plovila = getPlovila(id);
		// Only the newest checked-in reservation, by highest id, is read.
		List<Rezervac> current = em.createQuery("SELECT r FROM Rezervac r WHERE r.idPlovila = :idPlovila AND r.statusRezervac = :status ORDER BY r.id DESC", Rezervac.class)
				.setParameter("idPlovila", id).setParameter("status", CHECKED_IN).setMaxResults(1).getResultList();
		// The stay dates are copied onto the vessel only when both exist. Otherwise trenutnoOd and
		// trenutnoDo are left as they were.
		if (plovila != null && !current.isEmpty()) {
			plovila.setTrenutnoOd(current.get(0).getDatumRezervacije());
			plovila.setTrenutnoDo(current.get(0).getDatumDo());
		}
		return plovila;
	}

	public void markVesselAsBreakContract(MarinaProxy marinaProxy, Plovila plovila) {
		setBreakContract(marinaProxy, plovila, YesNoKey.NO.sloVal(), "VESSEL_MARKED_AS_BREAK_CONTRACT");
	}

	public void unmarkVesselAsBreakContract(MarinaProxy marinaProxy, Plovila plovila) {
		setBreakContract(marinaProxy, plovila, YesNoKey.YES.sloVal(), "VESSEL_UNMARKED_AS_BREAK_CONTRACT");
	}

	/**
	 * The passed vessel always gets the new value. The stored row gets it too, along with a valid
	 * note carrying the translated text, but only when that row exists.
	 */
	private void setBreakContract(MarinaProxy marinaProxy, Plovila plovila, String podaljsa, String noteKey) {
		plovila.setPodaljsa(podaljsa);
		Plovila stored = getPlovila(plovila.getId());
		if (stored == null) {
			return;
		}
		stored.setPodaljsa(podaljsa);
		Plovilabelezke note = new Plovilabelezke();
		note.setIdplovila(stored.getId());
		note.setBelezka(marinaProxy.getTranslation(noteKey));
		note.setVeljavna(YesNoKey.YES.engVal());
		em.persist(note);
	}

	/**
	 * Factor applied in the underwater hull formula below.
	 */
	private static final BigDecimal UNDERWATER_HULL_FACTOR = new BigDecimal("0.85");

	public boolean recalculateVesselUnderwaterHullIfNeeded(MarinaProxy marinaProxy, Plovila plovila) {
		if (!settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTOMATICALLY_RECALCULATE_VESSEL_UNDERWATER_HULL) || plovila.getDolzina() == null
				|| plovila.getSirina() == null) {
			return false;
		}
		BigDecimal draft = plovila.getGrez() == null ? BigDecimal.ZERO : plovila.getGrez();
		// Area is length × (width + draft) × 0.85, rounded to 2 places, with a missing draft
		// counted as 0. For example, 10 × (3.5 + 1.5) × 0.85 = 42.50.
		BigDecimal area = plovila.getDolzina().multiply(plovila.getSirina().add(draft)).multiply(UNDERWATER_HULL_FACTOR).setScale(2, RoundingMode.HALF_UP);
		// Returns false when the stored value already equals the result by compareTo, so 42.5
		// counts as equal to 42.50.
		if (plovila.getUnderwaterHull() != null && plovila.getUnderwaterHull().compareTo(area) == 0) {
			return false;
		}
		plovila.setUnderwaterHull(area);
		return true;
	}

	public boolean recalculateVesselTopSidesIfNeeded(MarinaProxy marinaProxy, Plovila plovila) {
		if (!settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTOMATICALLY_RECALCULATE_VESSEL_TOP_SIDES) || plovila.getDolzina() == null
				|| plovila.getSirina() == null || plovila.getVisina() == null) {
			return false;
		}
		// Area is 2 × (length + width) × height, rounded to 2 places. For example, 2 × (10 + 3.5)
		// × 1.2 = 32.40. As above, the method returns true only when the value changed.
		BigDecimal area = plovila.getDolzina().add(plovila.getSirina()).multiply(BigDecimal.valueOf(2)).multiply(plovila.getVisina()).setScale(2, RoundingMode.HALF_UP);
		if (plovila.getTopSides() != null && plovila.getTopSides().compareTo(area) == 0) {
			return false;
		}
		plovila.setTopSides(area);
		return true;
	}
}
