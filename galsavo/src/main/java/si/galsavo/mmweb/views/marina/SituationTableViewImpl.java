/*
 * Lazy situation table whose cells are styled by a situation-specific style generator.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SituationCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SituationTableViewImpl extends LazyViewImpl<Nnsituation> implements SituationTableView {

	public SituationTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Called by the table presenter after initView, once the inner table exists to take the
		// generator.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SituationCellStyleGenerator());
	}

}
