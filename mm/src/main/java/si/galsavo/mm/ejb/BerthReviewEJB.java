/*
 * Records inspections of berths. It lists them from the review view with a date window and can
 * hide OK reviews. It saves with checks and lists reviews of a category's berths dated today or
 * later. An OK check on a berth also records a CHECK_OK review, through VesselReviewEJB, for each
 * vessel whose reservation on that berth has status REZERVACIJA_PRIJAVLJENA.
 */
package si.galsavo.mm.ejb;

import java.util.Date;
import si.galsavo.common.enums.YesNoKey;
import javax.ejb.EJB;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.NstanjePrivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.enums.NstanjeType;
import si.galsavo.mm.enums.RezervacStatusRezervac;

import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPreglediPrivez;
import javax.persistence.criteria.*;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BerthReviewEJB extends BaseEJB {

	public List<VPreglediPrivez> getPreglediPrivezFilterResultList(MarinaProxy marinaProxy, int start, int count, VPreglediPrivez filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPreglediPrivez.class, filter, start, count, sortStates);
	}

	public Long getPreglediPrivezFilterResultsCount(MarinaProxy marinaProxy, VPreglediPrivez filter) {
		return countFilterResults(VPreglediPrivez.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// The same filter field list is returned whatever class is asked for.
		return "idPreglediPrivez nnlocationId =objekt idPrivez =kategorija =nstanjePrivez nPriveza";
	}

	// reviews in the days from dateFrom to dateTo; the OK reviews only when asked for
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		VPreglediPrivez f = (VPreglediPrivez) filter;
		List<Predicate> list = days(cb, root, "dateFrom", f.getDateFrom(), null, "dateTo", null, f.getDateTo());
		// Unless includeOkStatuses equals the English yes value, reviews in state OK_NO_CHANGES
		// are dropped; reviews with no state stay.
		when(list, !YesNoKey.YES.engVal().equals(f.getIncludeOkStatuses()),
				() -> cb.or(cb.isNull(root.get("nstanjePrivez")), cb.notEqual(root.get("nstanjePrivez"), NstanjePrivez.Type.OK_NO_CHANGES.getCode())));
		return list;
	}

	public void checkAndInsertOrUpdateBerthReview(MarinaProxy marinaProxy, PreglediPrivez preglediPrivez) throws CheckException {
		EjbChecks.required(marinaProxy, preglediPrivez.getNstanjePrivez(), "NSTANJE_BERTH_NS");
		EjbChecks.required(marinaProxy, preglediPrivez.getKomentar(), "COMMENT_NS");
		EntitySupport.checkAndSave(em, marinaProxy, preglediPrivez, null);
	}

	public List<PreglediPrivez> getAllActivePreglediPrivezForDockwalk(MarinaProxy marinaProxy, String kategorija) {
		// Returns reviews of every berth whose kategorija matches, dated today or later, in id
		// order.
		return em.createQuery("SELECT p FROM PreglediPrivez p WHERE p.idPrivez IN (SELECT b.idPrivez FROM Nnprivez b WHERE b.kategorija = :dock)"
				+ " AND p.datum >= CURRENT_DATE ORDER BY p.idPreglediPrivez", PreglediPrivez.class).setParameter("dock", kategorija).getResultList();
	}

	public void insertReview(MarinaProxy marinaProxy, Long idPrivez, String nstanjePrivez, String komentar) {
		PreglediPrivez review = new PreglediPrivez();
		review.setIdPrivez(idPrivez);
		review.setNstanjePrivez(nstanjePrivez);
		// With no comment given, the state's default comment is looked up by its code. A null or
		// unknown state leaves the comment null.
		if (komentar == null && nstanjePrivez != null) {
			NstanjePrivez state = em.find(NstanjePrivez.class, nstanjePrivez);
			komentar = state == null ? null : state.getDefaultComment();
		}
		review.setKomentar(komentar);
		// The date is set to now and the user is taken from the proxy before persisting. No
		// required-field checks run on this path.
		setDefaultPreglediPrivezValues(review);
		review.setUser(marinaProxy.getUser());
		em.persist(review);
	}

	public void insertCheckOkReviewOnBerthAndBoats(MarinaProxy marinaProxy, Long idPrivez) throws CheckException {
		// The berth review comes first, with the OK state's default comment. Reservations are then
		// matched by berth and status only, with no date condition.
		insertReview(marinaProxy, idPrivez, NstanjePrivez.Type.OK_NO_CHANGES.getCode(), null);
		for (Long idPlovila : em.createQuery("SELECT r.idPlovila FROM Rezervac r WHERE r.idPrivez = :berth AND r.statusRezervac = :status", Long.class)
				.setParameter("berth", idPrivez).setParameter("status", RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA.getCode()).getResultList()) {
			vesselReview.insertCheckCommentFromNstanjeType(marinaProxy, idPlovila, NstanjeType.CHECK_OK.getCode(), null, idPrivez);
		}
	}

	/**
	 * Injected by the container and used only for the per-vessel reviews.
	 */
	@EJB
	private VesselReviewEJB vesselReview;

	public void setDefaultPreglediPrivezValues(PreglediPrivez preglediPrivez) {
		// The date is always overwritten with the current time, so a review's date is when it was
		// stored.
		preglediPrivez.setDatum(new Date());
	}
}
