/*
 * Lazy yacht club table whose rows are styled by a YachtClubCellStyleGenerator set on the
 * underlying custom table.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VYachtClub;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.YachtClubCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class YachtClubTableViewImpl extends LazyViewImpl<VYachtClub> implements YachtClubTableView {

	public YachtClubTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// The table presenter's constructor calls this right after initView.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new YachtClubCellStyleGenerator());
	}
}
