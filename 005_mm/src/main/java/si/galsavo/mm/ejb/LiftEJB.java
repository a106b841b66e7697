package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nndvigal;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class LiftEJB extends BaseEJB {

	public List<Nndvigal> getNndvigalFilterResultList(MarinaProxy marinaProxy, int start, int count, Nndvigal filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nndvigal.class, filter, start, count, sortStates);
	}

	public Long getNndvigalFilterResultsCount(MarinaProxy marinaProxy, Nndvigal filter) {
		return countFilterResults(Nndvigal.class, filter);
	}

	public void checkAndInsertOrUpdateNndvigal(MarinaProxy marinaProxy, Nndvigal nndvigal, Boolean flag) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, nndvigal, flag);
	}
}
