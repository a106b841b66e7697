package si.galsavo.mm.ejb;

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
}
