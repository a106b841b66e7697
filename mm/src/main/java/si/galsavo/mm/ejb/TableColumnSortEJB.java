/*
 * Stores per-table column sort rows and offers the list of mapped tables they can refer to, as
 * name and class pairs.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.Comparator;
import si.galsavo.common.data.NameValueData;

import java.util.List;
import javax.persistence.Table;
import javax.persistence.metamodel.EntityType;
import si.galsavo.mm.entities.TableColumnSort;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TableColumnSortEJB extends BaseEJB {

	public void deleteTableColumnSort(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, TableColumnSort.class, id);
	}

	/**
	 * Rows come in id order.
	 */
	public List<TableColumnSort> getAllTableColumnSortsByTableName(String value) {
		return em.createQuery("SELECT e FROM TableColumnSort e WHERE e.tableName = :tableName ORDER BY e.id", TableColumnSort.class).setParameter("tableName", value).getResultList();
	}

	public void insertTableColumnSort(MarinaProxy marinaProxy, TableColumnSort tableColumnSort) {
		EntitySupport.save(em, tableColumnSort);
	}

	/**
	 * Counts the existing rows for a table and column, so a caller can see whether that column
	 * already has a sort row.
	 */
	public long countTableColumnSortByTableNameAndColumnName(String tableName, String columnName) {
		return em.createQuery("SELECT COUNT(t) FROM TableColumnSort t WHERE t.tableName = :table AND t.columnName = :column", Long.class)
				.setParameter("table", tableName).setParameter("column", columnName).getSingleResult();
	}

	public List<NameValueData> getAllTableNamesAvailable() {
		List<NameValueData> list = new ArrayList<>();
		// Only entities with a @Table annotation are listed, each as table name and simple class
		// name, sorted by table name.
		for (EntityType<?> entity : em.getMetamodel().getEntities()) {
			Table table = entity.getJavaType().getAnnotation(Table.class);
			if (table != null) {
				// the sort view loads the entity class by this value (si.galsavo.mm.entities. + value)
				list.add(new NameValueData<>(table.name(), entity.getJavaType().getSimpleName()));
			}
		}
		list.sort(Comparator.comparing(value -> String.valueOf(value.getName())));
		return list;
	}

	/**
	 * TRUE stores descending as N; FALSE or null store Y. A null id or a missing row changes
	 * nothing.
	 */
	public void setTableColumnSortOrder(MarinaProxy marinaProxy, Long id, Boolean ascending) {
		TableColumnSort sort = id == null ? null : em.find(TableColumnSort.class, id);
		if (sort != null) {
			sort.setDescending(Boolean.TRUE.equals(ascending) ? "N" : "Y");
		}
	}
}
