/*
 * Card table view built on the generic lazy view. When asked, it installs a CardCellStyleGenerator
 * on the underlying custom table.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNcard;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CardCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CardTableViewImpl extends LazyViewImpl<VNcard> implements CardTableView {

	public CardTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// CardTablePresenter's constructor calls this right after initView, once the table has
		// been set up.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new CardCellStyleGenerator());
	}
}
