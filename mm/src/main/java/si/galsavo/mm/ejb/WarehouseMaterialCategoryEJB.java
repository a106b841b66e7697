/*
 * Lists and counts material categories, saves a category after its description is required, and
 * removes one by id through EntitySupport.remove.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.SCategory;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseMaterialCategoryEJB extends BaseEJB {

	public List<SCategory> getSCategoryFilterResultList(MarinaProxy marinaProxy, int start, int count, SCategory filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(SCategory.class, filter, start, count, sortStates);
	}

	public Long getSCategoryFilterResultsCount(MarinaProxy marinaProxy, SCategory filter) {
		return countFilterResults(SCategory.class, filter);
	}

	public void checkAndInsertOrUpdateSCategory(MarinaProxy marinaProxy, SCategory sCategory, Boolean insertOperation) throws CheckException {
		// The description is the only field checked, under the key DESCRIPTION_NS.
		EjbChecks.required(marinaProxy, sCategory.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, sCategory);
	}

	public void deleteSCategory(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, SCategory.class, id);
	}
}
