/*
 * Lists batches through the shared filter query and tells whether a file name already appears on
 * any batch.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Batch;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BatchEJB extends BaseEJB {

	public List<Batch> getBatchFilterResultList(MarinaProxy marinaProxy, int start, int count, Batch filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Batch.class, filter, start, count, sortStates);
	}

	public boolean doesAnyBatchExistByFileName(String fileName) {
		// A null name gives false without running a query; otherwise one matching row is enough to
		// give true.
		return fileName != null && em.createQuery("SELECT COUNT(b) FROM Batch b WHERE b.fileName = :name", Long.class).setParameter("name", fileName)
				.getSingleResult() > 0;
	}
}
