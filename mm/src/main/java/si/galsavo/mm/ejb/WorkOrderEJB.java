/*
 * Handles work orders and offers, both stored as MDeNa and listed through the VMDeNa view. The two
 * overridden filter hooks extend the base class's list queries with a work-order date range and a
 * way to skip the owner filter. New orders get blanks filled by setDefaultWorkOrderValues and are
 * then written through checkAndInsertOrUpdateMDeNa or persistNumbered, which gives an order its
 * number from its generated id. Copies, offer transfers and template builds follow one order:
 * build a header, fill defaults, persist it, then copy services onto it. This order matters
 * because the copied services need the new idDn. Totals are recomputed from services by
 * recalculateWorkOrderValuesFromServicesAndMaterials.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mm.entities.VDeNaValue;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.ProformaInvoiceData;
import si.galsavo.mm.utils.data.WorkOrdersServicesViewData;
import si.galsavo.mm.utils.data.WorkOrdersSumViewData;

@Stateless
@LocalBean
public class WorkOrderEJB extends BaseEJB {

	/**
	 * Used to price services and to create them from a service group template.
	 */
	@EJB
	ServicesEJB services;

	/**
	 * Supplies the default profit center for new orders.
	 */
	@EJB
	SettingsEJB settings;

	public List<VMDeNa> getMDeNaFilterResultList(MarinaProxy marinaProxy, int start, int count, VMDeNa filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VMDeNa.class, filter, start, count, sortStates);
	}

	public Long getMDeNaFilterResultsCount(MarinaProxy marinaProxy, VMDeNa filter) {
		return countFilterResults(VMDeNa.class, filter);
	}

	/** The work order date's range, which is not a column of the view. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		// Only VMDeNa filters get the date condition; any other filter type adds nothing.
		if (filter instanceof VMDeNa) {
			list.addAll(idsInDays(cb, root, "idDn", MDeNa.class, "idDn", "datumDn", ((VMDeNa) filter).getDatumDnFrom(), ((VMDeNa) filter).getDatumDnTo()));
		}
		return list;
	}

	/** A filter whose doNotfilterByOwner is set does not narrow by the owner. */
	@Override
	protected boolean notNarrowing(Object filter, String attribute, Object value) {
		// Only the idLastnika attribute can be exempted, and only when the flag is exactly TRUE.
		return "idLastnika".equals(attribute) && filter instanceof VMDeNa && Boolean.TRUE.equals(((VMDeNa) filter).getDoNotfilterByOwner());
	}

	public List<ProformaInvoiceData> getProformaInvoicesFilterResultList(MarinaProxy marinaProxy, int start, int count, VMDeNa filter,
			LinkedHashMap<String, Boolean> sortStates) {
		List<ProformaInvoiceData> list = new ArrayList<>();
		// One ProformaInvoiceData is built per VMDeNa row on the page. Each row costs one extra
		// find and one sum query.
		for (VMDeNa row : filterResultList(VMDeNa.class, filter, start, count, sortStates)) {
			MDeNa workOrder = getMDeNa(row.getIdDn());
			ProformaInvoiceData data = new ProformaInvoiceData();
			data.setmDeNaIdDn(row.getIdDn());
			data.setmDeNaStevilka(row.getStevilka());
			// The date is read from the entity rather than the view, and it is null when the work
			// order row is missing.
			data.setDatumDn(workOrder == null ? null : workOrder.getDatumDn());
			data.setOwner(row.getOwner());
			data.setBoat(row.getPlovilaIme());
			data.setmDeNaConfirmed(row.getConfirmed());
			data.setmDeNaLastnikObvescen(row.getLastnikObvescen());
			data.setCalcZnesek(row.getSkupaj());
			data.setCalcZnesek30(row.getCalcZnesek30());
			data.setCalcZnesek70(row.getCalcZnesek70());
			// Only non-reversed payment rows for this work order are summed. A JPQL SUM over no
			// rows gives null, hence zeroIfNull below.
			BigDecimal paid = em.createQuery("SELECT SUM(s.zaPlacilo) FROM Saldkont s WHERE s.idDn = :idDn AND s.reversed = FALSE AND s.sdkRnPl = :payment",
					BigDecimal.class).setParameter("idDn", row.getIdDn()).setParameter("payment", SdkRnPlType.PAYMENT.getCode()).getSingleResult();
			data.setCalcPlacano(NumberUtils.zeroIfNull(paid));
			// The remainder is the total minus what was paid, with a missing total counted as
			// zero. For example, a total of 1000 with 300 paid leaves 700.
			data.setCalcRazlikaPlacilo(NumberUtils.subtract(NumberUtils.zeroIfNull(row.getSkupaj()), data.getCalcPlacano()));
			list.add(data);
		}
		return list;
	}

	public Long getProformaInvoicesFilterResultsCount(MarinaProxy marinaProxy, VMDeNa filter) {
		return countFilterResults(VMDeNa.class, filter);
	}

	/**
	 * The kind passed to both idHash and idFromHash, so that hashes made by getIdHash resolve back
	 * in getWorkOrderByIdHash.
	 */
	static final String HASH_KIND = "MDENA";
	/**
	 * These statuses count as "open" in the counts, sums and lookups below. CLOSED is added
	 * separately where uninvoiced orders are wanted.
	 */
	private static final List<String> OPEN_STATUSES = Arrays.asList(NnstatdnType.OPEN.getCode(), NnstatdnType.IN_PROGRESS.getCode(),
			NnstatdnType.INTERNAL_OPEN.getCode());

	public MDeNa getMDeNa(Long idDn) {
		return idDn == null ? null : em.find(MDeNa.class, idDn);
	}

	public String getIdHash(Long idDn) {
		return EjbChecks.idHash(HASH_KIND, idDn);
	}

	public MDeNa getWorkOrderByIdHash(String idHash) {
		return getMDeNa(EjbChecks.idFromHash(HASH_KIND, idHash));
	}

	public MDeNa getWorkOrderByIdPredracun(Long idPredracun) {
		// Several orders may point to the same offer; ordering by idDn makes the lowest id the one
		// returned.
		return idPredracun == null ? null : EjbChecks.first(em.createQuery("SELECT m FROM MDeNa m WHERE m.idPredracun = :id ORDER BY m.idDn", MDeNa.class)
				.setParameter("id", idPredracun).getResultList());
	}

	public void changeWorkOrderStatus(MarinaProxy marinaProxy, Long idDn, NnstatdnType status) {
		MDeNa workOrder = getMDeNa(idDn);
		if (workOrder == null) {
			return;
		}
		// orgStatus keeps the status held before this change. Only the three closing statuses
		// stamp today as the closing date; other statuses leave it as it was.
		workOrder.setOrgStatus(workOrder.getStatus());
		workOrder.setStatus(status.getCode());
		if (status == NnstatdnType.CLOSED || status == NnstatdnType.INTERNAL_CLOSED || status == NnstatdnType.CLOSED_OFFER) {
			workOrder.setDatumZakljuckaDn(LocalDate.now());
		}
	}

	public void reopenWorkOrder(MarinaProxy marinaProxy, Long idDn) {
		MDeNa workOrder = getMDeNa(idDn);
		if (workOrder != null) {
			workOrder.setOrgStatus(workOrder.getStatus());
			workOrder.setStatus(NnstatdnType.OPEN.getCode());
			// Reopening clears the closing date that a close stamped.
			workOrder.setDatumZakljuckaDn(null);
		}
	}

	public void refuseOffer(MarinaProxy marinaProxy, Long idDn, String comment) {
		MDeNa offer = getMDeNa(idDn);
		if (offer != null) {
			offer.setStatus(NnstatdnType.CLOSED_OFFER.getCode());
			offer.setConfirmedType(MDeNa.ConfirmedType.EXPIRED.getCode());
			if (StringUtils.isNotBlank(comment)) {
				// A new comment is appended on its own line instead of replacing what is there.
				offer.setKomentar(StringUtils.isBlank(offer.getKomentar()) ? comment : offer.getKomentar() + "\n" + comment);
			}
		}
	}

	public void reverseMDeNa(MarinaProxy marinaProxy, MDeNa workOrder) {
		MDeNa stored = getMDeNa(workOrder.getIdDn());
		// Both the stored row and the caller's instance are marked, so the caller's object matches
		// the database. When no stored row exists, neither is changed.
		if (stored != null) {
			stored.setConfirmedType(MDeNa.ConfirmedType.REVERSED.getCode());
			workOrder.setConfirmedType(MDeNa.ConfirmedType.REVERSED.getCode());
		}
	}

	public Long countOpenWorkOrdersForAssetMode(Long idAsset) {
		return em.createQuery("SELECT COUNT(m) FROM MDeNa m WHERE m.idAsset = :idAsset AND m.status IN :statuses", Long.class)
				.setParameter("idAsset", idAsset).setParameter("statuses", OPEN_STATUSES).getSingleResult();
	}

	public boolean doesAnyWorkOrderExistForOwnerOnOtherVesselsByStatus(Long idLastnika, Long idPlovila, String status) {
		// Counts orders of the owner on a different, non-null vessel with the given status. A null
		// idPlovila makes the <> test unknown, so the result is then false.
		return em.createQuery("SELECT COUNT(m) FROM MDeNa m WHERE m.idLastnika = :idLastnika AND m.idPlovila IS NOT NULL AND m.idPlovila <> :idPlovila"
				+ " AND m.status = :status", Long.class).setParameter("idLastnika", idLastnika).setParameter("idPlovila", idPlovila)
				.setParameter("status", status).getSingleResult() > 0;
	}

	public List<MDeNa> getAllOpenAndUninvoicedWorkOrdersForVesselAndOwner(Long idPlovila, Long idLastnika) {
		// The list is copied so that CLOSED can be added without touching OPEN_STATUSES. Orders
		// that are closed but not yet invoiced are included.
		List<String> statuses = new ArrayList<>(OPEN_STATUSES);
		statuses.add(NnstatdnType.CLOSED.getCode());
		return em.createQuery("SELECT m FROM MDeNa m WHERE m.idPlovila = :idPlovila AND m.idLastnika = :idLastnika AND m.status IN :statuses"
				+ " AND (m.type IS NULL OR m.type = :type) ORDER BY m.idDn", MDeNa.class).setParameter("idPlovila", idPlovila)
				.setParameter("idLastnika", idLastnika).setParameter("statuses", statuses).setParameter("type", MDeNa.WorkOrderType.WORK_ORDER.getCode())
				.getResultList();
	}

	public List<MDeNa> getAllOpenOffersForVesselAndOwner(Long idPlovila, Long idLastnika) {
		return em.createQuery("SELECT m FROM MDeNa m WHERE m.idPlovila = :idPlovila AND m.idLastnika = :idLastnika AND m.status = :status ORDER BY m.idDn",
				MDeNa.class).setParameter("idPlovila", idPlovila).setParameter("idLastnika", idLastnika)
				.setParameter("status", NnstatdnType.OFFER.getCode()).getResultList();
	}

	public List<MDeNa> getWorkOrdersByStatusAndIdRezervac(String status, Long idRezervac) {
		return em.createQuery("SELECT m FROM MDeNa m WHERE m.idRezervac = :idRezervac AND m.status = :status ORDER BY m.idDn", MDeNa.class)
				.setParameter("idRezervac", idRezervac).setParameter("status", status).getResultList();
	}

	public BigDecimal calculateWorkOrderUninvoicedValue(MDeNa workOrder) {
		// A service with a null or empty NRacuna counts as not invoiced. No such services gives
		// zero rather than null.
		BigDecimal value = em.createQuery("SELECT SUM(s.brutoDomacaVrednost) FROM MStoritve s WHERE s.idDn = :idDn AND (s.NRacuna IS NULL OR s.NRacuna = '')",
				BigDecimal.class).setParameter("idDn", workOrder.getIdDn()).getSingleResult();
		return value == null ? BigDecimal.ZERO : value;
	}

	public void checkAndInsertOrUpdateMDeNa(MarinaProxy marinaProxy, MDeNa workOrder, MDeNa original) throws CheckException {
		// a work order on an asset is internal and has no owner
		if (workOrder.getIdAsset() == null) {
			EjbChecks.required(marinaProxy, workOrder.getIdLastnika(), "OWNER");
		}
		// The date must be set before the terminDo comparison that follows. An end date equal to
		// the start date is allowed.
		EjbChecks.required(marinaProxy, workOrder.getDatumDn(), "DATUM");
		if (workOrder.getTerminDo() != null && workOrder.getTerminDo().isBefore(workOrder.getDatumDn())) {
			throw new CheckException(marinaProxy.getTranslation("DATE_TO_BEFORE_DATE_FROM"));
		}
		MDeNa stored = getMDeNa(workOrder.getIdDn());
		// This check reads the stored status, not the incoming one, so an invoiced order cannot be
		// edited back out of INVOICED through this method.
		if (stored != null && NnstatdnType.INVOICED.getCode().equals(stored.getStatus())) {
			throw new CheckException(marinaProxy.getTranslation("INVOICED_WORK_ORDER_CANNOT_BE_CHANGED"));
		}
		// A new order gets the caller's location if none is set and is persisted with a number. An
		// existing order is merged.
		if (workOrder.getIdDn() == null) {
			if (workOrder.getNnlocationId() == null) {
				workOrder.setNnlocationId(marinaProxy.getLocationId());
			}
			persistNumbered(workOrder);
		} else {
			em.merge(workOrder);
		}
	}

	private void persistNumbered(MDeNa workOrder) {
		// The flush makes the generated idDn available, so an order without a number takes its id.
		// For example, id 1234 gets the number "1234".
		em.persist(workOrder);
		em.flush();
		if (workOrder.getStevilka() == null) {
			workOrder.setStevilka(String.valueOf(workOrder.getIdDn()));
		}
	}

	/**
	 * Only null fields are filled, so values already set survive. The order of steps matters: the
	 * type decides the default status, and the status is copied into orgStatus.
	 */
	public void setDefaultWorkOrderValues(MarinaProxy marinaProxy, MDeNa workOrder) {
		if (workOrder.getDatumDn() == null) {
			workOrder.setDatumDn(LocalDate.now());
		}
		if (workOrder.getWorkOrderType() == null) {
			workOrder.setWorkOrderType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		}
		if (workOrder.getStatus() == null) {
			workOrder.setStatus(workOrder.getWorkOrderType() == MDeNa.WorkOrderType.OFFER ? NnstatdnType.OFFER.getCode()
					: NnstatdnType.OPEN.getCode());
		}
		if (workOrder.getConfirmed() == null && workOrder.getWorkOrderType() == MDeNa.WorkOrderType.OFFER) {
			workOrder.setConfirmed(MDeNa.ConfirmedType.OPEN.getCode());
		}
		if (workOrder.getOrgStatus() == null) {
			workOrder.setOrgStatus(workOrder.getStatus());
		}
		if (workOrder.getUserKreiranja() == null) {
			workOrder.setUserKreiranja(marinaProxy.getUser());
		}
		if (workOrder.getNnlocationId() == null) {
			workOrder.setNnlocationId(marinaProxy.getLocationId());
		}
		if (workOrder.getProfitniCenter() == null) {
			workOrder.setProfitniCenter(settings.getMarinaMarinaStringSetting(SNastavitveNaziv.DEFAULT_WORK_ORDER_PROFIT_CENTER));
		}
	}

	public BigDecimal calculatePrepaymentAmountForOffer(MDeNa offer) {
		// The percent is stored as text. It is trimmed and its decimal comma turned into a dot, so
		// "30,5" reads as 30.5. A missing or unparsable percent, or a missing total, gives null.
		BigDecimal percent = StringUtils.getBigDecimalFromStr(offer.getProcentAvans() == null ? null : offer.getProcentAvans().trim().replace(',', '.'));
		if (percent == null || offer.getSkupaj() == null) {
			return null;
		}
		// For example, a total of 1234.56 at 30 percent is 370.368, which rounds HALF_UP to
		// 370.37.
		return offer.getSkupaj().multiply(percent).divide(Const.ONE_HUNDRED, 2, RoundingMode.HALF_UP);
	}

	public String generateWorkOrderTitleFromBuildInstruction(MarinaProxy marinaProxy, MDeNa workOrder, String instruction) {
		// Uses the number if set, else the id, else an empty string. That value replaces the
		// WORK_ORDER_NUMBER tag in the instruction.
		String number = workOrder.getStevilka() != null ? workOrder.getStevilka() : workOrder.getIdDn() == null ? "" : String.valueOf(workOrder.getIdDn());
		return EjbChecks.buildName(workOrder, instruction.replace(MDeNa.MDeNaInstructionTag.WORK_ORDER_NUMBER.getCode(), number));
	}

	public WorkOrdersSumViewData getWorkOrdersSumData(MarinaProxy marinaProxy, Long idLastnika, Long idPlovila) {
		WorkOrdersSumViewData data = new WorkOrdersSumViewData();
		data.setOpenWorkOrders(sumWorkOrders(idLastnika, idPlovila, "m.status IN :statuses", OPEN_STATUSES));
		data.setUninvoicedWorkOrders(sumWorkOrders(idLastnika, idPlovila, "m.status IN :statuses", Arrays.asList(NnstatdnType.CLOSED.getCode())));
		// Pro forma totals cover orders that have a Proforma row and are not yet invoiced.
		data.setProFormaInvoices(sumWorkOrders(idLastnika, idPlovila, "m.idDn IN (SELECT p.idDn FROM Proforma p) AND m.status NOT IN :statuses",
				Arrays.asList(NnstatdnType.INVOICED.getCode())));
		return data;
	}

	private BigDecimal sumWorkOrders(Long idLastnika, Long idPlovila, String condition, List<String> statuses) {
		// The condition is pasted into the JPQL and must bind :statuses. A null owner or vessel
		// removes that restriction. Only orders whose type is null or WORK_ORDER are summed, and
		// an empty result gives zero.
		BigDecimal sum = em.createQuery("SELECT SUM(m.skupaj) FROM MDeNa m WHERE (:idLastnika IS NULL OR m.idLastnika = :idLastnika)"
				+ " AND (:idPlovila IS NULL OR m.idPlovila = :idPlovila) AND (m.type IS NULL OR m.type = :type) AND " + condition,
				BigDecimal.class).setParameter("idLastnika", idLastnika).setParameter("idPlovila", idPlovila)
				.setParameter("type", MDeNa.WorkOrderType.WORK_ORDER.getCode()).setParameter("statuses", statuses).getSingleResult();
		return sum == null ? BigDecimal.ZERO : sum;
	}

	// an offer is drafted by its confirmation (DRAFT, back to OPEN) and stays an offer
	public void draftOffer(MarinaProxy marinaProxy, Long idDn, MDeNa.ConfirmedType confirmedType) {
		MDeNa offer = getMDeNa(idDn);
		if (offer != null) {
			offer.setConfirmedType(confirmedType.getCode());
		}
	}

	public MDeNa createCopyOfWorkOrderFromExistingOne(MarinaProxy marinaProxy, MDeNa source, Long idLastnika) {
		MDeNa copy = copyHeader(source);
		// The owner can be overridden. The vessel is kept only when the owner stays the same; for
		// example, a source with owner 5 and vessel 9 copied to owner 7 gets no vessel.
		copy.setIdLastnika(idLastnika != null ? idLastnika : source.getIdLastnika());
		copy.setIdPlovila(NumberUtils.isEqualTo(copy.getIdLastnika(), source.getIdLastnika()) ? source.getIdPlovila() : null);
		// Finished statuses are cleared so that setDefaultWorkOrderValues picks OFFER or OPEN
		// anew. Other statuses carry over.
		copy.setStatus(Arrays.asList(NnstatdnType.INVOICED.getCode(), NnstatdnType.CLOSED.getCode(), NnstatdnType.INTERNAL_CLOSED.getCode(),
				NnstatdnType.CLOSED_OFFER.getCode()).contains(source.getStatus()) ? null : source.getStatus());
		copy.setWorkOrderType(source.getWorkOrderType());
		setDefaultWorkOrderValues(marinaProxy, copy);
		// Services are copied only after the persist, because they need the copy's new idDn.
		persistNumbered(copy);
		copyServices(source.getIdDn(), copy);
		return copy;
	}

	public MDeNa transferOfferToOpenWorkOrder(MarinaProxy marinaProxy, MDeNa offer) {
		MDeNa workOrder = copyHeader(offer);
		workOrder.setIdLastnika(offer.getIdLastnika());
		workOrder.setIdPlovila(offer.getIdPlovila());
		// idPredracun links the new order back to its offer, which is how
		// getWorkOrderByIdPredracun finds it.
		workOrder.setIdPredracun(offer.getIdDn());
		workOrder.setWorkOrderType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		workOrder.setStatus(NnstatdnType.OPEN.getCode());
		setDefaultWorkOrderValues(marinaProxy, workOrder);
		persistNumbered(workOrder);
		copyServices(offer.getIdDn(), workOrder);
		// The stored offer is closed with a closing date and its previous status kept. The
		// caller's instance is updated too, so it matches.
		changeWorkOrderStatus(marinaProxy, offer.getIdDn(), NnstatdnType.CLOSED_OFFER);
		offer.setStatus(NnstatdnType.CLOSED_OFFER.getCode());
		return workOrder;
	}

	/**
	 * Owner, vessel, status, type and number are not copied; each caller sets what it needs. The
	 * date is reset to today.
	 */
	private static MDeNa copyHeader(MDeNa source) {
		MDeNa copy = new MDeNa();
		copy.setStoritev(source.getStoritev());
		copy.setDescription(source.getDescription());
		copy.setKomentar(source.getKomentar());
		copy.setProfitniCenter(source.getProfitniCenter());
		copy.setIdAsset(source.getIdAsset());
		copy.setNnlocationId(source.getNnlocationId());
		copy.setSkupaj(source.getSkupaj());
		copy.setVrednost(source.getVrednost());
		copy.setDatumDn(LocalDate.now());
		return copy;
	}

	private void copyServices(Long idDnFrom, MDeNa target) {
		// Services are copied in idStoritve order so that the copy keeps the source's order.
		copyServices(em.createQuery("SELECT s FROM MStoritve s WHERE s.idDn = :idDn ORDER BY s.idStoritve", MStoritve.class).setParameter("idDn", idDnFrom)
				.getResultList(), target);
	}

	/**
	 * The target must already have its idDn. Each copy takes the target's order, owner and vessel,
	 * is dated now, and does not take the source's NRacuna.
	 */
	private void copyServices(List<MStoritve> serviceList, MDeNa target) {
		for (MStoritve service : serviceList) {
			MStoritve copy = new MStoritve();
			copy.setIdDn(target.getIdDn());
			copy.setIdLastnika(target.getIdLastnika());
			copy.setIdPlovila(target.getIdPlovila());
			copy.setStoritev(service.getStoritev());
			copy.setVrsta(service.getVrsta());
			copy.setNnlocationId(service.getNnlocationId());
			copy.setKolicina(service.getKolicina());
			copy.setNetoCena(service.getNetoCena());
			copy.setBrutoCena(service.getBrutoCena());
			copy.setDavek(service.getDavek());
			copy.setIdDavek(service.getIdDavek());
			copy.setPopust(service.getPopust());
			copy.setNetoCenaFinal(service.getNetoCenaFinal());
			copy.setBrutoCenaFinal(service.getBrutoCenaFinal());
			copy.setNetoDomacaVrednost(service.getNetoDomacaVrednost());
			copy.setBrutoDomacaVrednost(service.getBrutoDomacaVrednost());
			copy.setValuta(service.getValuta());
			copy.setDomacaValuta(service.getDomacaValuta());
			copy.setTecajp(service.getTecajp());
			copy.setKomentar(service.getKomentar());
			copy.setDatum(new Date());
			copy.setDatumOd(service.getDatumOd());
			copy.setDatumDo(service.getDatumDo());
			em.persist(copy);
		}
	}

	public MDeNa createWorkOrderWithServicesAndIssuesFromTemplate(MarinaProxy marinaProxy, Long idWorkOrderTemplate, MDeNa param) throws CheckException {
		return createWorkOrderWithServicesAndIssuesFromTemplate(marinaProxy, idWorkOrderTemplate, param, true);
	}

	public MDeNa createWorkOrderWithServicesAndIssuesFromTemplate(MarinaProxy marinaProxy, Long idWorkOrderTemplate, MDeNa param, Boolean createServices)
			throws CheckException {
		// With createServices FALSE this builds an unsaved preview; null or TRUE saves the order
		// and its services. A given param object is filled in and returned instead of a new one.
		WorkOrderTemplate template = idWorkOrderTemplate == null ? null : em.find(WorkOrderTemplate.class, idWorkOrderTemplate);
		// A missing template has to be rejected here, before template.getId() below.
		EjbChecks.required(marinaProxy, template, "WORK_ORDER_TEMPLATE");
		MDeNa workOrder = param == null ? new MDeNa() : param;
		workOrder.setIdWorkOrderTemplate(template.getId());
		if (workOrder.getStoritev() == null) {
			workOrder.setStoritev(template.getName());
		}
		if (workOrder.getKomentar() == null) {
			workOrder.setKomentar(template.getComment());
		}
		if (workOrder.getIdAsset() == null) {
			workOrder.setIdAsset(template.getIdAsset());
		}
		setDefaultWorkOrderValues(marinaProxy, workOrder);
		if (Boolean.FALSE.equals(createServices)) {
			// a preview that is not saved: the template's services priced, the advance from the offer's percent (else the total)
			MStoritve serviceParam = new MStoritve();
			serviceParam.setIdLastnika(workOrder.getIdLastnika());
			serviceParam.setIdPlovila(workOrder.getIdPlovila());
			serviceParam.setNnlocationId(template.getNnlocationId());
			List<MStoritve> priced = template.getIdServiceGroupTemplate() == null ? new ArrayList<>()
					: services.createServicesFromServiceGroupTemplate(marinaProxy, template.getIdServiceGroupTemplate(), serviceParam, false);
			recalculateWorkOrderValuesFromServicesAndMaterials(workOrder, priced, new ArrayList<>(), new ArrayList<>());
			BigDecimal advance = calculatePrepaymentAmountForOffer(workOrder);
			// With no usable advance percent, the whole total is taken as the advance.
			workOrder.setZnesekAvans(advance != null ? advance : workOrder.getSkupaj());
			return workOrder;
		}
		// The order is inserted first, so the services created below can carry its idDn.
		checkAndInsertOrUpdateMDeNa(marinaProxy, workOrder, null);
		if (template.getIdServiceGroupTemplate() != null) {
			MStoritve serviceParam = new MStoritve();
			serviceParam.setIdDn(workOrder.getIdDn());
			serviceParam.setIdLastnika(workOrder.getIdLastnika());
			serviceParam.setIdPlovila(workOrder.getIdPlovila());
			serviceParam.setNnlocationId(template.getNnlocationId());
			workOrder.setServices(services.createServicesFromServiceGroupTemplate(marinaProxy, template.getIdServiceGroupTemplate(), serviceParam));
		}
		return workOrder;
	}

	public WorkOrdersServicesViewData getWorkOrdersServicesViewDataForOwnerAndBoat(MarinaProxy marinaProxy, Long idLastnika, Long idPlovila) {
		WorkOrdersServicesViewData data = new WorkOrdersServicesViewData();
		// Picks the newest open order by date, then by id. A null vessel means any vessel of the
		// owner.
		MDeNa workOrder = EjbChecks.first(em.createQuery("SELECT m FROM MDeNa m WHERE m.idLastnika = :idLastnika AND (:idPlovila IS NULL OR m.idPlovila = :idPlovila)"
				+ " AND m.status IN :statuses ORDER BY m.datumDn DESC, m.idDn DESC", MDeNa.class).setParameter("idLastnika", idLastnika)
				.setParameter("idPlovila", idPlovila).setParameter("statuses", OPEN_STATUSES).setMaxResults(1).getResultList());
		Nnstatdn status = workOrder == null || workOrder.getStatus() == null ? null : em.find(Nnstatdn.class, workOrder.getStatus());
		// Shows "-" when there is no open order, and the raw status code when its Nnstatdn row is
		// missing.
		data.setNnstatdnOpis(workOrder == null ? "-" : status != null ? status.getOpis() : workOrder.getStatus());
		Long openServices = em.createQuery("SELECT COUNT(s) FROM MStoritve s WHERE s.idLastnika = :idLastnika AND (:idPlovila IS NULL OR s.idPlovila = :idPlovila)"
				+ " AND (s.NRacuna IS NULL OR s.NRacuna = '')", Long.class).setParameter("idLastnika", idLastnika).setParameter("idPlovila", idPlovila)
				.getSingleResult();
		// Counts the owner's uninvoiced services. For example, 3 of them show as the OPEN_SERVICES
		// translation followed by " (3)".
		data.setNnstatstoOpis(openServices == 0 ? "-" : marinaProxy.getTranslation("OPEN_SERVICES") + " (" + openServices + ")");
		return data;
	}

	// drafts are on while the DRAFT row is active: of the offer confirmations for an offer, of the work order statuses otherwise
	public boolean isDraftActive(Boolean offer) {
		if (Boolean.TRUE.equals(offer)) {
			Nnstatpon draft = em.find(Nnstatpon.class, MDeNa.ConfirmedType.DRAFT.getCode());
			// Any active value other than exactly "N", null included, counts as active.
			return draft != null && !"N".equals(draft.getActive());
		}
		Nnstatdn draft = em.find(Nnstatdn.class, NnstatdnType.DRAFT.getCode());
		return draft != null && !"N".equals(draft.getActive());
	}

	public void markWorkOrderAsReadByOwner(Long idDn) {
		MDeNa workOrder = getMDeNa(idDn);
		if (workOrder != null) {
			workOrder.setReadByOwner(YesNoKey.YES.engVal());
		}
	}

	public void setWorkOrderValuesFromViewValues(MDeNa workOrder, VDeNaValue value) {
		// An unsaved order has no services to sum, so it is left unchanged.
		if (workOrder.getIdDn() == null) {
			return;
		}
		recalculateWorkOrderValuesFromServicesAndMaterials(workOrder, em.createQuery("SELECT s FROM MStoritve s WHERE s.idDn = :idDn", MStoritve.class)
				.setParameter("idDn", workOrder.getIdDn()).getResultList(), new ArrayList<>(), new ArrayList<>());
	}

	/**
	 * Each service is first priced through the services bean, which may update its values, and
	 * then summed. Materials and others are read by attribute name, and any value that is not a
	 * BigDecimal counts as zero. The first non-zero service exchange rate drives the
	 * foreign-currency totals.
	 */
	public void recalculateWorkOrderValuesFromServicesAndMaterials(MDeNa workOrder, List<MStoritve> serviceList, List<?> materials, List<?> others) {
		BigDecimal gross = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal rate = null;
		for (MStoritve service : serviceList == null ? new ArrayList<MStoritve>() : serviceList) {
			services.calculateBrutoAndNetoServiceValue(null, service);
			gross = gross.add(NumberUtils.zeroIfNull(service.getBrutoDomacaVrednost()));
			net = net.add(NumberUtils.zeroIfNull(service.getNetoDomacaVrednost()));
			if (rate == null && NumberUtils.isNotEmptyOrZero(service.getTecajp())) {
				rate = service.getTecajp();
			}
		}
		for (List<?> list : Arrays.asList(materials, others)) {
			for (Object item : list == null ? new ArrayList<>() : list) {
				Object value = EntitySupport.get(em, item, "brutoDomacaVrednost");
				gross = gross.add(value instanceof BigDecimal ? (BigDecimal) value : BigDecimal.ZERO);
				Object netValue = EntitySupport.get(em, item, "netoDomacaVrednost");
				net = net.add(netValue instanceof BigDecimal ? (BigDecimal) netValue : BigDecimal.ZERO);
			}
		}
		workOrder.setSkupaj(gross.setScale(2, RoundingMode.HALF_UP));
		workOrder.setVrednost(net.setScale(2, RoundingMode.HALF_UP));
		// Foreign totals divide the unrounded domestic sums by the rate. For example, a gross of
		// 117.00 at a rate of 1.17 gives 100.00. Without a rate they equal the domestic totals.
		workOrder.setSkupajVal(rate == null ? workOrder.getSkupaj() : gross.divide(rate, 2, RoundingMode.HALF_UP));
		workOrder.setVrednostTuja(rate == null ? workOrder.getVrednost() : net.divide(rate, 2, RoundingMode.HALF_UP));
	}

	public MDeNa createOfferFromListOfOpenServicesAndWorkOrders(MarinaProxy marinaProxy, Long idLastnika, Long idPlovila, List<VStoritve> openServices,
			List<VMDeNa> workOrders) throws CheckException {
		// The owner is required, and at least one open service or one work order must be chosen.
		EjbChecks.required(marinaProxy, idLastnika, "OWNER");
		if ((openServices == null || openServices.isEmpty()) && (workOrders == null || workOrders.isEmpty())) {
			throw new CheckException(marinaProxy.getTranslation("NO_SERVICES_OR_WORK_ORDERS_SELECTED"));
		}
		MDeNa offer = new MDeNa();
		offer.setIdLastnika(idLastnika);
		offer.setIdPlovila(idPlovila);
		offer.setWorkOrderType(MDeNa.WorkOrderType.OFFER.getCode());
		setDefaultWorkOrderValues(marinaProxy, offer);
		// The offer is persisted first so that the copied services can take its idDn.
		persistNumbered(offer);
		List<Long> serviceIds = new ArrayList<>();
		for (VStoritve service : openServices == null ? new ArrayList<VStoritve>() : openServices) {
			serviceIds.add(service.getIdStoritve());
		}
		if (!serviceIds.isEmpty()) {
			copyServices(em.createQuery("SELECT s FROM MStoritve s WHERE s.idStoritve IN :ids ORDER BY s.idStoritve", MStoritve.class)
					.setParameter("ids", serviceIds).getResultList(), offer);
		}
		for (VMDeNa workOrder : workOrders == null ? new ArrayList<VMDeNa>() : workOrders) {
			// Every service of each chosen work order is copied, invoiced or not.
			copyServices(workOrder.getIdDn(), offer);
		}
		// The flush writes the copied services so that the query that recalculates the offer's
		// totals sees them.
		em.flush();
		setWorkOrderValuesFromViewValues(offer, null);
		return offer;
	}
}
