package si.galsavo.mm.ejb;

import java.util.List;
import si.galsavo.mm.entities.TableColumnSort;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TableColumnSortEJB extends BaseEJB {

	public void deleteTableColumnSort(MarinaProxy marinaProxy, Long id) {
		TailSupport.remove(em, TableColumnSort.class, id);
	}

	public List<TableColumnSort> getAllTableColumnSortsByTableName(String value) {
		return em.createQuery("SELECT e FROM TableColumnSort e WHERE e.tableName = :p0 ORDER BY e.id", TableColumnSort.class).setParameter("p0", value).getResultList();
	}

	public void insertTableColumnSort(MarinaProxy marinaProxy, TableColumnSort tableColumnSort) {
		TailSupport.save(em, tableColumnSort);
	}
}
