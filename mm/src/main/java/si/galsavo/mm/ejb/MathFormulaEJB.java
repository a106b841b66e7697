/*
 * Lists, counts and saves MathFormula records. A description and a formula text are required
 * before the entity is passed to EntitySupport.save.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.MathFormula;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class MathFormulaEJB extends BaseEJB {

	public List<MathFormula> getMathFormulaFilterResultList(MarinaProxy marinaProxy, int start, int count, MathFormula filter, LinkedHashMap<String, Boolean> sortStates) {
		// Paging and ordering by sortStates are done by the inherited filterResultList.
		return filterResultList(MathFormula.class, filter, start, count, sortStates);
	}

	public Long getMathFormulaFilterResultsCount(MarinaProxy marinaProxy, MathFormula filter) {
		return countFilterResults(MathFormula.class, filter);
	}

	public void checkAndInsertOrUpdateMathFormula(MarinaProxy marinaProxy, MathFormula mathFormula) throws CheckException {
		// Only presence is checked; the formula text is not parsed or evaluated before it is
		// saved.
		EjbChecks.required(marinaProxy, mathFormula.getDescription(), "DESCRIPTION");
		EjbChecks.required(marinaProxy, mathFormula.getFormula(), "FORMULA");
		EntitySupport.save(em, mathFormula);
	}
}
