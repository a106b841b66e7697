package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Kategorije;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ReportCategoryEJB extends BaseEJB {

	public List<Kategorije> getKategorijeFilterResultList(MarinaProxy marinaProxy, int start, int count, Kategorije filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Kategorije.class, filter, start, count, sortStates);
	}

	public Long getKategorijeFilterResultsCount(MarinaProxy marinaProxy, Kategorije filter) {
		return countFilterResults(Kategorije.class, filter);
	}
}
