/*
 * Lists, counts, validates and saves invoice subtype records through the shared filter helpers of
 * BaseEJB. Saving requires a code, a description and an internal description. The defaults method
 * fills the active and default flags only when they are still null, so values the user set are
 * kept.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NsaldkontSubtype;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SaldkontSubtypeEJB extends BaseEJB {

	public List<NsaldkontSubtype> getNsaldkontSubtypeFilterResultList(MarinaProxy marinaProxy, int start, int count, NsaldkontSubtype filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NsaldkontSubtype.class, filter, start, count, sortStates);
	}

	public Long getNsaldkontSubtypeFilterResultsCount(MarinaProxy marinaProxy, NsaldkontSubtype filter) {
		return countFilterResults(NsaldkontSubtype.class, filter);
	}

	public void checkAndInsertOrUpdateNsaldkontSubtype(MarinaProxy marinaProxy, NsaldkontSubtype nsaldkontSubtype, Boolean insertOperation) throws CheckException {
		// Each required field is checked in turn, so the first missing one raises its
		// CheckException and nothing is saved.
		EjbChecks.required(marinaProxy, nsaldkontSubtype.getCode(), "CODE_NS");
		EjbChecks.required(marinaProxy, nsaldkontSubtype.getDescription(), "DESCRIPTION_NS");
		EjbChecks.required(marinaProxy, nsaldkontSubtype.getInternalDescription(), "INTERNAL_DESCRIPTION_NS");
		EntitySupport.save(em, nsaldkontSubtype);
	}

	public void setDefaultNsaldkontSubtypeValues(MarinaProxy marinaProxy, NsaldkontSubtype subtype) {
		if (subtype.getActive() == null) {
			subtype.setActive("Y");
		}
		if (subtype.getDefaultSubtype() == null) {
			subtype.setDefaultSubtype("N");
		}
	}
}
