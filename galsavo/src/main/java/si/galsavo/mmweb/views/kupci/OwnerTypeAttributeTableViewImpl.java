/*
 * Vaadin view for the attribute table: table building comes from LazyViewImpl, and this class only
 * adds cell styling.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerTypeAttributeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerTypeAttributeTableViewImpl extends LazyViewImpl<VNnvrskupAtributi> implements OwnerTypeAttributeTableView {

	public OwnerTypeAttributeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any earlier generator on the inner table; the presenter calls this right after
		// initView.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerTypeAttributeCellStyleGenerator());
	}
}
