/*
 * Lazy AccessGroup table view whose only addition is installing an AccessGroupCellStyleGenerator
 * on the underlying custom table.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.AccessGroupCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AccessGroupTableViewImpl extends LazyViewImpl<AccessGroup> implements AccessGroupTableView {

	public AccessGroupTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// AccessGroupTablePresenter calls this in its constructor, after initView has configured
		// the view.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new AccessGroupCellStyleGenerator());
	}
	
}
