/*
 * Serves enquiry codebooks and enquiry lookups. It gives paged lists and counts for three
 * codebooks through the inherited filter helpers, and saves for those codebooks. It also finds the
 * latest enquiry for an owner id. The two string-list methods turn an enquiry's comma-separated
 * subject and term codes into readable descriptions through descriptions(), which matches codes
 * against a codebook's sifra and takes its opis.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import si.galsavo.mm.entities.Enquiry;
import si.galsavo.mm.entities.NnenquirySubject;
import si.galsavo.mm.entities.NnenquiryTerm;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mm.entities.NnpreferredSide;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class EnquiryEJB extends BaseEJB {

	public List<NnpreferredSide> getNnpreferredSideFilterResultList(MarinaProxy marinaProxy, int start, int count, NnpreferredSide filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NnpreferredSide.class, filter, start, count, sortStates);
	}

	public Long getNnpreferredSideFilterResultsCount(MarinaProxy marinaProxy, NnpreferredSide filter) {
		return countFilterResults(NnpreferredSide.class, filter);
	}

	public List<NnsellPhase> getNnsellPhaseFilterResultList(MarinaProxy marinaProxy, int start, int count, NnsellPhase filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NnsellPhase.class, filter, start, count, sortStates);
	}

	public Long getNnsellPhaseFilterResultsCount(MarinaProxy marinaProxy, NnsellPhase filter) {
		return countFilterResults(NnsellPhase.class, filter);
	}

	public List<NnsellPhaseStatus> getNnsellPhaseStatusFilterResultList(MarinaProxy marinaProxy, int start, int count, NnsellPhaseStatus filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NnsellPhaseStatus.class, filter, start, count, sortStates);
	}

	public Long getNnsellPhaseStatusFilterResultsCount(MarinaProxy marinaProxy, NnsellPhaseStatus filter) {
		return countFilterResults(NnsellPhaseStatus.class, filter);
	}

	/**
	 * Both code and description must pass EjbChecks.required before EntitySupport.save. That save
	 * persists an entity that has no id and merges one that has an id.
	 */
	public void checkAndInsertOrUpdateNnpreferredSide(MarinaProxy marinaProxy, NnpreferredSide nnpreferredSide, Boolean insertOperation) throws CheckException {
		EjbChecks.required(marinaProxy, nnpreferredSide.getCode(), "CODE_NS");
		EjbChecks.required(marinaProxy, nnpreferredSide.getDescription(), "DESCRIPTION_NS");
		EntitySupport.save(em, nnpreferredSide);
	}

	/**
	 * Applies the same two required checks as for preferred sides, here on the sifra and opis
	 * fields.
	 */
	public void checkAndInsertOrUpdateNnsellPhase(MarinaProxy marinaProxy, NnsellPhase nnsellPhase, Boolean insertOperation) throws CheckException {
		EjbChecks.required(marinaProxy, nnsellPhase.getSifra(), "CODE_NS");
		EjbChecks.required(marinaProxy, nnsellPhase.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nnsellPhase);
	}

	/**
	 * Unlike the two saves above, this goes through EntitySupport.checkAndSave. That call also
	 * rejects a duplicate code and, when insertOperation is TRUE, refuses an id that is already
	 * stored.
	 */
	public void checkAndInsertOrUpdateNnsellPhaseStatus(MarinaProxy marinaProxy, NnsellPhaseStatus nnsellPhaseStatus, Boolean insertOperation) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, nnsellPhaseStatus, insertOperation);
	}

	public Enquiry getEnquiryByIdKupca(Long idKupca) {
		// Sorting by idEnquiry descending and keeping one row picks the enquiry with the highest
		// id among those whose idLastnika equals idKupca.
		List<Enquiry> list = em.createQuery("SELECT e FROM Enquiry e WHERE e.idLastnika = :id ORDER BY e.idEnquiry DESC", Enquiry.class)
				.setParameter("id", idKupca).setMaxResults(1).getResultList();
		// Returns null when the owner has no enquiry at all.
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Takes a comma-separated list of codes and returns the opis of every codebook row whose sifra
	 * is in that list. The results are sorted by opis and joined with ", ". A null or blank input
	 * returns "" without running a query.
	 */
	private String descriptions(Class<?> codebook, String codes) {
		if (codes == null || codes.trim().isEmpty()) {
			return "";
		}
		List<String> list = new ArrayList<>();
		// Each piece is trimmed and empty pieces are dropped, so " A, ,B " becomes [A, B].
		for (String code : codes.split(",")) {
			if (!code.trim().isEmpty()) {
				list.add(code.trim());
			}
		}
		// The JPQL needs the entity name from the metamodel, not the Java class name, because the
		// codebook class is chosen at run time.
		String entity = em.getMetamodel().entity(codebook).getName();
		return String.join(", ", em.createQuery("SELECT n.opis FROM " + entity + " n WHERE n.sifra IN :codes ORDER BY n.opis", String.class)
				.setParameter("codes", list).getResultList());
	}

	/**
	 * Returns "" when the id is null or no enquiry has that id.
	 */
	public String getNnenquirySubjectsInStringList(Long idEnquiry) {
		Enquiry enquiry = idEnquiry == null ? null : em.find(Enquiry.class, idEnquiry);
		return enquiry == null ? "" : descriptions(NnenquirySubject.class, enquiry.getEnquirySubjects());
	}

	/**
	 * Works like the subjects method but reads the enquiry's term codes and resolves them against
	 * NnenquiryTerm.
	 */
	public String getNnenquiryTermsInStringList(Long idEnquiry) {
		Enquiry enquiry = idEnquiry == null ? null : em.find(Enquiry.class, idEnquiry);
		return enquiry == null ? "" : descriptions(NnenquiryTerm.class, enquiry.getEnquiryTerms());
	}
}
