package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.SGrupe;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseMaterialGroupEJB extends BaseEJB {

	public List<SGrupe> getSGrupeFilterResultList(MarinaProxy marinaProxy, int start, int count, SGrupe filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(SGrupe.class, filter, start, count, sortStates);
	}

	public Long getSGrupeFilterResultsCount(MarinaProxy marinaProxy, SGrupe filter) {
		return countFilterResults(SGrupe.class, filter);
	}

	public void checkAndInsertOrUpdateSGrupe(MarinaProxy marinaProxy, SGrupe sGrupe, Boolean flag) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, sGrupe, flag);
	}
}
