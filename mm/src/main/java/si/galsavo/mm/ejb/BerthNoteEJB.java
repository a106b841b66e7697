/*
 * Lists berth notes from their view with a creation-date range filter. It saves notes that have
 * text and joins one berth's visible notes into a single text.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.Locale;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPrivezibelezke;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import java.util.ArrayList;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

@Stateless
@LocalBean
public class BerthNoteEJB extends BaseEJB {

	public List<VPrivezibelezke> getPriveziBelezkeFilterResultList(MarinaProxy marinaProxy, int start, int count, VPrivezibelezke filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPrivezibelezke.class, filter, start, count, sortStates);
	}

	public Long getPriveziBelezkeFilterResultsCount(MarinaProxy marinaProxy, VPrivezibelezke filter) {
		return countFilterResults(VPrivezibelezke.class, filter);
	}

	/** The note date's range, which is not a column of the view. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// Starts from an empty list rather than the base predicates. The only extra rule matches
		// the view's idPrbelezke against the datumkreiranja of the Privezibelezke with the same
		// id, between the filter's from and to dates.
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VPrivezibelezke) {
			list.addAll(idsInDays(cb, root, "idPrbelezke", Privezibelezke.class, "idPrbelezke", "datumkreiranja", ((VPrivezibelezke) filter).getDateFromFilter(), ((VPrivezibelezke) filter).getDateToFilter()));
		}
		return list;
	}

	public void checkAndInsertOrUpdatePriveziBelezke(MarinaProxy marinaProxy, Privezibelezke privezibelezke) throws CheckException {
		EjbChecks.required(marinaProxy, privezibelezke.getBelezka(), "NOTE_NS");
		EntitySupport.save(em, privezibelezke);
	}

	public String getAllValidAndUnhiddenNotesInString(Long idPrivez, Locale locale) {
		// A note is valid when its flag is null or 'Y', and shown unless hidden is 'Y'. Notes are
		// joined oldest first with newlines, and no notes give an empty string.
		return String.join("\n", em.createQuery("SELECT b.belezka FROM Privezibelezke b WHERE b.idPrivez = :berth AND (b.veljavna IS NULL OR b.veljavna = 'Y')"
				+ " AND (b.hidden IS NULL OR b.hidden <> 'Y') AND b.belezka IS NOT NULL ORDER BY b.datumkreiranja, b.idPrbelezke", String.class)
				.setParameter("berth", idPrivez).getResultList());
	}
}
