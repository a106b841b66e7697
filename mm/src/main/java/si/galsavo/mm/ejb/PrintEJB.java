/*
 * Backs the print module and print translation screens. It provides filtered, paged lists over
 * their views, saving and deleting translations, saving modules, and listing the modules of one
 * type. extraPredicates overrides a base hook to add a module id condition for VPrintModuli
 * filters.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.PrintModuleType;

import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.entities.PrintPrevod;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mm.entities.VPrintModuli;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import java.util.ArrayList;

@Stateless
@LocalBean
public class PrintEJB extends BaseEJB {

	public List<VPrintModuli> getPrintModuliFilterResultList(MarinaProxy marinaProxy, int start, int count, VPrintModuli filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPrintModuli.class, filter, start, count, sortStates);
	}

	public Long getPrintModuliFilterResultsCount(MarinaProxy marinaProxy, VPrintModuli filter) {
		return countFilterResults(VPrintModuli.class, filter);
	}

	/** The print module search's module id field, bound apart from the view's own column. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// Filters of other types get no extra conditions. For a module filter, its module id
		// filter value goes to the inherited narrowing helper against the moduleId attribute.
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VPrintModuli) {
			list.addAll(narrowing(cb, root, "moduleId", ((VPrintModuli) filter).getModuleIdFilter()));
		}
		return list;
	}

	public List<VPrintPrevod> getPrintPrevodFilterResultList(MarinaProxy marinaProxy, int start, int count, VPrintPrevod filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPrintPrevod.class, filter, start, count, sortStates);
	}

	public Long getPrintPrevodFilterResultsCount(MarinaProxy marinaProxy, VPrintPrevod filter) {
		return countFilterResults(VPrintPrevod.class, filter);
	}

	public void checkAndInsertOrUpdatePrintPrevod(MarinaProxy marinaProxy, PrintPrevod printPrevod) throws CheckException {
		// A translation needs both a language and a file before it is saved.
		EjbChecks.required(marinaProxy, printPrevod.getJezik(), "JEZIK_NS");
		EjbChecks.required(marinaProxy, printPrevod.getCrFile(), "CR_FILE_NS");
		EntitySupport.save(em, printPrevod);
	}

	public void deletePrintPrevod(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, PrintPrevod.class, id);
	}

	public void checkAndInsertOrUpdatePrintModuli(MarinaProxy marinaProxy, PrintModuli printModuli, Boolean insertOperation) throws CheckException {
		// The insertOperation flag is passed unchanged to the shared check-and-save helper.
		EntitySupport.checkAndSave(em, marinaProxy, printModuli, insertOperation);
	}

	/**
	 * A null type binds a null parameter, and "= NULL" matches no rows, so the list is then empty.
	 * Modules are sorted by description and then id, so equal descriptions keep a stable order.
	 */
	public List<PrintModuli> getPrintModulesByType(PrintModuleType.Type type) {
		return em.createQuery("SELECT p FROM PrintModuli p WHERE p.moduleType = :type ORDER BY p.opis, p.id", PrintModuli.class)
				.setParameter("type", type == null ? null : type.getCode()).getResultList();
	}
}
