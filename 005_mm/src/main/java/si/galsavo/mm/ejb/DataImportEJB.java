package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VDataImportCategory;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class DataImportEJB extends BaseEJB {

	public List<VDataImportCategory> getDataImportCategoryFilterResultList(MarinaProxy marinaProxy, int start, int count, VDataImportCategory filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VDataImportCategory.class, filter, start, count, sortStates);
	}

	public Long getDataImportCategoryFilterResultsCount(MarinaProxy marinaProxy, VDataImportCategory filter) {
		return countFilterResults(VDataImportCategory.class, filter);
	}
}
