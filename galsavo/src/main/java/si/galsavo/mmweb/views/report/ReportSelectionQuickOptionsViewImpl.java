/*
 * Window implementation of the quick-options view holding a single translated, left-aligned
 * button; the presenter reacts to that button's event and calls back to close the window and open
 * the act manager.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class ReportSelectionQuickOptionsViewImpl extends BaseViewWindowImpl implements ReportSelectionQuickOptionsView {
	
	private TableButton showActButton;
	
	public ReportSelectionQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		// The button gets the presenter bus and an event fixed to table POROCILA, matching the
		// event type the presenter's handler subscribes to.
		showActButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LOG"), 
				new ActEvents.ShowActManagerViewEvent("POROCILA"));
		showActButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showActButton, getProxy().getStyleGenerator());

		getLayout().addComponents(showActButton);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showActManagerView(VAct actFilterData) {
		// The act manager view receives this window's presenter bus.
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}
	
}
