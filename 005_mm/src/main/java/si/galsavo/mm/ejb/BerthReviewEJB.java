package si.galsavo.mm.ejb;

import java.util.Date;
import javax.ejb.EJB;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.NstanjePrivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.enums.NstanjeType;

import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPreglediPrivez;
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

	public void checkAndInsertOrUpdateBerthReview(MarinaProxy marinaProxy, PreglediPrivez preglediPrivez) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, preglediPrivez, null);
	}

	public List<PreglediPrivez> getAllActivePreglediPrivezForDockwalk(MarinaProxy marinaProxy, String kategorija) {
		return em.createQuery("SELECT p FROM PreglediPrivez p WHERE p.idPrivez IN (SELECT b.idPrivez FROM Nnprivez b WHERE b.kategorija = :dock)"
				+ " AND p.datum >= CURRENT_DATE ORDER BY p.idPreglediPrivez", PreglediPrivez.class).setParameter("dock", kategorija).getResultList();
	}

	public void insertReview(MarinaProxy marinaProxy, Long idPrivez, String nstanjePrivez, String komentar) {
		PreglediPrivez review = new PreglediPrivez();
		review.setIdPrivez(idPrivez);
		review.setNstanjePrivez(nstanjePrivez);
		if (komentar == null && nstanjePrivez != null) {
			NstanjePrivez state = em.find(NstanjePrivez.class, nstanjePrivez);
			komentar = state == null ? null : state.getDefaultComment();
		}
		review.setKomentar(komentar);
		setDefaultPreglediPrivezValues(review);
		TailSupport.set(em, review, "user", marinaProxy.getUser());
		em.persist(review);
	}

	public void insertCheckOkReviewOnBerthAndBoats(MarinaProxy marinaProxy, Long idPrivez) throws CheckException {
		insertReview(marinaProxy, idPrivez, NstanjePrivez.Type.OK_NO_CHANGES.getCode(), null);
		for (Long idPlovila : em.createQuery("SELECT p.id FROM Plovila p, Nnprivez b WHERE b.idPrivez = :berth AND p.trenutnaNPriveza = b.nPriveza"
				+ " AND p.trenutniObjektPriveza = b.objekt", Long.class).setParameter("berth", idPrivez).getResultList()) {
			vesselReview.insertCheckCommentFromNstanjeType(marinaProxy, idPlovila, NstanjeType.CHECK_OK.getCode(), null, idPrivez);
		}
	}

	@EJB
	private VesselReviewEJB vesselReview;

	public void setDefaultPreglediPrivezValues(PreglediPrivez preglediPrivez) {
		TailSupport.set(em, preglediPrivez, "datum", new Date());
	}
}
