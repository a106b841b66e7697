/*
 * Lazy VEmail table view whose only addition is the cell styling hook that EmailTablePresenter
 * calls right after initView.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VEmail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.EmailCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class EmailTableViewImpl extends LazyViewImpl<VEmail> implements EmailTableView {

	public EmailTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Replaces any generator already set on the wrapped custom table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new EmailCellStyleGenerator());
	}
	
}
