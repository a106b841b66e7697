/*
 * Lazy table view for VNajave rows that can also take extra CSS rules and a cell style generator;
 * CraneTablePresenter uses these for its colors.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mm.entities.VNajave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyView;

public interface CraneTableView extends LazyView<VNajave> {
	void addCssStyle(String cssStyle);
	/**
	 * CraneTablePresenter passes isMarinaMasterPortal as the boolean.
	 */
	void addCellStyleGenerator(ProxyData proxyData, boolean colorReadAndUnreadEntries);
}
