/*
 * A window with three action buttons, each 200 points wide with its icon and caption aligned left.
 * Each button is built with the presenter bus and a fixed event object. The presenter hides or
 * shows them through the setters.
 */
package si.galsavo.mmweb.views.dock;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.enums.NnpomolType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.IconizedButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class DockClickOptionsViewImpl extends BaseViewWindowImpl implements DockClickOptionsView {
	
	private ClearButton deleteDockButton;
	private IconizedButton positionTuneButton;
	private InsertButton newBerthsButton;
	
	public DockClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The buttons are built in the constructor, so the presenter can call the visibility
		// setters as soon as the view exists.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	private void initLayout() {
		deleteDockButton = new ClearButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"),
				new DockEvents.DeleteDockEvent());
		deleteDockButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(deleteDockButton, getProxy().getStyleGenerator());
		
		positionTuneButton = new IconizedButton(getPresenterEventBus(), getProxy().getTranslation("TUNE_POSITION"),
				ThemeResourceType.POSITION_TUNE_ICON, new DockEvents.DockPositionTuneStartEvent());
		positionTuneButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(positionTuneButton, getProxy().getStyleGenerator());
		
		newBerthsButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("NEW_BERTHS"),
				new BerthEvents.NewBerthsEvent(NnpomolType.SHELF));
		newBerthsButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(newBerthsButton, getProxy().getStyleGenerator());
		
		// Added in one call, in the order delete, tune position, new berths.
		getLayout().addComponents(deleteDockButton, positionTuneButton, newBerthsButton);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDeleteDockButtonVisible(boolean visible) {
		deleteDockButton.setVisible(visible);
	}

	@Override
	public void setPositionTuneButtonVisible(boolean visible) {
		positionTuneButton.setVisible(visible);
	}

	@Override
	public void setNewBerthsButtonVisible(boolean visible) {
		newBerthsButton.setVisible(visible);
	}
}
