package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mm.entities.VSaldkont;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SaldkontEJB extends BaseEJB {

	public List<VSaldkont> getSaldkontFilterResultList(MarinaProxy marinaProxy, int start, int count, VSaldkont filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSaldkont.class, filter, start, count, sortStates);
	}

	public Long getSaldkontFilterResultsCount(MarinaProxy marinaProxy, VSaldkont filter) {
		return countFilterResults(VSaldkont.class, filter);
	}

	public List<VSaldkontZap> getSaldkontZapFilterResultList(MarinaProxy marinaProxy, int start, int count, VSaldkontZap filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSaldkontZap.class, filter, start, count, sortStates);
	}

	public Long getSaldkontZapFilterResultsCount(MarinaProxy marinaProxy, VSaldkontZap filter) {
		return countFilterResults(VSaldkontZap.class, filter);
	}
}
