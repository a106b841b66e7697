package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.FbViewGroup;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class FbViewProductEJB extends BaseEJB {

	public List<FbViewGroup> getFbViewGroupFilterResultList(MarinaProxy marinaProxy, int start, int count, FbViewGroup filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(FbViewGroup.class, filter, start, count, sortStates);
	}

	public Long getFbViewGroupFilterResultsCount(MarinaProxy marinaProxy, FbViewGroup filter) {
		return countFilterResults(FbViewGroup.class, filter);
	}

	public List<VFbViewProduct> getFbViewProductFilterResultList(MarinaProxy marinaProxy, int start, int count, VFbViewProduct filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFbViewProduct.class, filter, start, count, sortStates);
	}

	public Long getFbViewProductFilterResultsCount(MarinaProxy marinaProxy, VFbViewProduct filter) {
		return countFilterResults(VFbViewProduct.class, filter);
	}
}
