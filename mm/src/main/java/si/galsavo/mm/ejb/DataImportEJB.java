/*
 * Manages links between data imports and data categories: paged, filtered listing and counting of
 * the link view, adding and bulk-deleting single links, syncing a list of view rows into link
 * rows, and looking up import definitions by table name. Listing and counting pass the same filter
 * object to the inherited helpers, so a page and its total use the same criteria.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.DataImportCategory;
import si.galsavo.mm.entities.Nnimport;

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

	public void addDataImportCategoryToDataImport(MarinaProxy marinaProxy, String idDataImport, Long idDataCategory) {
		DataImportCategory category = new DataImportCategory();
		category.setIdDataImport(idDataImport);
		category.setIdDataCategory(idDataCategory);
		em.persist(category);
	}

	public void removeDataImportCategoryFromDataImport(MarinaProxy marinaProxy, String idDataImport, Long idDataCategory) {
		// Bulk JPQL delete of every link row with this import and category pair. It affects zero
		// rows if the pair does not exist and does not update entities already loaded in the
		// persistence context.
		em.createQuery("DELETE FROM DataImportCategory c WHERE c.idDataImport = :import AND c.idDataCategory = :category")
				.setParameter("import", idDataImport).setParameter("category", idDataCategory).executeUpdate();
	}

	public List<Nnimport> getAllImportsByTableName(String tableName) {
		// Ordered by opis, so callers get a stable list for the given table name.
		return em.createQuery("SELECT n FROM Nnimport n WHERE n.tableName = :table ORDER BY n.opis", Nnimport.class).setParameter("table", tableName)
				.getResultList();
	}

	public void updateDataImportCategoryDataFromViewData(MarinaProxy marinaProxy, List<VDataImportCategory> views) throws CheckException {
		// A null list is a no-op.
		if (views == null) {
			return;
		}
		for (VDataImportCategory view : views) {
			// Each row must carry an import id. A row whose pair already exists is skipped, and
			// links missing from the list are never removed, so this sync only adds.
			EjbChecks.required(marinaProxy, view.getIdDataImport(), "DATA_IMPORT");
			List<DataImportCategory> existing = em.createQuery("SELECT c FROM DataImportCategory c WHERE c.idDataImport = :import AND c.idDataCategory = :category",
					DataImportCategory.class).setParameter("import", view.getIdDataImport()).setParameter("category", view.getIdDataCategory()).getResultList();
			if (existing.isEmpty()) {
				addDataImportCategoryToDataImport(marinaProxy, view.getIdDataImport(), view.getIdDataCategory());
			}
		}
	}
}
