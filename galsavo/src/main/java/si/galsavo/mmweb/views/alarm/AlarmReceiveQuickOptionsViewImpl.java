/*
 * A window with a single button, labelled from the SHOW_RECIPIENTS translation and built with the
 * presenter bus and a ShowAllAlarmRecipientsEvent. Its presenter sets the caption and the button's
 * visibility.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class AlarmReceiveQuickOptionsViewImpl extends BaseViewWindowImpl implements AlarmReceiveQuickOptionsView {

	private TableButton showAllRecipientsButton;

	public AlarmReceiveQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The button is built in the constructor, so it exists before the presenter calls
		// setShowAllRecipientsButtonVisible.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	private void initLayout() {
		showAllRecipientsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_RECIPIENTS"),
				new AlarmEvents.ShowAllAlarmRecipientsEvent());
		showAllRecipientsButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showAllRecipientsButton, getProxy().getStyleGenerator());
		getLayout().addComponents(showAllRecipientsButton);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setShowAllRecipientsButtonVisible(boolean visible) {
		showAllRecipientsButton.setVisible(visible);
	}
}
