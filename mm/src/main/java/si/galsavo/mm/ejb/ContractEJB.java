/*
 * Stateless bean holding the MPogodbe contract logic. It covers filtered VPogodbe lists, saves
 * with date and overlap checks, cancellation with an optional credit contract, upgrades, and
 * contracts built from reservations or offers. It also creates seasonal child contracts under an
 * annual one, builds signature links, and runs date-range queries over contracts and
 * VContractBerth rows. Most writes end in insertOrUpdateContract, which flushes a new contract so
 * that its idPogodbe is available to the later steps: MVzorciPs samples, or the id set back on a
 * reservation or offer. SettingsEJB supplies the overlap-check switch, the default status and the
 * server addresses, and RezervacEJB syncs a reservation's parts.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import si.galsavo.common.enums.URLParam;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VContractBerth;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.URLParamActionType;
import si.galsavo.mm.enums.URLParamType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mm.utils.data.ContractQuoteAcceptanceData;
import si.galsavo.mm.utils.data.ContractUpgradeData;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class ContractEJB extends BaseEJB {

	/**
	 * Read for ONE_CONTRACT_PER_BERTH_IN_DATE_RANGE_CHECK, DEFAULT_CONTRACT_STATUS and the server
	 * addresses.
	 */
	@EJB
	SettingsEJB settings;

	@EJB
	RezervacEJB rezervacEJB;

	public List<VPogodbe> getVPogodbeFilterResultList(MarinaProxy marinaProxy, int start, int count, VPogodbe filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPogodbe.class, filter, start, count, sortStates);
	}

	public List<VPogodbe> getVPogodbeFilterResultList(MarinaProxy marinaProxy, VPogodbe filter, LinkedHashMap<String, Boolean> sortStates) {
		// Passes start 0 and count -1, the same values CardCameraUserEJB uses when no start or
		// count is given.
		return filterResultList(VPogodbe.class, filter, 0, -1, sortStates);
	}

	public Long getVPogodbeFilterResultsCount(MarinaProxy marinaProxy, VPogodbe filter) {
		return countFilterResults(VPogodbe.class, filter);
	}

	/** An unticked Loyalty box (the search's Clear sets it) does not narrow. */
	@Override
	protected boolean notNarrowing(String attribute, Object value) {
		// Returns true only for kupciLoyalty holding the NO value, and false for every other
		// attribute or value.
		return "kupciLoyalty".equals(attribute) && YesNoKey.NO.engVal().equals(value);
	}

	/**
	 * The contract list's Open tab (listOpenContracts): open contracts, and offers where they count as open; its History tab: the others.
	 * A given status exclude list leaves those statuses out, except in mode "S", which lists contracts of any status.
	 */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VPogodbe) {
			VPogodbe f = (VPogodbe) filter;
			// Example: with exclude list [X], rows whose status is not X are kept, and so are rows
			// with a null status, which NOT IN alone would drop. Mode "S" or a null or empty
			// exclude list adds nothing.
			when(list, !"S".equals(f.getMode()) && f.getStatusExcludeList() != null && !f.getStatusExcludeList().isEmpty(),
					() -> cb.or(cb.isNull(root.get("status")), cb.not(root.get("status").in(f.getStatusExcludeList()))));
		}
		// A null listOpenContracts adds no tab condition. TRUE keeps the OPEN code, plus QUOTE
		// when treatOfferAsOpenContract is TRUE. FALSE keeps every other status, null included.
		if (filter instanceof VPogodbe && ((VPogodbe) filter).getListOpenContracts() != null) {
			VPogodbe f = (VPogodbe) filter;
			Predicate open = root.get("status").in(Boolean.TRUE.equals(f.getTreatOfferAsOpenContract()) ? Arrays.asList(NnstatpogType.OPEN.getCode(),
					NnstatpogType.QUOTE.getCode()) : Arrays.asList(NnstatpogType.OPEN.getCode()));
			list.add(f.getListOpenContracts() ? open : cb.or(cb.isNull(root.get("status")), cb.not(open)));
		}
		return list;
	}

	/**
	 * getIdHash and getContractByIdHash both pass this same kind to EjbChecks.
	 */
	static final String HASH_KIND = "MPOGODBE";

	/**
	 * A null id returns null without calling find, which does not accept a null key.
	 */
	public MPogodbe getContract(Long idPogodbe) {
		return idPogodbe == null ? null : em.find(MPogodbe.class, idPogodbe);
	}

	public String getIdHash(Long idPogodbe) {
		return EjbChecks.idHash(HASH_KIND, idPogodbe);
	}

	public MPogodbe getContractByIdHash(String idHash) {
		return getContract(EjbChecks.idFromHash(HASH_KIND, idHash));
	}

	/**
	 * The contract and the cancellation date are required, and a date before datumZacetka is
	 * refused, while a date equal to it passes. The found contract is managed, so setting
	 * datumPrekinitve and CANCELLED needs no merge. With createCredit TRUE, a CANCELLATION
	 * contract is added as well.
	 */
	public void cancelContract(MarinaProxy marinaProxy, ContractCancelData data) throws CheckException {
		MPogodbe contract = getContract(data.getIdPogodbe());
		EjbChecks.required(marinaProxy, contract, "CONTRACT");
		EjbChecks.required(marinaProxy, data.getCancellationDate(), "DATUM_PREKINITVE");
		if (contract.getDatumZacetka() != null && data.getCancellationDate().isBefore(contract.getDatumZacetka())) {
			throw new CheckException(marinaProxy.getTranslation("DATE_TO_BEFORE_DATE_FROM"));
		}
		contract.setDatumPrekinitve(data.getCancellationDate());
		contract.setStatus(NnstatpogType.CANCELLED.getCode());
		if (Boolean.TRUE.equals(data.getCreateCredit())) {
			createCreditContract(marinaProxy, contract, data.getCancellationDate());
		}
	}

	/**
	 * Builds a CANCELLATION contract from the cancelled one, starting on the cancellation date and
	 * keeping its end, and saves it first so credit.getIdPogodbe is set. Then every MVzorciPs of
	 * the old contract still running on that date is copied onto the credit. Each copy starts no
	 * earlier than that date and has kolicina and both domestic values negated. Example: a sample
	 * running through the year with kolicina 12, cancelled at mid-year, gives a copy from mid-year
	 * to year end with kolicina -12.
	 */
	private void createCreditContract(MarinaProxy marinaProxy, MPogodbe contract, LocalDate from) {
		MPogodbe credit = new MPogodbe();
		credit.setIdLastnika(contract.getIdLastnika());
		credit.setNPogodbe(contract.getNPogodbe());
		credit.setIdPlovila(contract.getIdPlovila());
		credit.setIdPrivez(contract.getIdPrivez());
		credit.setNnlocationId(contract.getNnlocationId());
		credit.setTipPogodbe(contract.getTipPogodbe());
		credit.setStatus(NnstatpogType.CANCELLATION.getCode());
		credit.setDatumSklenitve(LocalDate.now());
		credit.setDatumZacetka(from);
		credit.setDatumKonca(contract.getDatumKonca());
		credit.setKomentar(contract.getKomentar());
		insertOrUpdateContract(marinaProxy, credit);
		Date fromDate = DateUtils.convertLocalDateToDate(from);
		for (MVzorciPs sample : em.createQuery("SELECT v FROM MVzorciPs v WHERE v.idPogodbe = :id AND (v.datumKonca IS NULL OR v.datumKonca >= :from)"
				+ " ORDER BY v.idVps", MVzorciPs.class).setParameter("id", contract.getIdPogodbe()).setParameter("from", fromDate).getResultList()) {
			sample = new MVzorciPs(sample);
			// Clearing idVps makes persist add a new row for the credit.
			sample.setIdVps(null);
			sample.setIdPogodbe(credit.getIdPogodbe());
			if (sample.getDatumZacetka() == null || sample.getDatumZacetka().before(fromDate)) {
				sample.setDatumZacetka(fromDate);
			}
			sample.setKolicina(sample.getKolicina() == null ? null : sample.getKolicina().negate());
			sample.setBrutoDomacaVrednost(sample.getBrutoDomacaVrednost() == null ? null : sample.getBrutoDomacaVrednost().negate());
			sample.setNetoDomacaVrednost(sample.getNetoDomacaVrednost() == null ? null : sample.getNetoDomacaVrednost().negate());
			em.persist(sample);
		}
	}

	public void checkAndInsertOrUpdateMPogodbe(MarinaProxy marinaProxy, MPogodbe contract) throws CheckException {
		// the contract form asks for the number; a contract made from a reservation gets it there afterwards
		EjbChecks.required(marinaProxy, contract.getNPogodbe(), "NPOGODBE");
		checkAndInsertOrUpdate(marinaProxy, contract);
	}

	/**
	 * Shared by the form save and the reservation path. It requires owner and start, refuses an
	 * end before the start, and, when idPrivez is set and the setting is on, refuses any other
	 * contract on that idPrivez whose period meets this one. Another contract does not meet this
	 * one if it ended before datumZacetka, starts after datumKonca, or was cut off on or before
	 * datumZacetka; a null end reaches forward without limit. Example: a new summer contract
	 * against one ending mid-June is refused; against one ending in May it passes.
	 */
	private void checkAndInsertOrUpdate(MarinaProxy marinaProxy, MPogodbe contract) throws CheckException {
		EjbChecks.required(marinaProxy, contract.getIdLastnika(), "OWNER");
		EjbChecks.required(marinaProxy, contract.getDatumZacetka(), "DATUM_ZACETKA");
		if (contract.getDatumKonca() != null && contract.getDatumKonca().isBefore(contract.getDatumZacetka())) {
			throw new CheckException(marinaProxy.getTranslation("DATE_TO_BEFORE_DATE_FROM"));
		}
		if (contract.getIdPrivez() != null && settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.ONE_CONTRACT_PER_BERTH_IN_DATE_RANGE_CHECK)) {
			// ":id IS NULL" compares a new contract with all others, while an existing one leaves
			// itself out.
			List<MPogodbe> others = em.createQuery("SELECT m FROM MPogodbe m WHERE m.idPrivez = :idPrivez AND (:id IS NULL OR m.idPogodbe <> :id)"
					+ " AND (m.datumKonca IS NULL OR m.datumKonca >= :dateFrom) AND (:dateTo IS NULL OR m.datumZacetka <= :dateTo)"
					+ " AND (m.datumPrekinitve IS NULL OR m.datumPrekinitve > :dateFrom)", MPogodbe.class).setParameter("idPrivez", contract.getIdPrivez())
					.setParameter("id", contract.getIdPogodbe()).setParameter("dateFrom", contract.getDatumZacetka())
					.setParameter("dateTo", contract.getDatumKonca()).getResultList();
			if (!others.isEmpty()) {
				throw new CheckException(marinaProxy.getTranslation("BERTH_ALREADY_ON_CONTRACT_IN_PERIOD"));
			}
		}
		insertOrUpdateContract(marinaProxy, contract);
	}

	/**
	 * A new contract is persisted and flushed at once so the caller can read its generated
	 * idPogodbe straight away. An existing one is merged. The merged instance is not returned, so
	 * a detached contract passed in stays detached.
	 */
	public void insertOrUpdateContract(MarinaProxy marinaProxy, MPogodbe contract) {
		if (contract.getIdPogodbe() == null) {
			em.persist(contract);
			em.flush();
		} else {
			em.merge(contract);
		}
	}

	public void updateMPogodbe(MarinaProxy marinaProxy, MPogodbe contract) {
		insertOrUpdateContract(marinaProxy, contract);
	}

	/**
	 * Counts contracts of the idPlovila whose period meets the range. A null dateTo drops the
	 * start bound, and a null dateFrom drops both the end and the cancellation bounds, so with
	 * both null every contract of that idPlovila is counted.
	 */
	public Long countBoatContractsByDateRange(Long idPlovila, LocalDate dateFrom, LocalDate dateTo) {
		return em.createQuery("SELECT COUNT(m) FROM MPogodbe m WHERE m.idPlovila = :idPlovila AND (:dateTo IS NULL OR m.datumZacetka <= :dateTo)"
				+ " AND (:dateFrom IS NULL OR m.datumKonca IS NULL OR m.datumKonca >= :dateFrom)"
				+ " AND (:dateFrom IS NULL OR m.datumPrekinitve IS NULL OR m.datumPrekinitve > :dateFrom)", Long.class).setParameter("idPlovila", idPlovila)
				.setParameter("dateFrom", dateFrom).setParameter("dateTo", dateTo).getSingleResult();
	}

	/**
	 * Defaults are set first, and the reservation's values then replace the start and location.
	 * idPrivez is the first non-null entry of idPrivezList, falling back to the reservation's own.
	 * The checked save runs before the reservation is touched, so a refused contract leaves the
	 * reservation unchanged. Offer services become samples only when idDn is set and
	 * copyServicesFromOffer is TRUE.
	 */
	public MPogodbe createAndInsertContractFromRegularReservation(MarinaProxy marinaProxy, Rezervac rezervac, List<Long> idPrivezList, Long idDn,
			Boolean copyServicesFromOffer) throws CheckException {
		MPogodbe contract = new MPogodbe();
		setDefaultContractValues(marinaProxy, contract);
		contract.setIdLastnika(rezervac.getIdLastnika());
		contract.setIdPlovila(rezervac.getIdPlovila());
		contract.setIdPrivez(idPrivezList == null ? rezervac.getIdPrivez()
				: idPrivezList.stream().filter(Objects::nonNull).findFirst().orElse(rezervac.getIdPrivez()));
		contract.setNnlocationId(rezervac.getIdLocation());
		// A reservation without a date starts the contract today; one without datumDo leaves the
		// end open.
		contract.setDatumZacetka(rezervac.getDatumRezervacije() == null ? LocalDate.now() : DateUtils.convertDateToLocalDate(rezervac.getDatumRezervacije()));
		contract.setDatumKonca(rezervac.getDatumDo() == null ? null : DateUtils.convertDateToLocalDate(rezervac.getDatumDo()));
		contract.setKomentar(rezervac.getKomentar());
		checkAndInsertOrUpdate(marinaProxy, contract);
		rezervac.setIdPogodbe(contract.getIdPogodbe());
		// Only a reservation that already has an id is merged, and syncParts gets the managed
		// instance returned by merge.
		if (rezervac.getId() != null) {
			rezervacEJB.syncParts(em.merge(rezervac), idPrivezList);
		}
		if (idDn != null && Boolean.TRUE.equals(copyServicesFromOffer)) {
			createSamplesFromOfferServices(contract, idDn);
		}
		return contract;
	}

	/**
	 * The contract takes its owner and idPlovila from the MDeNa offer and defaults for the rest.
	 * It is saved through insertOrUpdateContract without the owner, date and overlap checks, and
	 * the flush there gives it the id that is linked to the offer and to the copied samples.
	 */
	public MPogodbe createContractWithSamplesFromOffer(MarinaProxy marinaProxy, Long idDn) {
		MDeNa offer = em.find(MDeNa.class, idDn);
		MPogodbe contract = new MPogodbe();
		setDefaultContractValues(marinaProxy, contract);
		contract.setIdLastnika(offer.getIdLastnika());
		contract.setIdPlovila(offer.getIdPlovila());
		insertOrUpdateContract(marinaProxy, contract);
		offer.setIdPogodbe(contract.getIdPogodbe());
		createSamplesFromOfferServices(contract, idDn);
		return contract;
	}

	/**
	 * Each MStoritve of the offer becomes one MVzorciPs on the contract, in idStoritve order, with
	 * the price, tax and value fields copied one by one. tecajp goes to tecaj, and a service
	 * without datumOd starts on the contract's datumZacetka converted to Date.
	 */
	private void createSamplesFromOfferServices(MPogodbe contract, Long idDn) {
		for (MStoritve service : em.createQuery("SELECT s FROM MStoritve s WHERE s.idDn = :idDn ORDER BY s.idStoritve", MStoritve.class)
				.setParameter("idDn", idDn).getResultList()) {
			MVzorciPs sample = new MVzorciPs();
			sample.setIdPogodbe(contract.getIdPogodbe());
			sample.setStoritev(service.getStoritev());
			sample.setKolicina(service.getKolicina());
			sample.setBrutoCena(service.getBrutoCena());
			sample.setNetoCena(service.getNetoCena());
			sample.setDavek(service.getDavek());
			sample.setIdDavek(service.getIdDavek());
			sample.setPopust(service.getPopust());
			sample.setKat(service.getKat());
			sample.setTimekat(service.getTimekat());
			sample.setValuta(service.getValuta());
			sample.setDomacaValuta(service.getDomacaValuta());
			sample.setTecaj(service.getTecajp());
			sample.setKomentar(service.getKomentar());
			sample.setUserComment(service.getUserComment());
			sample.setBrutoDomacaVrednost(service.getBrutoDomacaVrednost());
			sample.setNetoDomacaVrednost(service.getNetoDomacaVrednost());
			sample.setIdPrivez(service.getIdPrivez());
			sample.setDatumZacetka(service.getDatumOd() != null ? service.getDatumOd() : DateUtils.convertLocalDateToDate(contract.getDatumZacetka()));
			sample.setDatumKonca(service.getDatumDo());
			em.persist(sample);
		}
	}

	/**
	 * Uses the secure server address and falls back to the plain one when that is null or empty.
	 * Trailing slashes are stripped before /portal/ is added, so an address ending in any number
	 * of slashes gets exactly one. The query carries the signature action, the contract type, the
	 * contract's id hash and the cc token flag, where a null requestCcToken gives false.
	 */
	public String createUrlAddressForContractSignature(MarinaProxy marinaProxy, MPogodbe contract, Boolean requestCcToken) {
		String address = StringUtils.emptyIfNull(settings.getApplicationServerAddressSecure(false));
		if (address.isEmpty()) {
			address = StringUtils.emptyIfNull(settings.getApplicationServerAddress(false));
		}
		return address.replaceAll("/+$", "") + "/portal/?" + URLParam.ACTION.getName() + "=" + URLParamActionType.SIGNATURE.getCode() + "&"
				+ URLParam.TYPE.getName() + "=" + URLParamType.CONTRACT.getCode() + "&" + URLParam.HASH.getName() + "=" + getIdHash(contract.getIdPogodbe())
				+ "&" + URLParam.CC_TOKEN.getName() + "=" + Boolean.TRUE.equals(requestCcToken);
	}

	/**
	 * Contracts of the idPlovila and owner that have not ended by today and have no
	 * datumPrekinitve on or before today, including ones that start later, ordered by start.
	 */
	public List<MPogodbe> getAllActiveAndFutureContractsForVesselAndOwner(Long idPlovila, Long idLastnika) {
		LocalDate today = LocalDate.now();
		return em.createQuery("SELECT m FROM MPogodbe m WHERE m.idPlovila = :idPlovila AND m.idLastnika = :idLastnika"
				+ " AND (m.datumKonca IS NULL OR m.datumKonca >= :today) AND (m.datumPrekinitve IS NULL OR m.datumPrekinitve > :today)"
				+ " ORDER BY m.datumZacetka", MPogodbe.class).setParameter("idPlovila", idPlovila).setParameter("idLastnika", idLastnika)
				.setParameter("today", today).getResultList();
	}

	// the current one has started; the later ones are the dialog's future contracts
	public MPogodbe getLastInsertedOpenOrActiveContractForVesselAndOwner(Long idPlovila, Long idLastnika) {
		// Unlike the list above, this also requires a start on or before today. Of several
		// matches, only the one with the highest idPogodbe is fetched.
		return EjbChecks.first(em.createQuery("SELECT m FROM MPogodbe m WHERE m.idPlovila = :idPlovila AND m.idLastnika = :idLastnika"
				+ " AND (m.datumZacetka IS NULL OR m.datumZacetka <= :today) AND (m.datumKonca IS NULL OR m.datumKonca >= :today) AND (m.datumPrekinitve IS NULL OR m.datumPrekinitve > :today)"
				+ " ORDER BY m.idPogodbe DESC", MPogodbe.class).setParameter("idPlovila", idPlovila).setParameter("idLastnika", idLastnika)
				.setParameter("today", LocalDate.now()).setMaxResults(1).getResultList());
	}

	/**
	 * First finds contracts on the given idPrivez values that have a blockOutFrom within the
	 * range, then loads each one's VContractBerth row by idPogodbe and copies the block-out dates
	 * onto it. Contracts without such a row are left out. Null dates drop their bound, and a null
	 * or empty id list returns empty without querying.
	 */
	public List<VContractBerth> getAllContractBlockOutsWithBerthsByBerthIdListAndDateRange(List<Long> idPrivezList, LocalDate dateFrom, LocalDate dateTo) {
		if (idPrivezList == null || idPrivezList.isEmpty()) {
			return new ArrayList<>();
		}
		List<MPogodbe> blockOuts = em.createQuery("SELECT m FROM MPogodbe m WHERE m.idPrivez IN :ids AND m.blockOutFrom IS NOT NULL"
				+ " AND (:dateTo IS NULL OR m.blockOutFrom <= :dateTo) AND (:dateFrom IS NULL OR m.blockOutTo IS NULL OR m.blockOutTo >= :dateFrom)",
				MPogodbe.class).setParameter("ids", idPrivezList).setParameter("dateFrom", dateFrom).setParameter("dateTo", dateTo).getResultList();
		List<VContractBerth> result = new ArrayList<>();
		for (MPogodbe blockOut : blockOuts) {
			VContractBerth berth = em.find(VContractBerth.class, blockOut.getIdPogodbe());
			if (berth != null) {
				berth.setBlockOutFrom(blockOut.getBlockOutFrom());
				berth.setBlockOutTo(blockOut.getBlockOutTo());
				result.add(berth);
			}
		}
		return result;
	}

	public List<VContractBerth> getAllContractsWithBerthsByBerthIdListAndDateRange(List<Long> idPrivezList, LocalDate dateFrom, LocalDate dateTo) {
		if (idPrivezList == null || idPrivezList.isEmpty()) {
			return new ArrayList<>();
		}
		return contractBerths("v.idPrivez IN :ids AND ", dateFrom, dateTo).setParameter("ids", idPrivezList).getResultList();
	}

	public List<VContractBerth> getAllContractsWithBerthsByDateRange(LocalDate dateFrom, LocalDate dateTo) {
		// Same range test, limited to rows that have an idPrivez.
		return contractBerths("v.idPrivez IS NOT NULL AND ", dateFrom, dateTo).getResultList();
	}

	/**
	 * The condition is pasted in front and must end with "AND ". A contract meets the range unless
	 * it starts after dateTo, ended before dateFrom, or was cut off on or before dateFrom, and
	 * null bounds are dropped. Rows are ordered by idPrivez, then start.
	 */
	private TypedQuery<VContractBerth> contractBerths(String condition, LocalDate dateFrom, LocalDate dateTo) {
		return em.createQuery("SELECT v FROM VContractBerth v WHERE " + condition + "(:dateTo IS NULL OR v.datumZacetka <= :dateTo)"
				+ " AND (:dateFrom IS NULL OR v.datumKonca IS NULL OR v.datumKonca >= :dateFrom)"
				+ " AND (:dateFrom IS NULL OR v.datumPrekinitve IS NULL OR v.datumPrekinitve > :dateFrom) ORDER BY v.idPrivez, v.datumZacetka",
				VContractBerth.class).setParameter("dateFrom", dateFrom).setParameter("dateTo", dateTo);
	}

	public List<VPogodbe> getAllNonCancelledContractsByIdMasterList(List<Long> idMasterList) {
		if (idMasterList == null || idMasterList.isEmpty()) {
			return new ArrayList<>();
		}
		// Keeps VPogodbe rows under the given idMaster values whose MPogodbe has no
		// datumPrekinitve, so a contract with any cancellation date, even a later one, is left
		// out.
		return em.createQuery("SELECT v FROM VPogodbe v WHERE v.idMaster IN :ids AND v.idPogodbe IN (SELECT m.idPogodbe FROM MPogodbe m"
				+ " WHERE m.datumPrekinitve IS NULL) ORDER BY v.datumZacetka", VPogodbe.class).setParameter("ids", idMasterList).getResultList();
	}

	public List<VPogodbe> getAllOwnerContractsOnStorageBerthByBerthAndDateRange(Long idPrivez, LocalDate dateFrom, LocalDate dateTo) {
		return storageContracts("v.idPrivez = :idPrivez AND ", dateFrom, dateTo).setParameter("idPrivez", idPrivez).getResultList();
	}

	public List<VPogodbe> getAllOwnerContractsOnStorageBerthByDateRange(LocalDate dateFrom, LocalDate dateTo) {
		return storageContracts("", dateFrom, dateTo).getResultList();
	}

	/**
	 * The condition goes before the idPrivez test and, when not empty, must end with "AND ". Only
	 * rows whose idPrivez belongs to an Nnprivez whose Nnobjekt has storage set to the YES value
	 * are kept, and datumPrekinitve is not tested here.
	 */
	private TypedQuery<VPogodbe> storageContracts(String condition, LocalDate dateFrom, LocalDate dateTo) {
		return em.createQuery("SELECT v FROM VPogodbe v WHERE " + condition + "v.idPrivez IN (SELECT n.idPrivez FROM Nnprivez n, Nnobjekt o"
				+ " WHERE n.objekt = o.sifra AND o.storage = :yes) AND (:dateTo IS NULL OR v.datumZacetka <= :dateTo)"
				+ " AND (:dateFrom IS NULL OR v.datumKonca IS NULL OR v.datumKonca >= :dateFrom) ORDER BY v.datumZacetka", VPogodbe.class)
				.setParameter("yes", YesNoKey.YES.engVal()).setParameter("dateFrom", dateFrom).setParameter("dateTo", dateTo);
	}

	public LocalDate getContractsEndDate(LocalDate datumKonca) {
		// A null end date is read as one year from today; a set one is returned unchanged.
		return datumKonca != null ? datumKonca : LocalDate.now().plusYears(1);
	}

	/**
	 * Prefers predvideniDatumKonca, then datumKonca, and otherwise takes the day before the
	 * start's anniversary: a start on 1 March gives the last day of February a year later. No
	 * start gives null.
	 */
	public LocalDate getContractsExpectedEndDate(MPogodbe contract) {
		if (contract.getPredvideniDatumKonca() != null) {
			return contract.getPredvideniDatumKonca();
		}
		if (contract.getDatumKonca() != null) {
			return contract.getDatumKonca();
		}
		return contract.getDatumZacetka() == null ? null : contract.getDatumZacetka().plusYears(1).minusDays(1);
	}

	public void removeContractLocation(MarinaProxy marinaProxy, Long idPogodbe) throws CheckException {
		MPogodbe contract = getContract(idPogodbe);
		EjbChecks.required(marinaProxy, contract, "CONTRACT");
		// Only a row with an idMaster may be removed; a contract without one is refused.
		if (contract.getIdMaster() == null) {
			throw new CheckException(marinaProxy.getTranslation("ONLY_CONTRACT_LOCATION_CAN_BE_REMOVED"));
		}
		em.remove(contract);
	}

	/**
	 * A missing contract is ignored without error. A typed comment wins over the generated one,
	 * and the chosen text is appended to any existing komentar on a new line. The managed contract
	 * is then marked approved with the initials and today's date.
	 */
	public void saveContractQuoteAcceptanceData(MarinaProxy marinaProxy, ContractQuoteAcceptanceData data) {
		MPogodbe contract = getContract(data.getIdPogodbe());
		if (contract == null) {
			return;
		}
		String comment = StringUtils.isNotBlank(data.getComment()) ? data.getComment() : data.getGeneratedComment();
		if (StringUtils.isNotBlank(comment)) {
			contract.setKomentar(StringUtils.isBlank(contract.getKomentar()) ? comment : contract.getKomentar() + "\n" + comment);
		}
		contract.setApproved(YesNoKey.YES.engVal());
		contract.setApprovedBy(data.getInitials());
		contract.setApprovedOn(LocalDate.now());
	}

	/**
	 * Each field is set only when null: datumSklenitve and datumZacetka become today, the location
	 * becomes the session's, and the status comes from the DEFAULT_CONTRACT_STATUS setting.
	 */
	public void setDefaultContractValues(MarinaProxy marinaProxy, MPogodbe contract) {
		if (contract.getDatumSklenitve() == null) {
			contract.setDatumSklenitve(LocalDate.now());
		}
		if (contract.getDatumZacetka() == null) {
			contract.setDatumZacetka(LocalDate.now());
		}
		if (contract.getNnlocationId() == null) {
			contract.setNnlocationId(marinaProxy.getLocationId());
		}
		if (contract.getStatus() == null) {
			contract.setStatus(settings.getMarinaMarinaStringSetting(SNastavitveNaziv.DEFAULT_CONTRACT_STATUS));
		}
	}

	/**
	 * The upgrade date must fall after the old start and not after the old end, so a date equal to
	 * the start is refused and one equal to the end passes. The old contract is cut off on that
	 * date and flushed. Then a new contract is persisted that copies the old one, takes
	 * selectedBoatId when set, starts on that date and keeps the old end.
	 */
	public void createUpgradeOrDowngradeForContract(MarinaProxy marinaProxy, ContractUpgradeData data) throws CheckException {
		MPogodbe old = getContract(data.getIdPogodbe());
		EjbChecks.required(marinaProxy, old, "CONTRACT");
		EjbChecks.required(marinaProxy, data.getUpgradeDate(), "DATUM_ZACETKA");
		if ((old.getDatumZacetka() != null && !data.getUpgradeDate().isAfter(old.getDatumZacetka()))
				|| (old.getDatumKonca() != null && data.getUpgradeDate().isAfter(old.getDatumKonca()))) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_INPUT"));
		}
		MPogodbe upgrade = new MPogodbe();
		upgrade.setIdLastnika(old.getIdLastnika());
		upgrade.setNPogodbe(old.getNPogodbe());
		upgrade.setIdPlovila(data.getSelectedBoatId() != null ? data.getSelectedBoatId() : old.getIdPlovila());
		upgrade.setIdPrivez(old.getIdPrivez());
		upgrade.setNnlocationId(old.getNnlocationId());
		upgrade.setTipPogodbe(old.getTipPogodbe());
		upgrade.setStatus(old.getStatus());
		upgrade.setDatumSklenitve(LocalDate.now());
		upgrade.setDatumZacetka(data.getUpgradeDate());
		upgrade.setDatumKonca(old.getDatumKonca());
		upgrade.setKomentar(old.getKomentar());
		old.setDatumPrekinitve(data.getUpgradeDate());
		em.flush();
		insertOrUpdateContract(marinaProxy, upgrade);
	}

	/**
	 * Needs an annual contract with a start and an end, using the expected end when datumKonca is
	 * missing. It refuses to run when any contract already names it as idMaster. It then adds one
	 * child per calendar year, each clipped to the annual span. Example: an annual contract from 1
	 * April to 31 March gives two children, 1 April to 31 December and 1 January to 31 March.
	 */
	public void createSeasonalContractLocationsFromAnnualContract(MarinaProxy marinaProxy, Long idPogodbe) throws CheckException {
		MPogodbe annual = getContract(idPogodbe);
		EjbChecks.required(marinaProxy, annual, "CONTRACT");
		if (!annual.isAnnual()) {
			throw new CheckException(marinaProxy.getTranslation("CONTRACT_IS_NOT_ANNUAL"));
		}
		EjbChecks.required(marinaProxy, annual.getDatumZacetka(), "DATE_FROM");
		LocalDate end = annual.getDatumKonca() != null ? annual.getDatumKonca() : getContractsExpectedEndDate(annual);
		EjbChecks.required(marinaProxy, end, "DATE_TO");
		if (em.createQuery("SELECT COUNT(p) FROM MPogodbe p WHERE p.idMaster = :id", Long.class).setParameter("id", idPogodbe).getSingleResult() > 0) {
			throw new CheckException(marinaProxy.getTranslation("SEASONAL_CONTRACT_LOCATIONS_ALREADY_EXIST"));
		}
		for (int year = annual.getDatumZacetka().getYear(); year <= end.getYear(); year++) {
			LocalDate from = LocalDate.of(year, 1, 1).isBefore(annual.getDatumZacetka()) ? annual.getDatumZacetka() : LocalDate.of(year, 1, 1);
			LocalDate to = LocalDate.of(year, 12, 31).isAfter(end) ? end : LocalDate.of(year, 12, 31);
			MPogodbe season = new MPogodbe();
			// Defaults run first and are then overwritten by the annual contract's values, so only
			// datumSklenitve keeps its default of today.
			setDefaultContractValues(marinaProxy, season);
			season.setIdMaster(idPogodbe);
			season.setIdLastnika(annual.getIdLastnika());
			season.setNPogodbe(annual.getNPogodbe());
			season.setIdPlovila(annual.getIdPlovila());
			season.setIdPrivez(annual.getIdPrivez());
			season.setNnlocationId(annual.getNnlocationId());
			season.setTipPogodbe(annual.getTipPogodbe());
			season.setStatus(annual.getStatus());
			season.setDatumZacetka(from);
			season.setDatumKonca(to);
			em.persist(season);
		}
	}
}
