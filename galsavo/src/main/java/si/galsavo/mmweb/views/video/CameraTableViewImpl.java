/*
 * Generic lazy table bound to cameras. addCellStyleGenerator puts a CameraCellStyleGenerator on
 * the inner table, and the table presenter calls it right after initView.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CameraCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CameraTableViewImpl extends LazyViewImpl<Nncamera> implements CameraTableView {

	public CameraTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Replaces the inner table's cell style generator, so the table must already exist when
		// this is called.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new CameraCellStyleGenerator());
	}
}
