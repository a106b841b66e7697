/*
 * Shows announcement rows of type VNajave in a lazily loaded table and lets its presenter style
 * that table. addCssStyle adds CSS text to the styles of the current Vaadin page.
 * addCellStyleGenerator builds a NajaveLiftCellStyleGenerator from the proxy data and the
 * read/unread colouring flag and sets it on the inner table, so the style rules apply per cell.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;

import si.galsavo.mm.entities.VNajave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.NajaveLiftCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CraneTableViewImpl extends LazyViewImpl<VNajave> implements CraneTableView {
	
	public CraneTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCssStyle(String css) {
		Page.getCurrent().getStyles().add(css);
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxyData, boolean colorReadAndUnreadEntries) {
		NajaveLiftCellStyleGenerator cellStyleGenerator = new NajaveLiftCellStyleGenerator(proxyData, colorReadAndUnreadEntries);
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(cellStyleGenerator);
	}
}
