/*
 * Implements the order detail options dialog as a window that holds a single note button. The
 * button is created in the constructor, so it exists before the presenter's init calls
 * setNoteButtonVisible on it. It is built with the presenter event bus and a
 * ShowFbNoteSelectionViewEvent, the event type the presenter subscribes to. Opening the note
 * selection hands that same presenter bus to the view shower along with the filter.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.InfoButton;

public class FbOrderDetailClickOptionsViewImpl extends BaseViewWindowImpl implements FbOrderDetailClickOptionsView {
	
	private InfoButton noteButton;
	
	public FbOrderDetailClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		noteButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_NOTE"), new FbEvents.ShowFbNoteSelectionViewEvent());
		noteButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(noteButton, getProxy().getStyleGenerator());
		getLayout().addComponents(noteButton);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setNoteButtonVisible(boolean visible) {
		noteButton.setVisible(visible);
	}

	@Override
	public void showFbNoteSelectionView(FbNote fbNoteFilterData) {
		getProxy().getViewShower().showFbNoteSelectionView(getPresenterEventBus(), fbNoteFilterData);
	}
}
