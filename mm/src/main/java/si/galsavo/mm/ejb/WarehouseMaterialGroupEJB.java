/*
 * Manages material groups and their assignment to departments. DepartmentMaterialGroup link rows
 * pair a department code with a group id. Adding a link persists a row, removing one deletes by
 * the pair, and listing a department's groups reads through those links.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.DepartmentMaterialGroup;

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

	public void checkAndInsertOrUpdateSGrupe(MarinaProxy marinaProxy, SGrupe sGrupe, Boolean insertOperation) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, sGrupe, insertOperation);
	}

	/**
	 * Nothing here looks for an existing pair, so adding the same pair twice makes a second link
	 * row unless the database prevents it.
	 */
	public void addMaterialGroupToDepartment(MarinaProxy marinaProxy, String departmentCode, String idGrupa) {
		DepartmentMaterialGroup group = new DepartmentMaterialGroup();
		group.setDepartmentCode(departmentCode);
		group.setIdGrupa(idGrupa);
		em.persist(group);
	}

	/**
	 * This is a bulk JPQL delete, so it removes every link row for the pair, duplicates included.
	 * It bypasses the persistence context, so link entities already loaded are not updated.
	 */
	public void removeMaterialGroupFromDepartment(MarinaProxy marinaProxy, String departmentCode, String idGrupa) {
		em.createQuery("DELETE FROM DepartmentMaterialGroup d WHERE d.departmentCode = :dep AND d.idGrupa = :group").setParameter("dep", departmentCode)
				.setParameter("group", idGrupa).executeUpdate();
	}

	/**
	 * Groups are returned when their idGrupa appears in one of the department's links, ordered by
	 * the sort field and then by name.
	 */
	public List<SGrupe> getMaterialGroupsForDepartment(String departmentCode) {
		return em.createQuery("SELECT g FROM SGrupe g WHERE g.idGrupa IN (SELECT d.idGrupa FROM DepartmentMaterialGroup d WHERE d.departmentCode = :dep)"
				+ " ORDER BY g.sort, g.naziv", SGrupe.class).setParameter("dep", departmentCode).getResultList();
	}

	/**
	 * The bulk delete goes by idGrupa alone. Link rows that point at the group are not touched
	 * here.
	 */
	public void deleteSGrupe(MarinaProxy marinaProxy, String idGrupa) {
		em.createQuery("DELETE FROM SGrupe g WHERE g.idGrupa = :group").setParameter("group", idGrupa).executeUpdate();
	}

	/**
	 * A null location or warehouse switches off its clause. When either is set, rows that match it
	 * are returned, plus rows where that field is null if its can-be-empty flag is true.
	 */
	public List<SGrupe> getAllSGrupeFilterResultList(MarinaProxy marinaProxy, SGrupe filter) {
		return em.createQuery("SELECT g FROM SGrupe g WHERE (:location IS NULL OR g.nnlocationId = :location OR (:empty = TRUE AND g.nnlocationId IS NULL))"
				+ " AND (:warehouse IS NULL OR g.idLokacije = :warehouse OR (:emptyWarehouse = TRUE AND g.idLokacije IS NULL)) ORDER BY g.sort, g.naziv",
				SGrupe.class).setParameter("location", filter.getNnlocationId()).setParameter("empty", filter.isLocationCanBeEmpty())
				.setParameter("warehouse", filter.getIdLokacije()).setParameter("emptyWarehouse", filter.isWarehouseCanBeEmpty()).getResultList();
	}
}
