package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Tecaj;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mm.entities.Teclist;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TecajEJB extends BaseEJB {

	public List<VTecaj> getTecajFilterResultList(MarinaProxy marinaProxy, int start, int count, VTecaj filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VTecaj.class, filter, start, count, sortStates);
	}

	public Long getTecajFilterResultsCount(MarinaProxy marinaProxy, VTecaj filter) {
		return countFilterResults(VTecaj.class, filter);
	}

	public List<Teclist> getTeclistFilterResultList(MarinaProxy marinaProxy, int start, int count, Teclist filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Teclist.class, filter, start, count, sortStates);
	}

	public Long getTeclistFilterResultsCount(MarinaProxy marinaProxy, Teclist filter) {
		return countFilterResults(Teclist.class, filter);
	}

	public void checkAndInsertOrUpdateTecaj(MarinaProxy marinaProxy, Tecaj tecaj) {
		TailSupport.save(em, tecaj);
	}

	public void checkAndInsertOrUpdateTeclist(MarinaProxy marinaProxy, Teclist teclist) {
		TailSupport.save(em, teclist);
	}
}
