package si.galsavo.mm.ejb;

import java.util.ArrayList;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.CriteriaBuilder;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.Locale;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKupciEmail;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerEmailEJB extends BaseEJB {

	public List<VKupciEmail> getVKupciEmailFilterResultList(Locale locale, int start, int count, VKupciEmail filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciEmail.class, filter, start, count, sortStates);
	}

	public Long getVKupciEmailFilterResultsCount(Locale locale, VKupciEmail filter) {
		return countFilterResults(VKupciEmail.class, filter);
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		return !(filter instanceof VKupciEmail) ? new ArrayList<>() : EmailsEJB.createdBetween(cb, root.get("emailDatumKreiranja"),
				((VKupciEmail) filter).getEmailDatumPosiljanjaOd(), ((VKupciEmail) filter).getEmailDatumPosiljanjaDo());
	}
}
