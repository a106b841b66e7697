/*
 * A hidden relay window: it hands each filter, together with the presenter event bus, to the
 * proxy's view shower.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VFbNote;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class FbNoteSelectionProxyViewImpl extends BaseViewWindowImpl implements FbNoteSelectionProxyView {
	
	public FbNoteSelectionProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Hidden at construction, since the real selection UI is opened through the view shower.
		setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {
		//not used
	}

	@Override
	public void showFbNoteSelectionView(VFbNote fbNoteFilterData) {
		getProxy().getViewShower().showFbNoteSelectionView(getPresenterEventBus(), fbNoteFilterData);
	}

}
