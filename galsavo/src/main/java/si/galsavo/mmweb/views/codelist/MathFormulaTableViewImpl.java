/*
 * Lazy table view for formulas; the presenter calls addCellStyleGenerator right after initView,
 * and it installs a MathFormulaCellStyleGenerator on the inner table.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.MathFormulaCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class MathFormulaTableViewImpl extends LazyViewImpl<MathFormula> implements MathFormulaTableView {

	public MathFormulaTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Replaces any style generator already set on the inner custom table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new MathFormulaCellStyleGenerator());
	}

}
