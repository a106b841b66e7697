package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.MNnkateg;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class KategorijeEJB extends BaseEJB {

	public List<MNnkateg> getMNnkategFilterResultList(MarinaProxy marinaProxy, int start, int count, MNnkateg filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(MNnkateg.class, filter, start, count, sortStates);
	}

	public Long getMNnkategFilterResultsCount(MarinaProxy marinaProxy, MNnkateg filter) {
		return countFilterResults(MNnkateg.class, filter);
	}
}
