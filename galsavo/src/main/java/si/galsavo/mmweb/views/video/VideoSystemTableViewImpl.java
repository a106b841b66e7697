/*
 * Lazy table view for video systems whose only addition installs a VideoSystemCellStyleGenerator
 * on the underlying custom table. The table presenter calls it right after initView.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.VideoSystemCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VideoSystemTableViewImpl extends LazyViewImpl<NnvideoSystem> implements VideoSystemTableView {

	public VideoSystemTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new VideoSystemCellStyleGenerator());
	}
}
