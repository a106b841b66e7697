package si.galsavo.mm.ejb;

import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.PersistenceException;
import si.galsavo.mm.exceptions.InternalException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.data.RangeData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNncenmar;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.OpenServicesSumViewData;

/**
 * Services (MStoritve) and their prices. A service is open while its invoice number NRacuna is
 * null or empty, and the checks here refuse to change or remove an invoiced one.
 */
@Stateless
@LocalBean
public class ServicesEJB extends BaseEJB {

	@EJB
	SettingsEJB settings;

	/**
	 * The filter goes through filter() here as in the list methods, so the count and the pages
	 * agree.
	 */
	public Long getMStoritveFilterResultsCount(MarinaProxy marinaProxy, VStoritve filter) {
		return countFilterResults(VStoritve.class, filter(filter));
	}

	/**
	 * Invoiced or not invoiced services, as the filter asks, and the search's conditions that are not columns of the view: the
	 * days (a service with an end date by its period, one without by its start day), the owner's name, chosen service codes,
	 * services and kinds, the code filter, work order statuses, and services whose invoice is not reversed.
	 */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (!(filter instanceof VStoritve)) {
			return list;
		}
		VStoritve f = (VStoritve) filter;
		Expression<String> number = root.get("NRacuna");
		// A null invoiced flag adds no condition.
		Predicate invoiced = cb.and(cb.isNotNull(number), cb.notEqual(number, ""));
		if (f.getmStoritveInvoiced() != null) {
			list.add(f.getmStoritveInvoiced() ? invoiced : cb.not(invoiced));
		}
		Expression<LocalDate> dateFrom = root.get("datumOd");
		// This is an overlap test. With a from date of the 10th, a service running from the 1st to
		// the 12th passes, but one on the 5th with no end date does not.
		when(list, f.getDateFromFilter() != null, () -> cb.greaterThanOrEqualTo(cb.coalesce(root.get("datumDo"), dateFrom), f.getDateFromFilter()));
		// Only the start is compared with the to date, so a service that starts by then passes
		// whatever its end.
		when(list, f.getDateToFilter() != null, () -> cb.lessThanOrEqualTo(dateFrom, f.getDateToFilter()));
		list.addAll(narrowing(cb, root, "owner", f.getOwnerFilter(), "storitev", f.getStoritevList(), "idStoritve", f.getIdStoritveList(),
				"vrsta", f.getmStoritveVrstaList()));
		if (f.getNnstomarFilter() != null) {
			List<String> codes = em.createQuery("SELECT m.sifra FROM MNnstomar m WHERE m.filter = :filter", String.class)
					.setParameter("filter", f.getNnstomarFilter()).getResultList();
			// An unknown filter code gives a condition that is always false, so nothing matches
			// instead of the filter being dropped. This also avoids an empty IN list.
			list.add(codes.isEmpty() ? cb.disjunction() : root.get("storitev").in(codes));
		}
		if (f.getmDeNaStatusIncludeList() != null && !f.getmDeNaStatusIncludeList().isEmpty()) {
			List<Long> orders = workOrdersInStatuses(f.getmDeNaStatusIncludeList());
			list.add(orders.isEmpty() ? cb.disjunction() : root.get("idDn").in(orders));
		}
		if (f.getmDeNaStatusExcludeList() != null && !f.getmDeNaStatusExcludeList().isEmpty()) {
			List<Long> orders = workOrdersInStatuses(f.getmDeNaStatusExcludeList());
			// Services without a work order stay in. When no work order has these statuses,
			// nothing is excluded.
			when(list, !orders.isEmpty(), () -> cb.or(cb.isNull(root.get("idDn")), cb.not(root.get("idDn").in(orders))));
		}
		Predicate notReversed = cb.equal(root.get("mStoritveHideCancelled"), YesNoKey.YES.engVal());
		when(list, Boolean.TRUE.equals(f.getmStoritveNotReversed()), () -> notReversed);
		when(list, Boolean.TRUE.equals(f.getmStoritveInvoicedAndNotReversed()), () -> cb.and(invoiced, notReversed));
		return list;
	}

	private List<Long> workOrdersInStatuses(List<String> statuses) {
		return em.createQuery("SELECT d.idDn FROM MDeNa d WHERE d.status IN :statuses", Long.class).setParameter("statuses", statuses).getResultList();
	}

	/**
	 * With hide cancelled set to NO, the search uses a new VStoritve built from the filter with
	 * that field cleared, so cancelled services are shown too. The caller's filter keeps its NO.
	 */
	private static VStoritve filter(VStoritve filter) {
		if (filter == null || !YesNoKey.NO.engVal().equals(filter.getmStoritveHideCancelled())) {
			return filter;
		}
		VStoritve all = new VStoritve(filter);
		all.setmStoritveHideCancelled(null);
		return all;
	}

	/** A filter whose doNotfilterByOwner is set does not narrow by the owner. */
	@Override
	protected boolean notNarrowing(Object filter, String attribute, Object value) {
		return "idLastnika".equals(attribute) && filter instanceof VStoritve && Boolean.TRUE.equals(((VStoritve) filter).getDoNotfilterByOwner());
	}

	/**
	 * This kind is used both to make a hash and to read one, so changing it breaks hashes already
	 * handed out.
	 */
	static final String HASH_KIND = "MSTORITVE";
	private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);
	/**
	 * This text is appended to queries on alias s. Updates that carry it leave invoiced services
	 * as they are.
	 */
	private static final String OPEN = " AND (s.NRacuna IS NULL OR s.NRacuna = '')";

	public MStoritve getMStoritve(Long idStoritve) {
		// A null id returns null rather than reaching EntityManager.find, which rejects a null
		// key.
		return idStoritve == null ? null : em.find(MStoritve.class, idStoritve);
	}

	public String getIdHash(Long idStoritve) {
		return EjbChecks.idHash(HASH_KIND, idStoritve);
	}

	public MStoritve getServiceByIdHash(String idHash) {
		return getMStoritve(EjbChecks.idFromHash(HASH_KIND, idHash));
	}

	private static boolean isInvoiced(MStoritve service) {
		return StringUtils.isNotBlank(service.getNRacuna());
	}

	public void assignOwnerAndBoatToWorkOrderServices(MarinaProxy marinaProxy, Long idDn, Long idLastnika, Long idPlovila) {
		// Only the work order's open services get the new owner and boat; invoiced ones keep
		// theirs.
		em.createQuery("UPDATE MStoritve s SET s.idLastnika = :idLastnika, s.idPlovila = :idPlovila WHERE s.idDn = :idDn" + OPEN)
				.setParameter("idLastnika", idLastnika).setParameter("idPlovila", idPlovila).setParameter("idDn", idDn).executeUpdate();
	}

	public void assignOwnerSignatureToWorkOrderServices(MarinaProxy marinaProxy, Long idDn, Long idSignature) {
		// Unlike the owner update, this one also reaches invoiced services, and it stamps them
		// with today's date.
		em.createQuery("UPDATE MStoritve s SET s.idOwnerSignature = :idSignature, s.ownerSignatureDate = :today WHERE s.idDn = :idDn")
				.setParameter("idSignature", idSignature).setParameter("today", LocalDate.now()).setParameter("idDn", idDn).executeUpdate();
	}

	/**
	 * The percentage discounts apply one after another, and then the per-unit discounts are
	 * subtracted. A null counts as zero, and the result is not rounded. For example, 100 net with
	 * 10% and 5% off gives 100 × 0.9 × 0.95 = 85.5, and minus 2 per unit gives 83.5.
	 */
	public BigDecimal getNetoUnitFinalPriceForService(MStoritve service) {
		BigDecimal price = nz(service.getNetoCena());
		for (BigDecimal discount : new BigDecimal[] { service.getPopust(), service.getPopust1(), service.getPopust2() }) {
			price = price.multiply(BigDecimal.ONE.subtract(nz(discount).divide(HUNDRED, 10, RoundingMode.HALF_UP)));
		}
		return price.subtract(nz(service.getDiscountByUnit())).subtract(nz(service.getDiscountByUnit1())).subtract(nz(service.getDiscountByUnit2()));
	}

	public BigDecimal getBrutoUnitFinalPriceForService(MStoritve service) {
		return withTax(getNetoUnitFinalPriceForService(service), service.getDavek());
	}

	/**
	 * A null tax leaves the value unchanged; 22 multiplies it by 1.22.
	 */
	private static BigDecimal withTax(BigDecimal value, BigDecimal taxPercent) {
		return value.multiply(BigDecimal.ONE.add(nz(taxPercent).divide(HUNDRED, 10, RoundingMode.HALF_UP)));
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Units are rounded to 4 places and totals to 2, with both taken from the unrounded unit price
	 * so the rounding does not compound. For example, a net unit of 83.5 at 22% gives a gross unit
	 * of 101.87, and a quantity of 3 gives 250.50 net and 305.61 gross.
	 */
	public void calculateBrutoAndNetoServiceValue(MarinaProxy marinaProxy, MStoritve service) {
		BigDecimal quantity = nz(service.getKolicina());
		BigDecimal netoUnit = getNetoUnitFinalPriceForService(service);
		BigDecimal brutoUnit = withTax(netoUnit, service.getDavek());
		service.setNetoCenaUnitFinal(netoUnit.setScale(4, RoundingMode.HALF_UP));
		service.setBrutoCenaUnitFinal(brutoUnit.setScale(4, RoundingMode.HALF_UP));
		service.setNetoCenaFinal(netoUnit.multiply(quantity).setScale(2, RoundingMode.HALF_UP));
		service.setBrutoCenaFinal(brutoUnit.multiply(quantity).setScale(2, RoundingMode.HALF_UP));
		service.setNetoDomacaVrednost(service.getNetoCenaFinal());
		service.setBrutoDomacaVrednost(service.getBrutoCenaFinal());
		service.setBrutoCena(withTax(nz(service.getNetoCena()), service.getDavek()).setScale(4, RoundingMode.HALF_UP));
		service.setBrutoServiceValueFromNetoWithoutDiscounts(withTax(nz(service.getNetoCena()).multiply(quantity), service.getDavek())
				.setScale(2, RoundingMode.HALF_UP));
		service.setPopustBrutoDomacaValuta(getPopustBrutoDomacaValutaValueFromService(service));
		// the service form keeps the net unit price as its stored amount and reopens the service from it
		service.setZnesek(service.getNetoCena());
		// A null or zero exchange rate leaves the foreign prices null, so there is never a
		// division by zero.
		BigDecimal rate = service.getTecajp() == null || service.getTecajp().signum() == 0 ? null : service.getTecajp();
		service.setNetoTujaCena(rate == null ? null : netoUnit.divide(rate, 4, RoundingMode.HALF_UP));
		service.setBrutoTujaCena(rate == null ? null : brutoUnit.divide(rate, 4, RoundingMode.HALF_UP));
	}

	public BigDecimal getPopustBrutoDomacaValutaValueFromService(MStoritve service) {
		BigDecimal quantity = nz(service.getKolicina());
		BigDecimal withoutDiscounts = withTax(nz(service.getNetoCena()).multiply(quantity), service.getDavek());
		// This is the gross total without discounts minus the gross total with them. For example,
		// a net of 100 × 3 at 22% is 366.00, minus 305.61 gives 60.39.
		return withoutDiscounts.subtract(getBrutoUnitFinalPriceForService(service).multiply(quantity)).setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * The check comes first because the calculation changes the passed entity, so a refused
	 * service is left as it came. After a persist, flush runs the insert right away.
	 */
	public void checkAndInsertOrUpdateMStoritve(MarinaProxy marinaProxy, MStoritve service, MStoritve original) throws CheckException {
		checkService(marinaProxy, service);
		calculateBrutoAndNetoServiceValue(marinaProxy, service);
		if (service.getIdStoritve() == null) {
			// a service entered on its own (not from a contract, work order or offer) is a plain service, which the invoice generator offers
			if (service.getVrsta() == null) {
				service.setVrsta(MStoritve.Vrsta.SERVICE.getCode());
			}
			em.persist(service);
			em.flush();
		} else {
			em.merge(service);
		}
	}

	/**
	 * The tax must be known before the net price can be derived from the gross price. For example,
	 * 122 at 22% gives a net of 100.000000.
	 */
	public void checkAndInsertOrUpdateServiceOnMassInput(MarinaProxy marinaProxy, MStoritve service) throws CheckException, InternalException {
		// The mass input row holds datum, idLastnikaOrg and price (gross unit price).
		EjbChecks.required(marinaProxy, service.getPrice(), "PRICE");
		service.setIdLastnika(service.getIdLastnikaOrg());
		service.setDatumOd(service.getDatum());
		if (service.getKolicina() == null) {
			service.setKolicina(BigDecimal.ONE);
		}
		setTaxValuesForService(service);
		if (service.getPrice() != null) {
			service.setNetoCena(service.getPrice().divide(withTax(BigDecimal.ONE, service.getDavek()), 6, RoundingMode.HALF_UP));
		}
		checkAndInsertOrUpdateMStoritve(marinaProxy, service, null);
		// Persistence failures reach the caller as an InternalException with a translated message.
		try {
			em.flush();
		} catch (PersistenceException e) {
			throw new InternalException(marinaProxy.getTranslation("INTERNAL_ERROR"), e);
		}
	}

	/**
	 * The owner is required except on an asset's work order. A to date equal to the from date is
	 * allowed.
	 */
	private void checkService(MarinaProxy marinaProxy, MStoritve service) throws CheckException {
		EjbChecks.required(marinaProxy, service.getStoritev(), "SERVICE");
		// an asset's work order has no payer, nor have its services
		MDeNa workOrder = service.getIdDn() == null ? null : em.find(MDeNa.class, service.getIdDn());
		if (workOrder == null || workOrder.getIdAsset() == null) {
			EjbChecks.required(marinaProxy, service.getIdLastnika(), "OWNER");
		}
		EjbChecks.required(marinaProxy, service.getDatumOd(), "DATE_FROM");
		EjbChecks.required(marinaProxy, service.getKolicina(), "KOLICINA");
		if (service.getDatumDo() != null && service.getDatumDo().before(service.getDatumOd())) {
			throw new CheckException(marinaProxy.getTranslation("DATE_TO_BEFORE_DATE_FROM"));
		}
		// The stored copy decides whether the service is invoiced, so clearing NRacuna on the
		// incoming object does not get past this check.
		MStoritve stored = getMStoritve(service.getIdStoritve());
		if (stored != null && isInvoiced(stored)) {
			throw new CheckException(marinaProxy.getTranslation("INVOICED_SERVICE_CANNOT_BE_CHANGED"));
		}
	}

	public void checkMStoritveBeforeRemoval(MarinaProxy marinaProxy, Long idStoritve) throws CheckException {
		MStoritve service = getMStoritve(idStoritve);
		if (service != null && isInvoiced(service)) {
			throw new CheckException(marinaProxy.getTranslation("INVOICED_SERVICE_CANNOT_BE_CHANGED"));
		}
	}

	/**
	 * An unknown id passes the check and removes nothing.
	 */
	public void removeMStoritve(MarinaProxy marinaProxy, Long idStoritve) throws CheckException {
		checkMStoritveBeforeRemoval(marinaProxy, idStoritve);
		MStoritve service = getMStoritve(idStoritve);
		if (service != null) {
			em.remove(service);
		}
	}

	public void updateMStoritve(MarinaProxy marinaProxy, MStoritve service) {
		em.merge(service);
	}

	public void completeService(MarinaProxy marinaProxy, Long idStoritve) {
		MStoritve service = getMStoritve(idStoritve);
		if (service != null) {
			service.setComplete(HUNDRED.toPlainString());
		}
	}

	/**
	 * Counts the open services of the announcement's own service and its work order; without a
	 * work order, only its own service. A null or unknown id gives 0.
	 */
	public Long countOpenServicesForNajave(Long idNajave) {
		Najave najave = idNajave == null ? null : em.find(Najave.class, idNajave);
		if (najave == null) {
			return 0L;
		}
		return em.createQuery("SELECT COUNT(s) FROM MStoritve s WHERE (s.idStoritve = :idStoritve OR (:idDn IS NOT NULL AND s.idDn = :idDn))" + OPEN,
				Long.class).setParameter("idStoritve", najave.getIdStoritve()).setParameter("idDn", najave.getIdDn()).getSingleResult();
	}

	public boolean doesAnyOpenServicesExistForOwnerOnOtherVessels(Long idLastnika, Long idPlovila) {
		// Services without a boat never count.
		return em.createQuery("SELECT COUNT(s) FROM MStoritve s WHERE s.idLastnika = :idLastnika AND s.idPlovila IS NOT NULL AND s.idPlovila <> :idPlovila"
				+ OPEN, Long.class).setParameter("idLastnika", idLastnika).setParameter("idPlovila", idPlovila).getSingleResult() > 0;
	}

	public List<MStoritve> getAllOpenServicesForVesselAndOwner(Long idPlovila, Long idLastnika) {
		return em.createQuery("SELECT s FROM MStoritve s WHERE s.idPlovila = :idPlovila AND s.idLastnika = :idLastnika" + OPEN + " ORDER BY s.datumOd",
				MStoritve.class).setParameter("idPlovila", idPlovila).setParameter("idLastnika", idLastnika).getResultList();
	}

	public List<MStoritve> getAllOpenServicesForWorkOrder(Long idDn, List<String> serviceCodes) {
		// An empty code list returns an empty list without running a query, which avoids an empty
		// IN.
		if (serviceCodes == null || serviceCodes.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT s FROM MStoritve s WHERE s.idDn = :idDn AND s.storitev IN :codes" + OPEN + " ORDER BY s.datumOd", MStoritve.class)
				.setParameter("idDn", idDn).setParameter("codes", serviceCodes).getResultList();
	}

	public List<MStoritve> getAllOpenServiceWithAutoPriceForBoatAndOwnerByDateTo(MarinaProxy marinaProxy, Long idPlovila, Long idLastnika, LocalDate date) {
		// Both the English and the Slovene yes mark auto pricing. Services without an end date
		// always qualify.
		return em.createQuery("SELECT s FROM MStoritve s WHERE s.idPlovila = :idPlovila AND s.idLastnika = :idLastnika AND s.auto IN :yes"
				+ " AND (s.datumDo IS NULL OR s.datumDo >= :date)" + OPEN + " ORDER BY s.datumOd", MStoritve.class).setParameter("idPlovila", idPlovila)
				.setParameter("idLastnika", idLastnika).setParameter("yes", Arrays.asList(YesNoKey.YES.engVal(), YesNoKey.YES.sloVal()))
				.setParameter("date", DateUtils.convertLocalDateToDate(date)).getResultList();
	}

	/**
	 * Returns the stored service when there is one. Otherwise it returns a new one filled from the
	 * view, which is not persisted.
	 */
	public MStoritve getMStoritveFromVStoritve(VStoritve vStoritve) {
		MStoritve service = getMStoritve(vStoritve.getIdStoritve());
		if (service != null) {
			return service;
		}
		service = new MStoritve();
		service.setIdLastnika(vStoritve.getIdLastnika());
		service.setIdPlovila(vStoritve.getIdPlovila());
		service.setIdDn(vStoritve.getIdDn());
		service.setStoritev(vStoritve.getStoritev());
		service.setNnlocationId(vStoritve.getNnlocationId());
		service.setDatumOd(vStoritve.getDatumOd() == null ? null : DateUtils.convertLocalDateToDate(vStoritve.getDatumOd()));
		service.setDatumDo(vStoritve.getDatumDo() == null ? null : DateUtils.convertLocalDateToDate(vStoritve.getDatumDo()));
		return service;
	}

	public List<MStoritve> getMStoritveListFromIdStoritveList(MarinaProxy marinaProxy, List<Long> idList) {
		if (idList == null || idList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT s FROM MStoritve s WHERE s.idStoritve IN :ids ORDER BY s.datumOd, s.idStoritve", MStoritve.class)
				.setParameter("ids", idList).getResultList();
	}

	public List<MStoritve> getMStoritveListFromMStoritveViewDataList(MarinaProxy marinaProxy, List<VStoritve> services) {
		return getMStoritveListFromIdStoritveList(marinaProxy, services.stream().map(VStoritve::getIdStoritve).collect(Collectors.toList()));
	}

	public List<VStoritve> getMStoritveResultList(MarinaProxy marinaProxy, VStoritve filter) {
		// Uses the same start 0 and count -1 that the paged overload uses when start and count are
		// null.
		return filterResultList(VStoritve.class, filter(filter), 0, -1, null);
	}

	public List<VStoritve> getMStoritveResultList(MarinaProxy marinaProxy, Integer start, Integer count, VStoritve filter,
			LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VStoritve.class, filter(filter), start == null ? 0 : start, count == null ? -1 : count, sortStates);
	}

	/**
	 * The refund is dated on refundDate, or carries the original dates when that is null. It is
	 * persisted but not flushed.
	 */
	public MStoritve refundService(MarinaProxy marinaProxy, Long idStoritve, Date refundDate) {
		MStoritve refund = negativeCopy(getMStoritve(idStoritve), refundDate);
		calculateBrutoAndNetoServiceValue(marinaProxy, refund);
		em.persist(refund);
		return refund;
	}

	public void doReversalOnService(MarinaProxy marinaProxy, MStoritve service) {
		// Amounts come from the stored service, but the date comes from the passed object's start.
		MStoritve reversal = negativeCopy(getMStoritve(service.getIdStoritve()), service.getDatumOd());
		calculateBrutoAndNetoServiceValue(marinaProxy, reversal);
		em.persist(reversal);
	}

	/**
	 * The amount must be above zero and below the quantity, so the original keeps a positive
	 * remainder. For example, 5 split by 2 leaves 3 and makes a new service of 2. The original is
	 * managed, so its reduced quantity is saved when the transaction commits.
	 */
	public MStoritve createDividedOpenServiceFromExistingService(MarinaProxy marinaProxy, Long idStoritve, BigDecimal amount) throws CheckException {
		MStoritve service = getMStoritve(idStoritve);
		EjbChecks.required(marinaProxy, amount, "KOLICINA");
		if (service == null || isInvoiced(service) || amount.signum() <= 0 || amount.compareTo(nz(service.getKolicina())) >= 0) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_INPUT"));
		}
		MStoritve part = copy(service);
		part.setKolicina(amount);
		service.setKolicina(service.getKolicina().subtract(amount));
		calculateBrutoAndNetoServiceValue(marinaProxy, service);
		calculateBrutoAndNetoServiceValue(marinaProxy, part);
		em.persist(part);
		return part;
	}

	/**
	 * The negated quantity makes every calculated amount negative. For example, a comment "Lift"
	 * on service 42 becomes "Lift (42)".
	 */
	private MStoritve negativeCopy(MStoritve service, Date date) {
		MStoritve copy = copy(service);
		copy.setKolicina(nz(service.getKolicina()).negate());
		copy.setDatum(new Date());
		copy.setDatumOd(date != null ? date : service.getDatumOd());
		copy.setDatumDo(date != null ? date : service.getDatumDo());
		copy.setKomentar(StringUtils.emptyIfNull(service.getKomentar()) + " (" + service.getIdStoritve() + ")");
		return copy;
	}

	/**
	 * No id, invoice number or calculated amounts are copied, so the copy is a new open service
	 * that must be recalculated.
	 */
	private static MStoritve copy(MStoritve service) {
		MStoritve copy = new MStoritve();
		copy.setStoritev(service.getStoritev());
		copy.setVrsta(service.getVrsta());
		copy.setIdLastnika(service.getIdLastnika());
		copy.setIdPlovila(service.getIdPlovila());
		copy.setIdPrivez(service.getIdPrivez());
		copy.setIdDn(service.getIdDn());
		copy.setNnlocationId(service.getNnlocationId());
		copy.setKolicina(service.getKolicina());
		copy.setNetoCena(service.getNetoCena());
		copy.setDavek(service.getDavek());
		copy.setIdDavek(service.getIdDavek());
		copy.setPopust(service.getPopust());
		copy.setPopust1(service.getPopust1());
		copy.setPopust2(service.getPopust2());
		copy.setDiscountByUnit(service.getDiscountByUnit());
		copy.setDiscountByUnit1(service.getDiscountByUnit1());
		copy.setDiscountByUnit2(service.getDiscountByUnit2());
		copy.setValuta(service.getValuta());
		copy.setDomacaValuta(service.getDomacaValuta());
		copy.setTecajp(service.getTecajp());
		copy.setKat(service.getKat());
		copy.setTimekat(service.getTimekat());
		copy.setDatum(service.getDatum());
		copy.setDatumOd(service.getDatumOd());
		copy.setDatumDo(service.getDatumDo());
		copy.setKomentar(service.getKomentar());
		copy.setAuto(service.getAuto());
		copy.setProfitCenter(service.getProfitCenter());
		return copy;
	}

	/**
	 * Only empty fields are filled. The defaults are domestic currency, a rate of 1 and automatic
	 * pricing.
	 */
	public void setDefaultMStoritveValues(MarinaProxy marinaProxy, MStoritve service) {
		if (service.getDatum() == null) {
			service.setDatum(new Date());
		}
		if (service.getDatumOd() == null) {
			service.setDatumOd(DateUtils.convertLocalDateToDate(LocalDate.now()));
		}
		if (service.getKolicina() == null) {
			service.setKolicina(BigDecimal.ONE);
		}
		if (service.getNnlocationId() == null) {
			service.setNnlocationId(marinaProxy.getLocationId());
		}
		if (StringUtils.isBlank(service.getDomacaValuta())) {
			service.setDomacaValuta(YesNoKey.YES.sloVal());
		}
		if (StringUtils.isBlank(service.getValuta())) {
			service.setValuta(settings.getHomeCurrency(false));
		}
		if (service.getTecajp() == null) {
			service.setTecajp(BigDecimal.ONE);
		}
		if (StringUtils.isBlank(service.getAuto())) {
			service.setAuto(YesNoKey.YES.sloVal());
		}
		// a new service's completion is the default the settings give (the same percentage codes)
		BigDecimal completion = settings.getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.DEFAULT_SERVICE_COMPLETION);
		// stripTrailingZeros turns 100.00 into "100", the form completeService writes.
		if (StringUtils.isBlank(service.getComplete()) && completion != null) {
			service.setComplete(completion.stripTrailingZeros().toPlainString());
		}
	}

	public void updateDateFromOnServices(MarinaProxy marinaProxy, List<Long> idList, Date dateFrom) {
		if (idList != null && !idList.isEmpty()) {
			// Only open services get the new date.
			em.createQuery("UPDATE MStoritve s SET s.datumOd = :date WHERE s.idStoritve IN :ids" + OPEN).setParameter("date", dateFrom)
					.setParameter("ids", idList).executeUpdate();
		}
	}

	public void updateDateToOnServices(MarinaProxy marinaProxy, List<Long> idList, Date dateTo) {
		if (idList != null && !idList.isEmpty()) {
			em.createQuery("UPDATE MStoritve s SET s.datumDo = :date WHERE s.idStoritve IN :ids" + OPEN).setParameter("date", dateTo)
					.setParameter("ids", idList).executeUpdate();
		}
	}

	/**
	 * An unknown service code leaves the tax as it is. A code without a tax entry or rate keeps
	 * the code's own rate.
	 */
	public void setTaxValuesForService(MStoritve service) {
		MNnstomar nnstomar = service.getStoritev() == null ? null : em.find(MNnstomar.class, service.getStoritev());
		if (nnstomar == null) {
			return;
		}
		service.setIdDavek(nnstomar.getIdDavek());
		SDavek tax = nnstomar.getIdDavek() == null ? null : EjbChecks.first(em.createQuery("SELECT d FROM SDavek d WHERE d.id = :idDavek", SDavek.class)
				.setParameter("idDavek", nnstomar.getIdDavek()).getResultList());
		service.setDavek(tax != null && tax.getStopnja() != null ? tax.getStopnja() : nnstomar.getDavek());
	}

	/**
	 * The timekat argument wins over the service's own. Of the ranges that contain the day, the
	 * one starting first is returned, and null is returned when none contains it.
	 */
	public RangeData getServiceDateRangeDataFromCategoryForDate(String serviceTimekat, String timekat, Date date) {
		String code = StringUtils.isNotBlank(timekat) ? timekat : serviceTimekat;
		if (StringUtils.isBlank(code) || date == null) {
			return null;
		}
		LocalDate day = DateUtils.convertDateToLocalDate(date);
		MNnkateg category = EjbChecks.first(em.createQuery("SELECT k FROM MNnkateg k WHERE k.sifra = :sifra AND k.datumOd IS NOT NULL AND k.datumDo IS NOT NULL"
				+ " AND k.datumOd <= :day AND k.datumDo >= :day ORDER BY k.datumOd", MNnkateg.class).setParameter("sifra", code).setParameter("day", day)
				.getResultList());
		return category == null ? null
				: new RangeData(DateUtils.convertLocalDateToDate(category.getDatumOd()), DateUtils.convertLocalDateToDate(category.getDatumDo()));
	}

	public MStoritve createServiceFromTemplate(MarinaProxy marinaProxy, ServiceTemplate template, MStoritve param) throws CheckException {
		MStoritve service = serviceFromTemplate(marinaProxy, template, param);
		checkAndInsertOrUpdateMStoritve(marinaProxy, service, null);
		return service;
	}

	/**
	 * Saves without the checks and only when insert is TRUE; a null insert does not save.
	 */
	public MStoritve createServiceFromTemplate(MarinaProxy marinaProxy, ServiceTemplate template, MStoritve param, Boolean insert) {
		MStoritve service = serviceFromTemplate(marinaProxy, template, param);
		if (Boolean.TRUE.equals(insert)) {
			em.persist(service);
			em.flush();
		}
		return service;
	}

	public List<MStoritve> createServicesFromServiceGroupTemplate(MarinaProxy marinaProxy, Long idServiceGroupTemplate, MStoritve param)
			throws CheckException {
		return createServicesFromServiceGroupTemplate(marinaProxy, idServiceGroupTemplate, param, true);
	}

	/** The group's services; saved only when insert is set (else priced only, as for an offer's preview). */
	public List<MStoritve> createServicesFromServiceGroupTemplate(MarinaProxy marinaProxy, Long idServiceGroupTemplate, MStoritve param, boolean insert)
			throws CheckException {
		List<MStoritve> services = new ArrayList<>();
		// A null status counts as active.
		for (ServiceTemplate template : em.createQuery("SELECT t FROM ServiceTemplate t WHERE t.idServiceGroupTemplate = :id"
				+ " AND (t.status IS NULL OR t.status = :active) ORDER BY t.id", ServiceTemplate.class).setParameter("id", idServiceGroupTemplate)
				.setParameter("active", ServiceTemplate.Status.ACTIVE.getCode()).getResultList()) {
			services.add(insert ? createServiceFromTemplate(marinaProxy, template, param) : serviceFromTemplate(marinaProxy, template, param));
		}
		return services;
	}

	/**
	 * The copy of param carries the owner, boat and dates. The reservation ids are set separately
	 * because copy() leaves them out, and the template's group id overrides the param's.
	 */
	private MStoritve serviceFromTemplate(MarinaProxy marinaProxy, ServiceTemplate template, MStoritve param) {
		MStoritve service = param == null ? new MStoritve() : copy(param);
		if (param != null) {
			service.setIdServiceGroupTemplate(param.getIdServiceGroupTemplate());
			service.setIdRezervacije(param.getIdRezervacije());
			service.setIdRezervacijeCharter(param.getIdRezervacijeCharter());
		}
		if (template != null) {
			service.setStoritev(template.getService());
			service.setKat(template.getCategory());
			service.setTimekat(template.getTimeCategory());
			service.setKolicina(template.getQuantity() != null ? template.getQuantity() : BigDecimal.ONE);
			service.setUserComment(template.getUserComment());
			service.setIdServiceGroupTemplate(template.getIdServiceGroupTemplate());
			if (service.getDatumDo() == null) {
				service.setDatumDo(template.getDateTo());
			}
		}
		// Defaults and tax must be set before the price lookup, which reads the category, date and
		// currency, and before the net price, which uses the tax. When no price is found, the
		// copied net price stays.
		setDefaultMStoritveValues(marinaProxy, service);
		setTaxValuesForService(service);
		BigDecimal gross = getBrutoCenaForService(marinaProxy, service, service.getStoritev() == null ? null : em.find(MNnstomar.class, service.getStoritev()), null);
		if (gross != null) {
			service.setBrutoCena(gross);
			service.setNetoCena(gross.divide(BigDecimal.ONE.add(nz(service.getDavek()).divide(HUNDRED, 10, RoundingMode.HALF_UP)), 4, RoundingMode.HALF_UP));
		}
		calculateBrutoAndNetoServiceValue(marinaProxy, service);
		return service;
	}

	public String generateServiceTitleFromBuildInstruction(MarinaProxy marinaProxy, MStoritve service) {
		String instruction = settings.getServiceTitleBuildInstruction(false);
		MNnstomar nnstomar = service.getStoritev() == null ? null : em.find(MNnstomar.class, service.getStoritev());
		if (StringUtils.isBlank(instruction)) {
			// A blank instruction gives the code's description, or the code itself when it is
			// unknown.
			return nnstomar == null ? service.getStoritev() : nnstomar.getOpis();
		}
		return EjbChecks.buildName(instruction, service, nnstomar, boatOf(service), ownerOf(service));
	}

	public String createServiceComment(MarinaProxy marinaProxy, MStoritve service, Plovila plovila, Kupci kupci, Boolean serviceComment) {
		MNnstomar nnstomar = service.getStoritev() == null ? null : em.find(MNnstomar.class, service.getStoritev());
		String instruction = nnstomar == null ? null : Boolean.TRUE.equals(serviceComment) ? nnstomar.getServiceCommentBuild() : nnstomar.getKomentarBuild();
		if (StringUtils.isBlank(instruction)) {
			return Boolean.TRUE.equals(serviceComment) ? null : service.getOriginalCommentWithoutUserComment();
		}
		return EjbChecks.buildName(instruction, service, plovila != null ? plovila : boatOf(service), kupci != null ? kupci : ownerOf(service), nnstomar);
	}

	private Plovila boatOf(MStoritve service) {
		return service.getIdPlovila() == null ? null : em.find(Plovila.class, service.getIdPlovila());
	}

	private Kupci ownerOf(MStoritve service) {
		return service.getIdLastnika() == null ? null : em.find(Kupci.class, service.getIdLastnika());
	}

	public String getNewKatForService(MarinaProxy marinaProxy, MStoritve service, MNnstomar nnstomar) {
		if (nnstomar == null || StringUtils.isBlank(nnstomar.getKat())) {
			return service.getKat();
		}
		// The measure comes from the instrument quantity, then the boat's length, then the
		// quantity. Of the ranges that contain it, the highest rangeFrom wins; for example, a
		// length of 12 picks 10–15 over 0–20.
		BigDecimal measure = service.getKolicinaInstr();
		Plovila boat = boatOf(service);
		if (measure == null && boat != null) {
			measure = boat.getDolzina();
		}
		if (measure == null) {
			measure = service.getKolicina();
		}
		if (measure == null) {
			return service.getKat();
		}
		MNnkateg category = EjbChecks.first(em.createQuery("SELECT k FROM MNnkateg k WHERE k.sifraSklopa = :group AND (k.rangeFrom IS NULL OR k.rangeFrom <= :m)"
				+ " AND (k.rangeTo IS NULL OR k.rangeTo >= :m) ORDER BY k.rangeFrom DESC", MNnkateg.class).setParameter("group", nnstomar.getKat())
				.setParameter("m", measure).getResultList());
		return category == null ? service.getKat() : category.getSifra();
	}

	public String getNewTimekatForService(MarinaProxy marinaProxy, MStoritve service, MNnstomar nnstomar) {
		if (nnstomar == null || StringUtils.isBlank(nnstomar.getTimekat())) {
			return service.getTimekat();
		}
		// Uses the service's start, or today. Of the categories that cover the day, the one
		// starting latest wins.
		LocalDate day = service.getDatumOd() == null ? LocalDate.now() : DateUtils.convertDateToLocalDate(service.getDatumOd());
		MNnkateg category = EjbChecks.first(em.createQuery("SELECT k FROM MNnkateg k WHERE k.sifraSklopa = :group AND (k.datumOd IS NULL OR k.datumOd <= :day)"
				+ " AND (k.datumDo IS NULL OR k.datumDo >= :day) ORDER BY k.datumOd DESC", MNnkateg.class).setParameter("group", nnstomar.getTimekat())
				.setParameter("day", day).getResultList());
		return category == null ? service.getTimekat() : category.getSifra();
	}

	public BigDecimal getBrutoCenaForService(MarinaProxy marinaProxy, MStoritve service, MNnstomar nnstomar, MNnkateg timeCategory) {
		return getBrutoCenaForService(marinaProxy, service, nnstomar, timeCategory, null);
	}

	/**
	 * An empty category on a price row matches any category. The descending order puts a row with
	 * the service's category before an empty one, and a higher price list before a lower one.
	 */
	private BigDecimal getBrutoCenaForService(MarinaProxy marinaProxy, MStoritve service, MNnstomar nnstomar, MNnkateg timeCategory, LocalDate priceDate) {
		if (StringUtils.isBlank(service.getStoritev())) {
			return null;
		}
		// without the price lists module the price list screen keeps every price in price list 1
		boolean priceLists = settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.PRICE_LISTS);
		TypedQuery<MNncenmar> query = em.createQuery("SELECT c FROM MNncenmar c WHERE c.storitev = :storitev AND (c.kat = :kat OR c.kat IS NULL OR c.kat = '')"
				+ " AND (c.timekat = :timekat OR c.timekat IS NULL OR c.timekat = '') AND (c.idPricelist IS NULL OR " + (priceLists ? "c.idPricelist IN (SELECT p.idPricelist"
				+ " FROM MPriceList p WHERE (p.fromDate IS NULL OR p.fromDate <= :day) AND (p.toDate IS NULL OR p.toDate >= :day))" : "c.idPricelist = 1") + ")"
				+ " ORDER BY c.kat DESC, c.timekat DESC, c.idPricelist DESC", MNncenmar.class)
				.setParameter("storitev", service.getStoritev()).setParameter("kat", StringUtils.emptyIfNull(service.getKat()))
				.setParameter("timekat", StringUtils.emptyIfNull(service.getTimekat()));
		// The day parameter exists only in the price list form of the query, and setting it
		// otherwise would fail.
		if (priceLists) {
			query.setParameter("day", priceDate != null ? priceDate
					: service.getDatumOd() == null ? LocalDate.now() : DateUtils.convertDateToLocalDate(service.getDatumOd()));
		}
		List<MNncenmar> prices = query.getResultList();
		MNncenmar price = EjbChecks.first(prices);
		// With no price row, the time category's price is used, then the code's contract price,
		// else null.
		if (price == null) {
			return timeCategory != null && timeCategory.getPrice() != null ? timeCategory.getPrice()
					: nnstomar != null && nnstomar.getContractPrice() != null ? nnstomar.getContractPrice() : null;
		}
		// A blank currency flag counts as domestic. The foreign gross price is used only when it
		// is set, and a net-only row is grossed up with the service's tax.
		boolean domestic = StringUtils.isBlank(service.getDomacaValuta()) || StringUtils.getBoolFromSloStr(service.getDomacaValuta());
		BigDecimal gross = domestic || price.getBrutoTujaValuta() == null ? price.getBrutoDomacaValuta() : price.getBrutoTujaValuta();
		if (gross == null && price.getNetoDomacaValuta() != null) {
			gross = withTax(price.getNetoDomacaValuta(), service.getDavek()).setScale(4, RoundingMode.HALF_UP);
		}
		return gross;
	}

	/**
	 * The method is split on "*" and its factors multiplied. DAYS counts nights, so the 1st to the
	 * 4th is 3, and any other word is read from the boat by that name. For example, a boat value
	 * of 12.5 × DAYS over 3 days gives 37.50, and any missing factor gives null.
	 */
	public BigDecimal getQuantityForServiceByInstruction(MStoritve service, MNnstomar nnstomar) {
		if (nnstomar == null || StringUtils.isBlank(nnstomar.getMetoda())) {
			return null;
		}
		Plovila boat = boatOf(service);
		BigDecimal quantity = BigDecimal.ONE;
		for (String token : nnstomar.getMetoda().split("\\*")) {
			String part = token.trim();
			BigDecimal factor;
			if (part.matches("-?\\d+(\\.\\d+)?")) {
				factor = new BigDecimal(part);
			} else if (part.equalsIgnoreCase("DAYS") || part.equalsIgnoreCase("DNI")) {
				factor = service.getDatumOd() == null || service.getDatumDo() == null ? null
						: BigDecimal.valueOf(ChronoUnit.DAYS.between(DateUtils.convertDateToLocalDate(service.getDatumOd()), DateUtils.convertDateToLocalDate(service.getDatumDo())));
			} else {
				Object value = boat == null || part.isEmpty() ? null : EntitySupport.get(em, boat, part);
				factor = value instanceof BigDecimal ? (BigDecimal) value : value instanceof Number ? new BigDecimal(value.toString()) : null;
			}
			if (factor == null) {
				return null;
			}
			quantity = quantity.multiply(factor);
		}
		return quantity.setScale(2, RoundingMode.HALF_UP);
	}

	public void calculatePricesForService(VStoritve view, LocalDate priceDate) {
		MStoritve service = view == null ? null : getMStoritve(view.getIdStoritve());
		if (service == null) {
			return;
		}
		// The view is detached so that the values set on it below are never written back.
		if (em.contains(view)) {
			em.detach(view);
		}
		// Only open services with automatic pricing get a new price; all others are only
		// recalculated.
		if (service.isAutoPrice() && service.isOpen()) {
			MNnstomar nnstomar = service.getStoritev() == null ? null : em.find(MNnstomar.class, service.getStoritev());
			MNnkateg timeCategory = StringUtils.isBlank(service.getTimekat()) ? null : EjbChecks.first(em.createQuery("SELECT k FROM MNnkateg k WHERE k.sifra = :sifra",
					MNnkateg.class).setParameter("sifra", service.getTimekat()).getResultList());
			BigDecimal gross = getBrutoCenaForService(null, service, nnstomar, timeCategory, priceDate);
			if (gross != null) {
				service.setBrutoCena(gross);
				service.setNetoCena(gross.divide(BigDecimal.ONE.add(nz(service.getDavek()).divide(HUNDRED, 10, RoundingMode.HALF_UP)), 4, RoundingMode.HALF_UP));
			}
		}
		calculateBrutoAndNetoServiceValue(null, service);
		view.setBrutoDomacaVrednost(service.getBrutoDomacaVrednost());
		BigDecimal rate = service.getTecajp() == null || service.getTecajp().signum() == 0 ? null : service.getTecajp();
		// A null or zero rate gives the domestic value. For example, 305.61 at a rate of 2 gives
		// 152.81.
		view.setBrutoTujaVrednost(rate == null ? service.getBrutoDomacaVrednost() : service.getBrutoDomacaVrednost().divide(rate, 2, RoundingMode.HALF_UP));
	}

	/**
	 * The quantity becomes the total hours and the net price the hour-weighted sales price. For
	 * example, 2 h at 40 and 1 h at 55 give 3 hours at 45.0000. Services with no hours are left as
	 * they are.
	 */
	public void calculateServicePricesFromWork(MarinaProxy marinaProxy, List<Long> idStoritveList) {
		for (MStoritve service : getMStoritveListFromIdStoritveList(marinaProxy, idStoritveList)) {
			List<Delavci> work = em.createQuery("SELECT d FROM Delavci d WHERE d.idStoritve = :id", Delavci.class).setParameter("id", service.getIdStoritve())
					.getResultList();
			BigDecimal hours = BigDecimal.ZERO;
			BigDecimal value = BigDecimal.ZERO;
			for (Delavci task : work) {
				hours = hours.add(nz(task.getSteviloUr()));
				value = value.add(nz(task.getSteviloUr()).multiply(nz(task.getWorkerSalesPrice())));
			}
			if (hours.signum() == 0) {
				continue;
			}
			service.setKolicina(hours);
			service.setNetoCena(value.divide(hours, 4, RoundingMode.HALF_UP));
			service.setManualPrice(true);
			calculateBrutoAndNetoServiceValue(marinaProxy, service);
		}
	}

	public OpenServicesSumViewData getOpenServicesSumData(MarinaProxy marinaProxy, Long idLastnika, Long idPlovila) {
		List<MStoritve> services = em.createQuery("SELECT s FROM MStoritve s WHERE s.idLastnika = :idLastnika AND (:idPlovila IS NULL OR s.idPlovila = :idPlovila)"
				+ OPEN, MStoritve.class).setParameter("idLastnika", idLastnika).setParameter("idPlovila", idPlovila).getResultList();
		BigDecimal ordinary = BigDecimal.ZERO;
		BigDecimal contract = BigDecimal.ZERO;
		for (MStoritve service : services) {
			// A service without a gross domestic value falls back to its stored amount. A null
			// boat sums across all of the owner's boats.
			BigDecimal value = service.getBrutoDomacaVrednost() != null ? service.getBrutoDomacaVrednost() : nz(service.getZnesek());
			if (service.getIdPogodbe() != null) {
				contract = contract.add(value);
			} else {
				ordinary = ordinary.add(value);
			}
		}
		return new OpenServicesSumViewData(ordinary, contract);
	}

	/**
	 * Uses the sublease valid on the service's start (or today) with the latest from date, leaving
	 * out deleted ones. Without a berth or a sublease, all three fields are cleared.
	 */
	public void setLeaseOwnerAndPaymentForService(MStoritve service) {
		BerthSublease sublease = null;
		if (service.getIdPrivez() != null) {
			LocalDate day = service.getDatumOd() == null ? LocalDate.now() : DateUtils.convertDateToLocalDate(service.getDatumOd());
			sublease = EjbChecks.first(em.createQuery("SELECT b FROM BerthSublease b WHERE b.idPrivez = :idPrivez AND (b.status IS NULL OR b.status <> :deleted)"
					+ " AND (b.dateFrom IS NULL OR b.dateFrom <= :day) AND (b.dateTo IS NULL OR b.dateTo >= :day) ORDER BY b.dateFrom DESC", BerthSublease.class)
					.setParameter("idPrivez", service.getIdPrivez()).setParameter("deleted", "DELETED")
					.setParameter("day", day).getResultList());
		}
		Kupci owner = sublease == null || sublease.getIdLastnika() == null ? null : em.find(Kupci.class, sublease.getIdLastnika());
		service.setIdLastnikLease(sublease == null ? null : sublease.getIdLastnika());
		service.setLeaseOwner(owner == null ? null : owner.getName());
		service.setSubleasePayment(sublease == null ? null : sublease.getIdCards());
	}
}
