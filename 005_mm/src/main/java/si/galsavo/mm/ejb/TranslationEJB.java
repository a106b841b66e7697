package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import si.galsavo.mm.entities.PrevodData;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPrevodData;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TranslationEJB extends BaseEJB {

	public List<VPrevodData> getPrevodDataFilterResultList(MarinaProxy marinaProxy, int start, int count, VPrevodData filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPrevodData.class, filter, start, count, sortStates);
	}

	public Long getPrevodDataFilterResultsCount(MarinaProxy marinaProxy, VPrevodData filter) {
		return countFilterResults(VPrevodData.class, filter);
	}

	public void checkAndInsertOrUpdatePrevodData(MarinaProxy marinaProxy, PrevodData prevodData) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, prevodData, null);
	}

	public Set<String> getFilteredTranslatableStrings(Set<String> strings) {
		Set<String> filtered = new LinkedHashSet<>();
		if (strings == null || strings.isEmpty()) {
			return filtered;
		}
		Set<String> known = new HashSet<>(em.createQuery("SELECT p.name FROM PrevodData p WHERE p.name IN :names", String.class)
				.setParameter("names", new ArrayList<>(strings)).getResultList());
		for (String string : strings) {
			if (string != null && !string.trim().isEmpty() && !known.contains(string)) {
				filtered.add(string);
			}
		}
		return filtered;
	}
}
