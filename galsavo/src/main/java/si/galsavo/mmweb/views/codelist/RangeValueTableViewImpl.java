/*
 * A lazy table of VRangeValue rows. addCellStyleGenerator sets a RangeValueCellStyleGenerator on
 * the underlying custom table, replacing any generator set earlier.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VRangeValue;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.RangeValueCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class RangeValueTableViewImpl extends LazyViewImpl<VRangeValue> implements RangeValueTableView {

	public RangeValueTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new RangeValueCellStyleGenerator());
	}
}
