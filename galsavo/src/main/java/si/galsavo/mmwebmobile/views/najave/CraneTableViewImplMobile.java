/*
 * Lazy mobile table of crane announcements that lets its presenter inject page CSS and attach a
 * cell style generator to the inner table.
 */
package si.galsavo.mmwebmobile.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;

import si.galsavo.mm.entities.VNajave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.NajaveLiftCellStyleGenerator;
import si.galsavo.mmweb.views.najave.CraneTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class CraneTableViewImplMobile extends LazyViewImplMobile<VNajave> implements CraneTableView {

	public CraneTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCssStyle(String css) {
		// The styles apply to the whole current page, not just this table. Page.getCurrent() is
		// only set while a request for this UI is being handled.
		Page.getCurrent().getStyles().add(css);
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxyData, boolean colorReadAndUnreadEntries) {
		NajaveLiftCellStyleGenerator cellStyleGenerator = new NajaveLiftCellStyleGenerator(proxyData, colorReadAndUnreadEntries);
		// Replaces any generator already on the inner table. colorReadAndUnreadEntries goes
		// straight into the generator.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(cellStyleGenerator);
	}

}
